package eu.cysaria.sdk.entity;

import eu.cysaria.sdk.entity.model.Entity;
import eu.cysaria.sdk.entity.model.OntologyClass;
import eu.cysaria.sdk.entity.model.PredicateClass;
import eu.cysaria.sdk.entity.model.Relation;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Static reflection helpers that map annotated entity fields to predicates and turn literal
 * strings into field values.
 */
public class EntityReflection {

	/**
	 * Marker for literal data: an exact match converts to null, and a leading occurrence is
	 * stripped before conversion.
	 */
	public static final String NULL_VALUE = "!NULL";

	/**
	 * Resolved on the first call to getIriField and reused after that.
	 */
	private static Field iriField = null;

	/**
	 * Get the field iri from entity
	 * 
	 * @return The field iri
	 */
	public static Field getIriField() {

		if (iriField == null) {

			try {
				// Looked up on Entity itself because getDeclaredField only sees fields declared by
				// that exact class, not inherited ones.
				iriField = Entity.class.getDeclaredField("iri");
				iriField.setAccessible(true);
			} catch (Exception ex) {
				throw new RuntimeException("Failed to load iri field.");
			}
		}

		return iriField;
	}

	/**
	 * Convert a primitive value to the correct data type.
	 * 
	 * @param field The field we are converting values to.
	 * @param data The data to convert.
	 * 
	 * @return The converted data.
	 */
	public static Object convertPrimitiveValue(EntityField field, String data) {

		// Every conversion failure is rethrown as EntityException. This covers a bad number
		// format, an empty string for a char field, and null data, which fails at data.equals.
		try {

			// For set fields the element type is used, so a Set<Integer> field converts each value
			// to Integer.
			Class type = getBaseParameterType(field.field);

			Object dataobject;

			// If the data is exactly !NULL we set null.
			if (data.equals(EntityReflection.NULL_VALUE)) {
				dataobject = null;
			} else {

				// If data starts with !NULL, remove that prefix.
				if (data.startsWith(EntityReflection.NULL_VALUE)) {
					// For example "!NULL42" becomes "42" and is then converted as usual. Types not
					// listed below, including String, are returned unchanged.
					data = data.substring(EntityReflection.NULL_VALUE.length());
				}

				// Convert data.
				if (type.equals(boolean.class) || type.equals(Boolean.class))
					dataobject = new Boolean(data);
				else if (type.equals(char.class) || type.equals(Character.class))
					dataobject = new Character(data.charAt(0));
				else if (type.equals(short.class) || type.equals(Short.class))
					dataobject = new Short(data);
				else if (type.equals(int.class) || type.equals(Integer.class))
					dataobject = new Integer(data);
				else if (type.equals(long.class) || type.equals(Long.class))
					dataobject = new Long(data);
				else if (type.equals(float.class) || type.equals(Float.class))
					dataobject = new Float(data);
				else if (type.equals(double.class) || type.equals(Double.class))
					dataobject = new Double(data);
				else if (type.equals(byte.class) || type.equals(Byte.class))
					dataobject = new Byte(data);
				else
					dataobject = data;
			}

			return dataobject;

		} catch (Exception ex) {
			// The data shown is the value after any prefix was stripped.
			throw new EntityException("Failed to convert string to data type for field " + field.field.getName() + " in class " + field.field.getDeclaringClass().getName() + " (" + data + ").", ex);
		}
	}

	/**
	 * Check if field is a set parameter.
	 * 
	 * @param field Field to check
	 * @return True if it is a set parameter.
	 */
	public static boolean isSetParameter(Field field) {
		// Checks only the declared raw type, so any Set subtype counts and the element type is not
		// inspected.
		return Set.class.isAssignableFrom(field.getType());
	}

	/**
	 * Check if field is supported primitive field
	 * 
	 * @param field Field to check
	 * @return True if the field is a primitive or can be set to a primitive
	 */
	public static boolean isPrimitiveParameter(Field field) {

		// Get the base parameter type first. We must handle sets.
		Class fieldType = getBaseParameterType(field);

		// Check for a primitive.
		return fieldType.isPrimitive() || Boolean.class.equals(fieldType) || Integer.class.equals(fieldType) || Long.class.equals(fieldType) || Float.class.equals(fieldType) || Double.class.equals(fieldType) || Short.class.equals(fieldType) || Byte.class.equals(fieldType) || Character.class.equals(fieldType) || String.class.equals(fieldType);
	}

	/**
	 * Check if something is an entity
	 * 
	 * @param field Field which should be examined.
	 * @return True if the field is an entity or can be set to an entity.
	 */
	public static boolean isEntityParameter(Field field) {

		// Get the base parameter type first. We must handle sets.
		Class fieldType = getBaseParameterType(field);

		// Only subclasses of Entity, not Entity itself.
		return Entity.class.isAssignableFrom(fieldType) && !fieldType.equals(Entity.class);
	}

	/**
	 * Get the parameter type for a set.
	 * 
	 * @param field The field we are looking at.
	 * 
	 * @return The type of the parameter.
	 */
	public static Class getSetParameterType(Field field) {
		// Requires a declared, concrete type argument. A raw Set fails the ParameterizedType cast,
		// and a nested generic such as Set<List<X>> fails the Class cast.
		return (Class) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
	}

	/**
	 * Load an entity field given a class and a name. This requires a bit more trickery because of the abstract classes we extend.
	 * 
	 * @param type The type we are looking it up in.
	 * @param name The name of the field.
	 * 
	 * @return The entity field or null if it was not found.
	 */
	public static <T extends Entity> EntityField loadEntityField(Class<T> type, String name) {

		// Create entityfield
		EntityField ef = null;

		// Walk the class and its superclasses.
		Class<?> tocheck = type;
		// The subclass is searched first, so its field shadows a same-named superclass field.
		// Fields declared on Entity itself are never considered.
		while (tocheck != null && !tocheck.equals(Entity.class)) {

			// Get all fields.
			Field fields[] = tocheck.getDeclaredFields();

			// And search for our name.
			for (int i = 0; i < fields.length; i++) {

				if (fields[i].getName().equals(name)) {

					// Check if we can use this field.
					PredicateClass predicate = fields[i].getAnnotation(PredicateClass.class);

					// A same-named field without PredicateClass ends the search with null, even if
					// a superclass has an annotated field of that name.
					if (predicate == null) {
						return ef;
					}

					// Make entity field.
					ef = new EntityField();
					ef.field = fields[i];
					ef.predicate = predicate.value();
					// Only PredicateClass fields are returned, so a mappedBy target must itself be
					// a predicate field, never another relation.
					ef.reverse = false;
					ef.isSet = isSetParameter(fields[i]);
					ef.isPrimitive = isPrimitiveParameter(fields[i]);
					return ef;
				}
			}

			tocheck = tocheck.getSuperclass();
		}

		// None found ... return null.
		return ef;
	}

	/**
	 * Loads the ontology class from this annotated type
	 * 
	 * @return The ontology class to describe type
	 */
	public static <T extends Entity> String getOntologyClass(Class<T> type) {

		OntologyClass clazz = type.getAnnotation(OntologyClass.class);
		// The value is embedded in the rdf:type pattern of generated queries, so a missing
		// annotation is an error rather than null.
		if (clazz == null) {
			throw new EntityException("Dude, your entity of type " + type.getName() + " does not have an ontology class annotation. Fix your code.");
		}

		return clazz.value();
	}

	/**
	 * Sets a primitive field.
	 * 
	 * @param field
	 *            The actual field with the annotation
	 * @param entity
	 *            The entity we need to add this field to
	 * @param data
	 *            The data which must be set
	 */
	public static void setPrimitiveField(EntityField field, Entity entity, String data) {

		try {
			// A non-set field always gets the converted value. A set field skips null data, so an
			// unbound optional value adds nothing.
			if (!field.isSet) {
				field.field.set(entity, convertPrimitiveValue(field, data));
			} else if (data != null) {
				// The set instance must already exist on the entity because it is not created
				// here. Conversion errors arrive here already wrapped and are wrapped again.
				Set set = (Set) field.field.get(entity);
				set.add(convertPrimitiveValue(field, data));
			}

		} catch (Exception ex) {
			throw new EntityException("Failed to set field " + field.field.getName() + " in " + entity.getClass().getName() + " to " + data + ".", ex);
		}
	}

	/**
	 * Sets a entity field.
	 * 
	 * @param field
	 *            The actual field with the annotation
	 * @param entity
	 *            The entity we need to add this field to
	 * @param toset
	 *            The entity which must be set
	 */
	public static void setEntityField(EntityField field, Entity entity, Entity toset) {

		try {
			if (!field.isSet) {
				field.field.set(entity, toset);
			} else {
				// Whether adding an equal entity twice creates a duplicate depends on the set
				// implementation and Entity.equals.
				Set set = (Set) field.field.get(entity);
				set.add(toset);
			}

		} catch (Exception ex) {
			throw new EntityException("Failed to set field " + field.field.getName() + " in " + entity.getClass().getName() + " to " + toset + ".", ex);
		}
	}

	/**
	 * Load the parameter for a field
	 * 
	 * @param field The field
	 * 
	 * @return Its class.
	 */
	public static Class getBaseParameterType(Field field) {

		// Set fields report their element type; every other field reports its declared type.
		if (isSetParameter(field)) {
			return getSetParameterType(field);
		} else {
			return field.getType();
		}
	}

	/**
	 * Load all entity fields of interest from the class and its superclasses in one pass.
	 * 
	 * @param type The type we are interested in.
	 * 
	 * @return The list with our fields.
	 */
	public static <T extends Entity> List<EntityField> loadEntityFields(Class<T> type) {

		// Create list.
		LinkedList<EntityField> result = new LinkedList<EntityField>();

		// Loop through fields in this class (and its superclasses).
		Class<?> tocheck = type;
		// Fields come out subclass first, then each superclass up to but excluding Entity.
		// Same-named fields at different levels are all added.
		while (tocheck != null && !tocheck.equals(Entity.class)) {

			// Check all fields.
			Field fields[] = tocheck.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {

				// Made accessible here so later reads and writes through Field work on private
				// members.
				fields[i].setAccessible(true);

				// Check if we can use this field.
				PredicateClass predicate = fields[i].getAnnotation(PredicateClass.class);
				Relation relation = fields[i].getAnnotation(Relation.class);

				// If either of 2 we can do something with it.
				if (predicate != null || relation != null) {

					// Check if it is a primitive.
					if (predicate != null) {

						// Make entity field.
						EntityField ef = new EntityField();
						ef.field = fields[i];
						ef.predicate = predicate.value();
						ef.reverse = false;
						ef.isSet = isSetParameter(fields[i]);
						ef.isPrimitive = isPrimitiveParameter(fields[i]);
						result.add(ef);

					} else {

						// Make sure it is an entity. One could ask why they use primitives with relationships. That's a valid question, I guess.
						if (!isEntityParameter(fields[i])) {
							// A Relation field must be an Entity subclass, or a Set of one.
							throw new EntityException("Dude, your model is broken.");
						}

						// Look up the mapped field in the target type
						EntityField rf = loadEntityField(getBaseParameterType(fields[i]), relation.mappedBy());

						// Check if null ... we could not find it!
						if (rf == null) {
							// This is also reached when the mappedBy field exists but lacks
							// PredicateClass.
							throw new EntityException("Dude, I am unable to resolve the mappedBy value of " + relation.mappedBy() + " at field " + fields[i].getName() + " in class " + tocheck.getName() + ". Fix your model.");
						}

						// Ahem ... on to making a field ..
						EntityField ef = new EntityField();
						ef.field = fields[i];
						// A reverse relation reuses the owning side's predicate. EntityTree then
						// swaps subject and object in the generated pattern.
						ef.predicate = rf.predicate;
						ef.reverse = true;
						ef.isSet = isSetParameter(fields[i]);
						ef.isPrimitive = false;
						result.add(ef);
					}
				}
			}

			// Onto the next.
			tocheck = tocheck.getSuperclass();
		}

		// Done.
		return result;
	}
}
