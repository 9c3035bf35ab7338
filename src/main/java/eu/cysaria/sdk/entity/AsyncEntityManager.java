/*
 * Maps annotated Entity objects to RDF triples in an asynchronous storage and reports every result
 * through callbacks. findAll builds an EntityTree that both creates the SPARQL query and turns its
 * solutions into entities. persist gives IRIs to new instances through IRI generators and then
 * writes triples from their reflected fields. remove queries every edge touching each IRI and
 * deletes only those that the entity's own fields or its type triple account for. merge is a
 * remove followed by a persist. The per-class field cache and the generator map are shared and are
 * read through synchronized accessors.
 */
package eu.cysaria.sdk.entity;

import eu.cysaria.sdk.callback.AsyncCallback;
import eu.cysaria.sdk.data.AsyncDataStorage;
import eu.cysaria.sdk.data.SparqlQueryResults;
import eu.cysaria.sdk.data.SparqlQuerySolution;
import eu.cysaria.sdk.data.TripleFactory;
import eu.cysaria.sdk.entity.iri.RandomIriGenerator;
import eu.cysaria.sdk.entity.model.Entity;
import eu.cysaria.sdk.entity.model.IriGenerator;
import eu.cysaria.sdk.entity.selector.IriSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AsyncEntityManager<TripleType, NodeType> {

  /**
   * Written as the first triple of each persisted entity, and recognized by remove when it decides
   * which outgoing triples belong to the entity.
   */
  public static final String TYPE_RELATION = "http://www.w3.org/1999/02/22-rdf-syntax-ns#type";

  AsyncDataStorage<TripleType, NodeType> storage;

  TripleFactory<TripleType, NodeType> factory;

  /**
   * Holds one instance per generator class. The constructor adds the random generator, and
   * generators named by an annotation are added when first needed.
   */
  Map<Class<? extends IIriGenerator>, IIriGenerator> generators = new HashMap<Class<? extends IIriGenerator>, IIriGenerator>();

  /**
   * Caches the reflected field list of each entity class as an unmodifiable list, so it is loaded
   * only once per class.
   */
  Map<Class<? extends Entity>, List<EntityField>> fields = new HashMap<>();

  public AsyncEntityManager(final AsyncDataStorage<TripleType, NodeType> storage) {
    this.storage = storage;
    this.factory = this.storage.getRdfFactory();
    this.generators.put(RandomIriGenerator.class, new RandomIriGenerator());
  }

  AsyncDataStorage<TripleType, NodeType> getStorage() {
    return this.storage;
  }

  public <T extends Entity> void findAll(final AsyncCallback<Set<T>> result, final Class<T> entityType, final String[] optionalReferences) {
    findAll(result, entityType, new AbstractSelector[] {}, optionalReferences);
  }

  public <T extends Entity> void findAll(final AsyncCallback<Set<T>> result, final Class<T> entityType, final AbstractSelector selector, final String[] optionalReferences) {
    findAll(result, entityType, new AbstractSelector[] { selector }, optionalReferences);
  }
  
  public <T extends Entity> void findAll(final AsyncCallback<Set<T>> result, final Class<T> entityType, final AbstractSelector[] selectors, final String[] optionalReferences) {
    // The same tree both writes the query and reads its results, so the columns it selects match
    // what createResult expects. The query text is built on the caller's thread, before
    // executeQuery is called.
    final EntityTree<TripleType, NodeType> tree = new EntityTree<>(this, entityType, new EntityReferences(optionalReferences));
    storage.executeQuery(new AsyncCallback<SparqlQueryResults>() {
      @Override
      public void onFailure(Throwable e, String detailDescription) {
        result.onFailure(e, detailDescription);
      }
      @Override
      public void onSuccess(SparqlQueryResults v) {
        result.onSuccess((Set<T>) tree.createResult(v));
      }
    }, tree.createQuery(selectors));
  }
  
  public <T extends Entity> void findByIri(final AsyncCallback<T> result, final Class<T> entityType, final String iri, final String[] optionalReferences) {
    this.findAll(new AsyncCallback<Set<T>>() {
      @Override
      public void onFailure(Throwable e, String detailDescription) {
        result.onFailure(e, detailDescription);
      }
      @Override
      public void onSuccess(Set<T> v) {
        // An IRI selector should match at most one entity. No match gives success with null, and
        // several matches give a failure.
        if (v.size() == 1) {
          result.onSuccess(v.iterator().next());
        } else if (v.size() == 0) {
          result.onSuccess(null);
        } else {
          result.onFailure(new EntityException("The returned multiple results."), "Inconsistent storage state.");
        }
      }
    }, entityType, new IriSelector(iri), optionalReferences);
  }

  public <T extends Entity> void merge(final AsyncCallback<Void> result, final T... instances) {
    // All IRIs are checked before anything is removed, so an entity that was never persisted stops
    // the call before any storage change.
    for (final Entity v : instances) {
      if (v.getIri() == null) {
        result.onFailure(new EntityException("The entity of type " + v.getClass().getName() + " has not been persisted yet."), "Failed to get iri.");
        return;
      }
    }
    this.remove(new AsyncCallback<Void>() {
      @Override
      public void onFailure(Throwable e, String detailDescription) {
        result.onFailure(e, detailDescription);
      }
      @Override
      public void onSuccess(Void v) {
        // The instances keep their IRIs, so persist creates no new ones and writes the current
        // field values in place of the triples just removed. If persist fails at this point, the
        // callback gets the failure and the old triples stay removed.
        AsyncEntityManager.this.persist(new AsyncCallback<String[]>() {
          @Override
          public void onFailure(Throwable e, String detailDescription) {
            result.onFailure(e, detailDescription);
          }
          @Override
          public void onSuccess(String[] v) {
            result.onSuccess(null);
          }
        }, instances);
      }
    }, instances);
  }

  public <T extends Entity> void remove(final AsyncCallback<Void> result, final T... instances) {
    // With no instances, the call succeeds at once and sends no query.
    if (instances.length == 0) {
      result.onSuccess(null);
      return;
    }
    final String[] iris = new String[instances.length];
    final List<EntityField>[] fields = new List[instances.length];
    for (int i = 0; i < instances.length; i++) {
      iris[i] = instances[i].getIri();
      if (iris[i] == null) {
        result.onFailure(new EntityException("Entity is not persisted."), "Failed to retrieve iri.");
        return;
      }
      fields[i] = getEntityFields(instances[i].getClass());
    }

    // four variables per entity: outgoing predicate/object and incoming subject/predicate
    final StringBuilder b = new StringBuilder();
    // For one entity <e>, this builds: SELECT ?var0 ?var1 ?var2 ?var3 WHERE { {<e> ?var0 ?var1. }
    // UNION {?var2 ?var3 <e>. } }. Entity i uses variables 4i to 4i+3.
    b.append("SELECT ");
    for (int i = 0; i < instances.length * 4; i++) {
      b.append("?var" + i + " ");
    }
    b.append("WHERE { ");
    for (int i = 0; i < instances.length; i++) {
      b.append("{");
      b.append("<" + iris[i] + "> ");
      b.append("?var" + i * 4);
      b.append(" ?var" + (i * 4 + 1) + ". ");
      b.append("} UNION {");
      b.append("?var" + (i * 4 + 2));
      b.append(" ?var" + (i * 4 + 3));
      b.append(" <" + iris[i] + ">. ");
      b.append("}");
      if (i != instances.length - 1) {
        b.append(" UNION ");
      }
    }
    b.append(" }");

    this.storage.executeQuery(new AsyncCallback<SparqlQueryResults>() {
      @Override
      public void onFailure(Throwable e, String detailDescription) {
        result.onFailure(e, detailDescription);
      }
      @Override
      public void onSuccess(SparqlQueryResults v) {
        final List<TripleType> triples = new ArrayList<>();
        for (final SparqlQuerySolution s : v) {
          // Every solution is checked against every entity's group of variables. Only a group
          // whose predicate variable holds an IRI adds a triple.
          for (int i = 0; i < iris.length; i++) {
            final String predicateVar = "var" + (i * 4 + 0);
            if (s.isIri(predicateVar)) {
              final NodeType predicate = factory.createURI(s.getIriFor(predicateVar));
              final String objectVar = "var" + (i * 4 + 1);
              NodeType object = null;
              if (s.isIri(objectVar)) {
                object = factory.createURI(s.getIriFor(objectVar));
              } else if (s.isLiteral(objectVar)) {
                object = factory.createLiteral(s.getLiteralFor(objectVar));
              }
              if (object != null) {
                // An outgoing triple is deleted only if it is the type triple to this class's own
                // ontology class or its predicate belongs to a non-reversed field. Other
                // statements about the same IRI are left in place.
                if ((s.isIri(objectVar) && isTypeDeclaration(instances[i].getClass(), s.getIriFor(predicateVar), s.getIriFor(objectVar))) || hasField(fields[i], s.getIriFor(predicateVar), false)) {
                  triples.add(factory.createTriple(factory.createURI(iris[i]), predicate, object));
                }
              }
            }
            // Note the order: the incoming predicate is var i*4+3 and its subject var i*4+2.
            final String incomingPredicateVar = "var" + (i * 4 + 3);
            if (s.isIri(incomingPredicateVar)) {
              final NodeType incomingPredicate = factory.createURI(s.getIriFor(incomingPredicateVar));
              final String subjectVar = "var" + (i * 4 + 2);
              NodeType subject = null;
              if (s.isIri(subjectVar)) {
                subject = factory.createURI(s.getIriFor(subjectVar));
              } else if (s.isLiteral(subjectVar)) {
                subject = factory.createLiteral(s.getLiteralFor(subjectVar));
              }
              // An incoming triple is deleted only if its predicate belongs to a reversed field of
              // the entity.
              if (subject != null && hasField(fields[i], s.getIriFor(incomingPredicateVar), true)) {
                triples.add(factory.createTriple(subject, incomingPredicate, factory.createURI(iris[i])));
              }
            }
          }
        }

        // The caller's callback is passed on directly, so it gets the outcome of the delete. This
        // includes the case of an empty list.
        storage.removeTriples(result, triples);
      }
    }, b.toString());
  }

  /**
   * The direction must match as well as the predicate, so a predicate mapped forward does not
   * match a reversed field with the same IRI.
   */
  private boolean hasField(final List<EntityField> fields, final String predicate, final boolean reverse) {
    for (final EntityField field : fields) {
      if (field.predicate.equals(predicate) && field.reverse == reverse) {
        return true;
      }
    }
    return false;
  }

  private boolean isTypeDeclaration(final Class<? extends Entity> type, final String pred, final String obj) {
    return pred != null && obj != null && pred.equals(TYPE_RELATION) && obj.equals(EntityReflection.getOntologyClass(type));
  }

  /**
   * Only instances without an IRI get one. The returned array holds null at the position of each
   * instance that already had one: persisting an instance with an IRI, then a new one, gives
   * {null, newIri}. IRIs are set on the instances before any triples are built, so a later failure
   * leaves those IRIs in place even though nothing was stored. A generator that cannot be created
   * throws instead of calling the callback.
   */
  public <T extends Entity> void persist(final AsyncCallback<String[]> result, final T... instances) {
    final String[] iris = new String[instances.length];
    for (int i = 0; i < instances.length; i++) {
      final T instance = instances[i];
      if (instance.getIri() == null) {
        final IIriGenerator generator = getIriGenerator(instance.getClass());
        final String iri = generator.generateIri(instance);
        if (iri == null) {
          result.onFailure(new EntityException("The iri generator of type " + generator.getClass() + " produces illegal iris."), "Iri generation failed.");
          return;
        }
        try {
          // The IRI must be set before createTriples runs, because every triple uses getIri as its
          // subject.
          EntityReflection.getIriField().set(instance, iri);
        } catch (final Exception e) {
          result.onFailure(e, "Failed to set iri field.");
          return;
        }
        iris[i] = iri;
      }
    }

    final List<TripleType> triples = new ArrayList<TripleType>();
    for (int i = 0; i < instances.length; i++) {
      final T instance = instances[i];
      try {
        triples.addAll(createTriples(instance));
      } catch (final EntityException e) {
        result.onFailure(e, "Triple generation failed.");
        return;
      }
    }

    // Each instance adds at least its type triple, so this list is empty only when no instances
    // were passed.
    if (triples.size() == 0) {
      result.onSuccess(new String[] {});
      return;
    }
    this.storage.addTriples(new AsyncCallback<Void>() {
      @Override
      public void onFailure(Throwable e, String detailDescription) {
        result.onFailure(e, detailDescription);
      }
      @Override
      public void onSuccess(Void v) {
        result.onSuccess(iris);
      }
    }, triples);
  }

  /**
   * Synchronized because callbacks from the storage may call it on other threads while the map is
   * being filled.
   */
  synchronized protected <T extends Entity> List<EntityField> getEntityFields(final Class<T> type) {
    if (!this.fields.containsKey(type)) {
      this.fields.put(type, Collections.unmodifiableList(EntityReflection.loadEntityFields(type)));
    }
    return this.fields.get(type);
  }

  /**
   * An annotated generator class needs a public no-arg constructor. It is created once and then
   * reused. Failure throws EntityException instead of calling a callback. Synchronized like the
   * field cache, because the generators are shared as well.
   */
  synchronized private IIriGenerator getIriGenerator(final Class<? extends Entity> type) {
    IIriGenerator result;
    final IriGenerator annotation = type.getAnnotation(IriGenerator.class);
    if (annotation != null) {
      if (!this.generators.containsKey(annotation.value())) {
        try {
          // newInstance needs a public no-arg constructor. Any failure here is wrapped and thrown.
          this.generators.put(annotation.value(), annotation.value().newInstance());
        } catch (final Exception e) {
          throw new EntityException("Failed to instantiate the iri generator of type " + annotation.value().getName() + " for entity type " + type.getName(), e);
        }
      }
      result = this.generators.get(annotation.value());
    } else {
      // An entity class without the annotation uses the shared random generator.
      result = this.generators.get(RandomIriGenerator.class);
    }
    return result;
  }

  /**
   * Builds the triples for one instance: first the type triple, then one triple per set field or
   * per set element, turned around for reversed fields. Any reflection failure is rethrown as
   * EntityException naming the field, and persist turns that into a failure callback.
   */
  private <T extends Entity> LinkedList<TripleType> createTriples(final T instance) {
    final LinkedList<TripleType> triples = new LinkedList<TripleType>();

    triples.add(createTriple(factory.createURI(instance.getIri()), factory.createURI(TYPE_RELATION), factory.createURI(EntityReflection.getOntologyClass(instance.getClass())), false));

    final List<EntityField> fields = getEntityFields(instance.getClass());

    for (final EntityField field : fields) {
      // Fields are read by reflection whatever their visibility, so access is opened before get.
      field.field.setAccessible(true);
      try {
        if (!field.isSet) {
          final Object value = field.field.get(instance);
          if (field.isPrimitive) {
            // null values are stored as the "!NULL" marker, values starting with the marker get it prepended once more
            if (value == null) {
              triples.add(createTriple(factory.createURI(instance.getIri()), factory.createURI(field.predicate), factory.createLiteral(EntityReflection.NULL_VALUE), field.reverse));
              continue;
            }
            String data = value.toString();
            if (data.startsWith(EntityReflection.NULL_VALUE)) {
              // With marker M, a value equal to M is stored as MM, so a stored literal that is
              // exactly M can only stand for null.
              data = EntityReflection.NULL_VALUE + data;
            }
            triples.add(createTriple(factory.createURI(instance.getIri()), factory.createURI(field.predicate), factory.createLiteral(data), field.reverse));
          } else if (value != null) {
            triples.add(createTriple(factory.createURI(instance.getIri()), factory.createURI(field.predicate), factory.createURI(((Entity) value).getIri()), field.reverse));
          }
        } else {
          // A null set writes nothing. Null elements are skipped, and so are entity elements with
          // no IRI yet, so referenced entities must be persisted first to be linked.
          final Set<?> list = (Set<?>) field.field.get(instance);
          if (list == null) {
            continue;
          }
          if (field.isPrimitive) {
            for (final Object o : list) {
              if (o != null) {
                triples.add(createTriple(factory.createURI(instance.getIri()), factory.createURI(field.predicate), factory.createLiteral(o.toString()), field.reverse));
              }
            }
          } else {
            for (final Object o : list) {
              final Entity e = (Entity) o;
              if (e != null && e.getIri() != null) {
                triples.add(createTriple(factory.createURI(instance.getIri()), factory.createURI(field.predicate), factory.createURI(e.getIri()), field.reverse));
              }
            }
          }
        }
      } catch (final Exception e) {
        throw new EntityException("Failed to create all triples for the entity of type " + instance.getClass() + " at field " + field.field.getName() + ".", e);
      }
    }
    return triples;
  }

  private TripleType createTriple(final NodeType subject, final NodeType predicate, final NodeType object, final boolean reverse) {
    // For a reversed field the instance becomes the object, so the predicate points at it from the
    // referenced node.
    return reverse ? factory.createTriple(object, predicate, subject) : factory.createTriple(subject, predicate, object);
  }

  /**
   * The entity class needs a no-arg constructor. Set fields start as empty HashSets so that
   * results can be added to them, and other fields keep their default values. Any failure is
   * wrapped in EntityException.
   */
  protected Entity createEntity(final Class<? extends Entity> entityClass, final String iri) {
    try {
      final Entity e = entityClass.newInstance();
      EntityReflection.getIriField().set(e, iri);
      final List<EntityField> fields = getEntityFields(entityClass);
      for (final EntityField field : fields) {
        if (field.isSet) {
          field.field.set(e, new HashSet<>());
        }
      }
      return e;
    } catch (final Exception e) {
      throw new EntityException("Failed to create instance of type " + entityClass.getName() + ".", e);
    }
  }

}
