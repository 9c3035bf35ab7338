/*
 * Tests queries against core's store. @Before starts the service and inserts two triples. The
 * tests then cover onetime and continuous queries, a malformed query, resending pending queries
 * after a restart, results split into several parcel parts, stream listeners keyed by id, and a
 * parcel with a bad count. Recorder keeps the last results and failure message, so a test reads
 * what reached a query after core.handle() or core.send().
 */
package eu.cysaria.sdk.api.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import eu.cysaria.application.app.CoreStandIn;
import eu.cysaria.example.launcher.LauncherService;
import eu.cysaria.sdk.data.CompactSparqlQueryResults;
import eu.cysaria.sdk.data.SparqlQueryResults;
import eu.cysaria.sdk.data.SparqlQuerySolution;
import eu.cysaria.sdk.rdf.DataFactory;
import eu.cysaria.sdk.rdf.DataUpdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueriesTest {

	/**
	 * ORDER BY ?s fixes the row order that the table check below relies on.
	 */
	private static final String QUERY = "SELECT ?s ?o WHERE { ?s <http://ex.org/p> ?o } ORDER BY ?s";

	private LauncherService service;
	private CoreStandIn core;

	/**
	 * Keeps what the service delivers to a query.
	 */
	static class Recorder extends AbstractContinuousQuery {
		/**
		 * Stays null until onSuccess runs, which tests use to see that no result has arrived.
		 */
		SparqlQueryResults results;
		String failure;

		Recorder(String query) {
			super(query);
		}

		@Override
		public void onSuccess(SparqlQueryResults results) {
			this.results = results;
		}

		@Override
		public void onFailure(String message) {
			failure = message;
		}
	}

	@Before
	public void startWithData() {
		service = Robolectric.buildService(LauncherService.class).create().get();
		core = new CoreStandIn(service);
		core.start();
		DataFactory f = new DataFactory();
		// The query yields two rows: a with the literal "one" and b with the URI c. handle() makes
		// core apply them before any test runs.
		service.executeUpdate(Arrays.asList(
				new DataUpdate(DataUpdate.UpdateType.INSERT, f.createTriple(f.createURI("http://ex.org/a"), f.createURI("http://ex.org/p"), f.createLiteral("one"))),
				new DataUpdate(DataUpdate.UpdateType.INSERT, f.createTriple(f.createURI("http://ex.org/b"), f.createURI("http://ex.org/p"), f.createURI("http://ex.org/c")))));
		core.handle();
	}

	@Test
	public void onetimeAndContinuousQueriesReturnTheStoresSolutions() {
		final List<SparqlQueryResults> received = new ArrayList<SparqlQueryResults>();
		service.executeOnetimeQuery(new AbstractOnetimeQuery(QUERY) {
			@Override
			public void onSuccess(SparqlQueryResults results) {
				received.add(results);
			}

			@Override
			public void onFailure(String message) {
			}
		});
		Recorder continuous = new Recorder(QUERY);
		service.executeContinuousQuery(continuous);
		// One handle() answers both the onetime and the continuous query.
		core.handle();

		assertEquals(1, received.size());
		CompactSparqlQueryResults results = (CompactSparqlQueryResults) received.get(0);
		// Columns are sorted by name, o before s. Literals are quoted, URIs are set in angle
		// brackets, and each row ends in a newline.
		assertEquals("o, s\n\"one\", <http://ex.org/a>\n<http://ex.org/c>, <http://ex.org/b>\n", results.toTable());
		assertEquals(2, continuous.results.size());
		// For a continuous query, the query text itself travels as EXTRA_DATA.
		assertEquals(QUERY, core.received(IConstants.INTENT_QUERY_DATA_CONT).get(0).getStringExtra(IConstants.EXTRA_DATA));
	}

	@Test
	public void aFailedQueryReachesOnFailure() {
		Recorder query = new Recorder("SELECT WHERE nothing");
		// The malformed text ends in onFailure with a message and leaves results null.
		service.executeContinuousQuery(query);
		core.handle();

		assertNull(query.results);
		assertNotNull(query.failure);
	}

	@Test
	public void pendingQueriesAreResentWithTheirTextAfterARestart() {
		Recorder query = new Recorder(QUERY);
		service.executeContinuousQuery(query);
		// The first send is dropped, so core only receives the query below because of the restart.
		dropStartedServices();

		// A null intent, as on a system restart, makes the service send its pending continuous
		// query again with the same text.
		service.onStartCommand(null, 0, 2);
		core.handle();

		assertEquals(QUERY, core.received(IConstants.INTENT_QUERY_DATA_CONT).get(0).getStringExtra(IConstants.EXTRA_DATA));
		assertEquals(2, query.results.size());
	}

	/**
	 * Drops the intents the service started so far, as if the core had died with them.
	 */
	private void dropStartedServices() {
		org.robolectric.shadows.ShadowApplication application = org.robolectric.Shadows.shadowOf(service.getApplication());
		// getNextStartedService returns null once the queue is empty, so the empty loop body
		// drains every entry.
		while (application.getNextStartedService() != null) {
		}
	}

	@Test
	public void resultsOnlyReachTheQueryOnceTheLastPartArrives() {
		Recorder query = new Recorder(QUERY);
		service.executeContinuousQuery(query);
		dropStartedServices();
		List<int[]> solutions = new ArrayList<int[]>();
		// 30000 rows, all using the single string "value", are enough for createParcelables to
		// split them into more than one part.
		for (int i = 0; i < 30000; i++) {
			solutions.add(new int[] { 0, 0, i });
		}
		String[] strings = new String[30000];
		Arrays.fill(strings, "value");
		List<ParcelableResults> parts = ParcelableResults.createParcelables(new CompactSparqlQueryResults(new String[] { "o" }, strings, solutions));
		assertTrue(parts.size() > 1);

		// Each part is sent with the query's id. Results stay null until the last part is
		// received, and only then are all 30000 solutions delivered together.
		for (int i = 0; i < parts.size(); i++) {
			assertNull(query.results);
			core.send(new Intent(IConstants.INTENT_QUERY_RESULT).putExtra(IConstants.EXTRA_ID, query.getId())
					.putExtra(IConstants.EXTRA_SUCCESS, true).putExtra(IConstants.EXTRA_DATA, parts.get(i)));
		}

		assertEquals(30000, query.results.size());
		int last = 0;
		for (SparqlQuerySolution solution : query.results) {
			assertEquals("value", solution.getLiteralFor("o"));
			last++;
		}
		assertEquals(30000, last);
	}

	@Test
	public void eachCompleteResultHoldsOnlyItsOwnPartsAndAFailureKeepsNone() {
		Recorder query = new Recorder(QUERY);
		List<int[]> solutions = new ArrayList<int[]>();
		solutions.add(new int[] { 0, 0, 0 });
		ParcelableResults part = ParcelableResults.createParcelables(new CompactSparqlQueryResults(new String[] { "o" }, new String[] { "v" }, solutions)).get(0);

		// A failure comes first, then the same single part twice. Each complete result replaces
		// the previous one, so one solution remains rather than two.
		query.onReceive(false, null, "failed");
		query.onReceive(true, part, null);
		query.onReceive(true, part, null);

		assertEquals(1, query.results.size());
	}

	@Test
	public void cqelsDataReachesTheListenerWithItsId() {
		final List<String> received = new ArrayList<String>();
		AbstractCqelsListener listener = new AbstractCqelsListener(7, "SELECT ?s WHERE { STREAM <http://ex.org/s> [NOW] { ?s ?p ?o } }") {
			@Override
			public void onReceive(String data) {
				received.add(data);
			}
		};
		((IService) service.onBind(null)).executeCqelsContinuousQuery(listener);
		core.handle();
		Intent sent = core.received(IConstants.INTENT_QUERY_DATA_STREAM).get(0);
		assertEquals(listener.getData(), sent.getStringExtra(IConstants.EXTRA_DATA));
		assertEquals(7, sent.getIntExtra(IConstants.EXTRA_ID, 0));

		// A result for id 8 is dropped; only the data sent with the listener's id 7 reaches
		// onReceive.
		core.send(new Intent(IConstants.INTENT_STREAM_RESULT).putExtra(IConstants.EXTRA_ID, 8).putExtra(IConstants.EXTRA_DATA, "other"));
		core.send(new Intent(IConstants.INTENT_STREAM_RESULT).putExtra(IConstants.EXTRA_ID, 7).putExtra(IConstants.EXTRA_DATA, "data"));

		assertEquals(Arrays.asList("data"), received);
	}

	@Test
	public void parcelableResultsRejectACorruptCount() {
		Parcel parcel = Parcel.obtain();
		// A leading byte is followed by a count of 1000000 with nothing behind it, so reading must
		// fail with BadParcelableException.
		parcel.writeByte((byte) 1);
		parcel.writeInt(1000000);
		parcel.setDataPosition(0);
		try {
			ParcelableResults.CREATOR.createFromParcel(parcel);
			org.junit.Assert.fail();
		} catch (android.os.BadParcelableException expected) {
		}
	}
}
