/*
 * Tests the entity manager the service hands out. With core started, entities are persisted, found
 * by a selector and by IRI, merged and removed in core's store. Before the start, each call fails
 * with a fixed message. A manager for a remote endpoint refuses changes and wraps its queries in a
 * SPARQL SERVICE block. Each test gets a fresh service and core from createService(), and await()
 * lets core handle pending intents before a callback is read.
 */
package eu.cysaria.sdk.api.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.cysaria.application.app.CoreStandIn;
import eu.cysaria.data.user.Context;
import eu.cysaria.example.launcher.LauncherService;
import eu.cysaria.sdk.callback.SyncCallback;
import eu.cysaria.sdk.data.SparqlQueryResults;
import eu.cysaria.sdk.entity.AsyncEntityManager;
import eu.cysaria.sdk.entity.selector.EqualitySelector;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntitiesOnPlatformTest {

	/**
	 * Empty array for the trailing String[] argument of the finder calls.
	 */
	private static final String[] NONE = {};

	private LauncherService service;
	private CoreStandIn core;

	/**
	 * Core is not started here because one test needs the service unstarted.
	 */
	@Before
	public void createService() {
		service = Robolectric.buildService(LauncherService.class).create().get();
		core = new CoreStandIn(service);
	}

	private static Context context(String name) {
		Context context = new Context();
		context.setContextName(name);
		context.setContextClass("place");
		// The empty set is mutable, so child contexts can be added to it.
		context.setContextList(new HashSet<Context>());
		return context;
	}

	private <T> T await(SyncCallback<T> callback) {
		// handle() comes first, so core has answered what the manager sent before the result is
		// read.
		core.handle();
		return callback.waitForResult();
	}

	@Test
	public void entitiesArePersistedFoundMergedAndRemovedInTheCoresStore() {
		core.start();
		AsyncEntityManager<?, ?> manager = service.getEntityManager();
		Context home = context("home");
		Context kitchen = context("kitchen");
		home.getContextList().add(kitchen);

		SyncCallback<String[]> persisted = new SyncCallback<String[]>();
		manager.persist(persisted, kitchen, home);
		// Persist returns the IRIs in argument order, so index 1 belongs to home, the second
		// argument.
		assertEquals(home.getIri(), await(persisted)[1]);

		SyncCallback<Set<Context>> found = new SyncCallback<Set<Context>>();
		// The selector matches on contextName, and naming "contextList" makes the found home carry
		// kitchen as its child.
		manager.findAll(found, Context.class, new EqualitySelector("contextName", "home"), new String[] { "contextList" });
		Context foundHome = await(found).iterator().next();
		assertEquals(home.getIri(), foundHome.getIri());
		assertNull(foundHome.getJavaClass());
		assertEquals(Collections.singleton(kitchen.getIri()), Collections.singleton(foundHome.getContextList().iterator().next().getIri()));

		home.setContextName("house");
		SyncCallback<Void> merged = new SyncCallback<Void>();
		manager.merge(merged, home);
		await(merged);
		SyncCallback<Context> byIri = new SyncCallback<Context>();
		manager.findByIri(byIri, Context.class, home.getIri(), NONE);
		assertEquals("house", await(byIri).getContextName());

		SyncCallback<Void> removed = new SyncCallback<Void>();
		// Removing home leaves its child kitchen in the store as the only Context.
		manager.remove(removed, home);
		await(removed);
		SyncCallback<Set<Context>> all = new SyncCallback<Set<Context>>();
		manager.findAll(all, Context.class, NONE);
		assertEquals(Collections.singleton(kitchen.getIri()), Collections.singleton(await(all).iterator().next().getIri()));
	}

	@Test
	public void everyCallBeforeTheStartFails() {
		AsyncEntityManager<?, ?> manager = service.getEntityManager();
		SyncCallback<String[]> persisted = new SyncCallback<String[]>();
		manager.persist(persisted, context("home"));
		SyncCallback<Set<Context>> found = new SyncCallback<Set<Context>>();
		manager.findAll(found, Context.class, NONE);
		// No handle() runs here; each callback already fails with the not-started message.
		for (SyncCallback<?> callback : new SyncCallback<?>[] { persisted, found }) {
			try {
				callback.waitForResult();
				fail();
			} catch (RuntimeException e) {
				assertEquals("Service not started.", e.getMessage());
			}
		}
	}

	@Test
	public void aRemoteManagerQueriesThroughAServiceBlockAndRefusesChanges() {
		core.start();
		AsyncEntityManager<?, ?> remote = service.getEntityManager("http://127.0.0.1:9/sparql");

		SyncCallback<String[]> persisted = new SyncCallback<String[]>();
		// A remote manager refuses persist at once, before any handle().
		remote.persist(persisted, context("home"));
		try {
			persisted.waitForResult();
			fail();
		} catch (RuntimeException e) {
			assertEquals("Remote insertion not supported, yet.", e.getMessage());
		}

		SyncCallback<Set<Context>> found = new SyncCallback<Set<Context>>();
		remote.findAll(found, Context.class, NONE);
		core.handle();
		String query = core.received(IConstants.INTENT_QUERY_DATA_ONCE).get(0).getStringExtra(IConstants.EXTRA_DATA);
		// The query sent to core wraps its pattern in a SERVICE block that names the remote
		// endpoint.
		assertTrue(query, query.contains("WHERE{ SERVICE <http://127.0.0.1:9/sparql>  {?root"));
		try {
			// The test expects this remote query to end in failure.
			found.waitForResult();
			fail();
		} catch (RuntimeException expected) {
		}

		// DataStorage for the same endpoint rewrites a plain query. The WHERE body { ?s ?p ?o }
		// moves inside SERVICE <endpoint> { ... }, while LIMIT 1 stays outside, as the expected
		// string shows.
		new DataStorage(service, "http://127.0.0.1:9/sparql").executeQuery(new SyncCallback<SparqlQueryResults>(), "SELECT ?s WHERE { ?s ?p ?o } LIMIT 1");
		core.handle();
		assertEquals("SELECT ?s WHERE{ SERVICE <http://127.0.0.1:9/sparql>  { ?s ?p ?o }} LIMIT 1",
				core.received(IConstants.INTENT_QUERY_DATA_ONCE).get(1).getStringExtra(IConstants.EXTRA_DATA));
	}
}
