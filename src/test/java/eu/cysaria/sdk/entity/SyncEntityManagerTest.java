/*
 * Checks SyncEntityManager over JenaStorage, which implements DataStorage and TripleFactory on one
 * in-memory Jena model, so the manager's inserts, deletes and SELECT queries all work on the same
 * graph. Context, Permission and User entities are persisted, read back by IRI or with findAll,
 * merged after a change and removed. Reads take a list of relation field names to load; NONE loads
 * no relations.
 */
package eu.cysaria.sdk.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.hpl.jena.graph.Node;
import com.hp.hpl.jena.graph.NodeFactory;
import com.hp.hpl.jena.graph.Triple;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import eu.cysaria.data.user.Context;
import eu.cysaria.data.user.Permission;
import eu.cysaria.data.user.User;
import eu.cysaria.sdk.data.DataStorage;
import eu.cysaria.sdk.data.SparqlQueryResults;
import eu.cysaria.sdk.data.TripleFactory;
import eu.cysaria.sdk.entity.selector.EqualitySelector;
import eu.cysaria.sdk.lod.SparqlQueryResultsForJenaDerivates;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class SyncEntityManagerTest {

	private static final String[] NONE = {};

	/**
	 * The caller's synchronous storage: a Jena graph.
	 */
	static class JenaStorage implements DataStorage<Triple, Node>, TripleFactory<Triple, Node> {
		/**
		 * One model serves as store, triple factory and query target.
		 */
		final Model model = ModelFactory.createDefaultModel();

		public void addTriples(List<Triple> triples) {
			for (Triple t : triples) {
				// Writing through the Graph lets Jena Triples be added and deleted as they are.
				model.getGraph().add(t);
			}
		}

		public void removeTriples(List<Triple> triples) {
			for (Triple t : triples) {
				model.getGraph().delete(t);
			}
		}

		public SparqlQueryResults queryForSparqlQueryResults(String query) {
			// Jena's SELECT result set is wrapped as the SDK's SparqlQueryResults.
			return new SparqlQueryResultsForJenaDerivates(QueryExecutionFactory.create(query, model).execSelect());
		}

		public TripleFactory<Triple, Node> getTripleFactory() {
			// The storage acts as its own triple factory.
			return this;
		}

		public Node createLiteral(String literal) {
			return NodeFactory.createLiteral(literal);
		}

		public Node createURI(String iri) {
			return NodeFactory.createURI(iri);
		}

		public Triple createTriple(Node subject, Node predicate, Node object) {
			return Triple.create(subject, predicate, object);
		}
	}

	private static Context context(String name) {
		Context context = new Context();
		context.setContextName(name);
		// The empty set lets related contexts be added before persisting.
		context.setContextList(new HashSet<Context>());
		return context;
	}

	@Test
	public void entitiesArePersistedFoundMergedAndRemoved() {
		JenaStorage storage = new JenaStorage();
		SyncEntityManager<Triple, Node> manager = new SyncEntityManager<Triple, Node>(storage);
		Context home = context("home");
		Context kitchen = context("kitchen");
		home.getContextList().add(kitchen);
		// Both contexts are persisted in one call, kitchen before home.
		manager.persist(kitchen, home);

		// The selector matches contextName "home" or "cellar"; only home exists, and loading
		// "contextList" makes kitchen's name readable through it.
		Set<Context> found = manager.findAll(Context.class, new EqualitySelector("contextName", new String[] { "home", "cellar" }), new String[] { "contextList" });
		assertEquals(Collections.singleton(home), found);
		assertEquals("kitchen", found.iterator().next().getContextList().iterator().next().getContextName());

		home.setContextName("house");
		// Merge rewrites the stored name; findAll without selector then returns both contexts.
		manager.merge(home);
		assertEquals("house", manager.findByIri(Context.class, home.getIri(), NONE).getContextName());
		assertEquals(2, manager.findAll(Context.class, NONE).size());

		// Removing home must leave kitchen in place.
		manager.remove(home);
		assertNull(manager.findByIri(Context.class, home.getIri(), NONE));
		assertEquals(Collections.singleton(kitchen), manager.findAll(Context.class, NONE));
	}

	@Test
	public void nullAndMarkerValuesSurviveTheStore() {
		SyncEntityManager<Triple, Node> manager = new SyncEntityManager<Triple, Node>(new JenaStorage());
		// A name starting with "!NULL" must come back as written, while the unset contextClass
		// must come back as null.
		Context context = context("!NULLx");
		manager.persist(context);

		Context read = manager.findByIri(Context.class, context.getIri(), NONE);
		assertEquals("!NULLx", read.getContextName());
		assertNull(read.getContextClass());
	}

	@Test
	public void aReverseRelationIsReadThroughTheOwningSidesPredicate() {
		JenaStorage storage = new JenaStorage();
		SyncEntityManager<Triple, Node> manager = new SyncEntityManager<Triple, Node>(storage);
		Permission permission = new Permission();
		permission.setScope(3);
		User user = new User();
		user.setPermissions(Collections.singleton(permission));
		// Only the user holds the link to the permission; reading the permission with "user" goes
		// through the user's permissions predicate.
		manager.persist(permission, user);

		Permission read = manager.findByIri(Permission.class, permission.getIri(), new String[] { "user" });
		assertEquals(3, read.getScope());
		assertEquals(user.getIri(), read.getUser().getIri());

		// Removing the permission also drops the user's link, so the user's loaded set is empty.
		manager.remove(read);
		assertTrue(manager.findAll(User.class, new String[] { "permissions" }).iterator().next().getPermissions().isEmpty());
	}

	@Test
	public void anEntityThatWasNeverPersistedCannotBeMergedOrRemoved() {
		SyncEntityManager<Triple, Node> manager = new SyncEntityManager<Triple, Node>(new JenaStorage());
		// Round 0 tries merge and round 1 remove, each on a fresh context never persisted; both
		// must throw EntityException.
		for (int i = 0; i < 2; i++) {
			try {
				if (i == 0) {
					manager.merge(context("home"));
				} else {
					manager.remove(context("home"));
				}
				fail();
			} catch (EntityException expected) {
			}
		}
	}
}
