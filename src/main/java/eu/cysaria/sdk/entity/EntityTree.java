package eu.cysaria.sdk.entity;

import eu.cysaria.sdk.data.SparqlQueryResults;
import eu.cysaria.sdk.data.SparqlQuerySolution;
import eu.cysaria.sdk.entity.model.Entity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each entity has a set of entities, primitives and sets. The variable names they use are unique. This class allows you to create the names and handle them transparently.
 * 
 * @param <TripleType>	Represents a triple
 * @param <NodeType>	Represents a node
 */
public class EntityTree<TripleType, NodeType> {

	/**
	 * The root variable.
	 */
	public static final String ROOT = "root";
	
	// Lookup
	final Map<String, EntityField> primitives = new HashMap<>();
	final Map<String, EntityField> sets = new HashMap<>();
	final Map<String, EntityField> entities = new HashMap<>();
	final Map<String, EntityTree<TripleType, NodeType>> children = new HashMap<>();
	/**
	 * Maps a field name to its query-wide unique variable, e.g. field "age" becomes "age0", or
	 * "age1" if "age0" is already taken.
	 */
	final Map<String, String> names = new HashMap<>();
	final String name;
	final EntityReferences references;
	final Class<? extends Entity> type;
	final AsyncEntityManager<TripleType, NodeType> storage;
	final List<EntityField> fields;
	
	/**
	 * Constructor
	 * 
	 * @param storage
	 *            The storage we are using
	 * @param type
	 *            The type of this variable
	 * @param name
	 *            The name of this variable
	 * @param references
	 *            The references we want to follow along
	 * @param variables
	 *            The variables we already have
	 */
	@SuppressWarnings("unchecked")
	private <T extends Entity> EntityTree(AsyncEntityManager<TripleType, NodeType> storage, Class<T> type, String name, EntityReferences references, List<String> variables) {

		// Copy
		this.name = name;
		this.references = references;
		this.type = type;
		this.storage = storage;

		// Load
		this.fields = storage.getEntityFields(type);

		// Initialize
		initializeFields(variables);
		// Order matters: variables need the maps filled by initializeFields, and children need the
		// names created here for their own root variable.
		initializeVariables(variables);
		// The variables list is shared by the whole tree, so names reserved here are never reused
		// by children.
		initializeChildren(variables);
	}

	/**
	 * Constructor
	 * 
	 * @param storage
	 *            The storage we are using
	 * @param type
	 *            The root type to retrieve
	 * @param references
	 *            The references we want to follow along
	 */
	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityTree(AsyncEntityManager<TripleType, NodeType> storage, Class<T> type, EntityReferences references) {

		// Create root entity
		this(storage, type, ROOT, references, createVariables());
	}
	
	/**
	 * Get variable name
	 * @return The variable name
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * Get the type
	 * @return The type
	 */
	public Class<? extends Entity> getType() {
		return type;
	}

	/**
	 * ROOT is reserved first. Generated names always end in a digit, so they cannot equal it.
	 */
	private static List<String> createVariables() {

		// Create list
		List<String> list = new ArrayList<>();

		// Add root
		list.add(ROOT);

		// Done
		return list;
	}

	/**
	 * Initialze all fields for this entity
	 * 
	 * @param variables
	 *            The variables we already have
	 */
	private void initializeFields(List<String> variables) {

		// Single-valued primitives are always included. Primitive sets and every non-primitive
		// field, set or not, are included only when listed in references.
		for (EntityField field : fields) {

			// Check if this is a set of primitives.
			if (field.isSet && field.isPrimitive) {
				if (references.contains(field.field.getName())) {
					this.sets.put(field.field.getName(), field);
				}
			} else if (!field.isPrimitive) {
				if (references.contains(field.field.getName())) {
					this.entities.put(field.field.getName(), field);
				}
			} else {
				this.primitives.put(field.field.getName(), field);
			}
		}
	}

	/**
	 * Creates the children of this tree
	 * 
	 * @param variables
	 *            The variables we already have in use
	 */
	private void initializeChildren(List<String> variables) {

		// A child's root variable is this tree's variable for the field. derive(name) supplies the
		// references for the next level down.
		for (Map.Entry<String, EntityField> entry : this.entities.entrySet()) {

			// Get the field
			Field field = entry.getValue().field;

			// Get the name of the field
			String name = field.getName();

			// Get the type
			@SuppressWarnings("unchecked")
			Class<Entity> baseType = EntityReflection.getBaseParameterType(field);

			// Create child tree
			this.children.put(name, new EntityTree<TripleType, NodeType>(this.storage, baseType, this.names.get(name), this.references.derive(name), variables));
		}
	}

	/**
	 * Initialize all variables
	 * 
	 * @param variables
	 *            The variables we already have in use
	 */
	private void initializeVariables(List<String> variables) {

		// Create tempory list
		Set<String> everything = new HashSet<>();

		// Add everything
		everything.addAll(this.primitives.keySet());
		everything.addAll(this.sets.keySet());
		// HashSet iteration order decides which field receives which numeric suffix.
		everything.addAll(this.entities.keySet());

		// Loop
		for (String field : everything) {

			// Create a variable name
			String name = createVariable(variables, field);

			// Save in my own list
			this.names.put(field, name);

			// Save
			variables.add(name);
		}
	}

	/**
	 * Create a variable name
	 * 
	 * @param variables
	 *            The variable names we already have
	 * @param prefix
	 *            The prefix of the new variable name
	 * @return The new variable name
	 */
	public String createVariable(List<String> variables, String prefix) {

		// Counter
		int counter = 0;

		// Create name
		String name = prefix + counter;

		// Generate unique name
		while (variables.contains(name)) {

			// Increment
			counter++;

			// New name
			name = prefix + counter;

			// If counter is negative ... throw exception.
			if (counter < 0) {
				// Reached only after the counter wraps past Integer.MAX_VALUE.
				throw new RuntimeException("Seems like we ran out of variable names. Didn't I say to use a long instead? Not that I want to say, I told you so, but you should have listened.");
			}
		}

		// Done
		return name;
	}

	/**
	 * Get all variables that were created by this tree. We use this to generate the SELECT clause.
	 * 
	 * @return The list of all variables used by this tree.
	 */
	public List<String> getVariables() {

		// Create a list
		List<String> result = createVariables();

		// Load names
		getVariables(result);

		// Done
		return result;
	}

	/**
	 * Get all variables that were created by this tree. This is the actual recursive function that adds it to a list object
	 * 
	 * @param list
	 *            The list that we need to add variables to
	 */
	private void getVariables(List<String> list) {

		// Add all variables
		for (Iterator<Map.Entry<String, String>> iterator = this.names.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<String, String> e = iterator.next();
			// Child root variables are already in this map, so the recursion below adds no
			// duplicates.
			list.add(e.getValue());
		}

		// Add children variables
		for (Iterator<EntityTree<TripleType, NodeType>> iterator = this.children.values().iterator(); iterator.hasNext();) {
			iterator.next().getVariables(list);
		}
	}
		
	/**
	 * Creates a query
	 * 
	 * @param selectors
	 *            The selectors we use to limit query
	 * @return The query
	 */
	public String createQuery(AbstractSelector[] selectors) {
		
		// Get all variables
		List<String> variables = getVariables(); 
				
		// Query generate happening NOOOOOOOOOWWWW
		StringBuilder builder = new StringBuilder();

		// Add select
		builder.append("SELECT ");
		// For example: SELECT ?root ?age0 ?friends0 ...
		for (Iterator<String> it = variables.iterator(); it.hasNext();) {
			builder.append("?");
			builder.append(it.next());
			builder.append(" ");
		}
		
		// Add where
		builder.append("WHERE {");
		// Selector output is placed before the patterns, and every selector receives the full
		// variable list.
		createSelect(builder, selectors, variables);
		createWhere(builder);
		builder.append("}");
				
		// Done
		return builder.toString();
	}

	/**
	 * Adds select to query
	 * 
	 * @param builder
	 *            The builder that we are appending to
	 * @param selectors
	 *            The selectors that we use to limit the query
	 * @param variables
	 *            The variables used by the query
	 */
	private void createSelect(StringBuilder builder, AbstractSelector[] selectors, List<String> variables) {

		// A null selectors array throws here.
		for (AbstractSelector s : selectors) {
			builder.append(s.getSelection(this.storage, this, variables));
		}
		
	}
	
	/**
	 * Adds where
	 * 
	 * @param builder
	 *            The builder that we are appending to
	 */
	private void createWhere(StringBuilder builder) {

		// Append our class
		builder.append("?" + this.name + " <" + AsyncEntityManager.TYPE_RELATION + "> <" + EntityReflection.getOntologyClass(this.type) + ">. ");

		// Add stuff
		for (Iterator<Map.Entry<String, EntityField>> it = this.primitives.entrySet().iterator(); it.hasNext();) {
			// Single-valued primitives are required patterns, so an entity lacking any one of them
			// is not matched at all.
			Map.Entry<String, EntityField> entry = it.next();
			builder.append("?" + this.name + " <" + entry.getValue().predicate + "> ?" + this.names.get(entry.getKey()) + ". ");
		}

		// Add sets
		for (Iterator<Map.Entry<String, EntityField>> it = this.sets.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, EntityField> entry = it.next();
			// Optional, so an empty set keeps the entity. Each set value yields its own solution
			// row.
			builder.append("OPTIONAL { ");
			builder.append("?" + this.name + " <" + entry.getValue().predicate + "> ?" + this.names.get(entry.getKey()) + ". ");
			builder.append("}. ");
		}

		// Add children
		for (Iterator<Map.Entry<String, EntityField>> it = this.entities.entrySet().iterator(); it.hasNext();) {

			// Get the entry;
			Map.Entry<String, EntityField> entry = it.next();

			// Append
			builder.append("OPTIONAL { ");

			// May be reverse
			if (entry.getValue().reverse) {
				// The reverse side: the related entity is the subject and this entity is the
				// object.
				builder.append("?" + this.names.get(entry.getKey()) + " <" + entry.getValue().predicate + "> ?" + this.name + ". ");
			} else {
				// The child's patterns are nested in the same OPTIONAL, so a missing related
				// entity leaves all its variables unbound.
				builder.append("?" + this.name + " <" + entry.getValue().predicate + "> ?" + this.names.get(entry.getKey()) + ". ");
			}

			// Add the child's patterns
			this.children.get(entry.getKey()).createWhere(builder);
			
			// Done
			builder.append("}. ");
		}
	}
	
	/**
	 * Creates the entities from the query results
	 * 
	 * @param results
	 *            The query results we use
	 * 
	 * @return The entities we created
	 */
	public Set<Entity> createResult(SparqlQueryResults results) {
		
		// Create result object
		EntityResult result = new EntityResult();
		
		// Loop all solutions and create entities
		for(SparqlQuerySolution solution : results) {
			
			// Generate
			Entity entity = createResult(solution, result);
			
			// Add to result
			if(entity != null) {
				// Every row returns the same cached root instance, so the result set holds it
				// once.
				result.putEntity(this.type, entity.getIri(), entity, true);
			}
		}
		
		// Get result
		return result.getResults();
	}

	/**
	 * Creates the entities from a solution
	 * 
	 * @param solution
	 *            The solution we use
	 * 
	 * @param result
	 *            The entity result object
	 * 
	 * @return The entity we created
	 */
	private Entity createResult(SparqlQuerySolution solution, EntityResult result) {

		// Stays null when this tree's variable has no IRI in the row, e.g. an unmatched OPTIONAL.
		Entity entity = null;

		// Create entity from solution
		String iri = solution.getIriFor(this.name);

		// Ensure it exists
		if (iri != null) {

			// Get from cache
			entity = result.getEntity(this.type, iri);

			// Not found?
			if (entity == null) {

				// Create a new entity
				entity = this.storage.createEntity(this.type, iri);

				// Add to result
				result.putEntity(this.type, iri, entity, false);

				// Add primitives
				for (Map.Entry<String, EntityField> entry : this.primitives.entrySet()) {
					// Single-valued primitives are set only when the entity is first created. A
					// null literal here makes setPrimitiveField throw.
					EntityReflection.setPrimitiveField(entry.getValue(), entity, solution.getLiteralFor(this.names.get(entry.getKey())));
				}
			}

			// Add cardinality
			for (Iterator<Map.Entry<String, EntityField>> it = this.sets.entrySet().iterator(); it.hasNext();) {
				Map.Entry<String, EntityField> entry = it.next();
				// Sets and children run on every row because each row may carry a different set
				// value or related entity.
				EntityReflection.setPrimitiveField(entry.getValue(), entity, solution.getLiteralFor(this.names.get(entry.getKey())));
			}
			
			// Add children
			for (Iterator<Map.Entry<String, EntityField>> it = this.entities.entrySet().iterator(); it.hasNext();) {

				// Get the entry;
				Map.Entry<String, EntityField> entry = it.next();

				// Get the subentity
				EntityTree<TripleType, NodeType> child = this.children.get(entry.getKey());

				// Create it
				Entity e = child.createResult(solution, result);

				// Check if it is null
				if(e != null) {
					// A single-valued entity field is overwritten by each row, while a set field
					// accumulates.
					EntityReflection.setEntityField(entry.getValue(), entity, e);
				}
			}
		}

		// Done
		return entity;
	}
}
