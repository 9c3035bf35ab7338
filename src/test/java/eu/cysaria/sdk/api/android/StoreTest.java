/*
 * Checks, under Robolectric, that update and transfer calls on the app service's binder reach a
 * CoreStandIn core as intents and change its Jena model, and that ParcelableUpdates lists survive
 * a Parcel. A binder call only starts an intent for the core, so core.handle() must run before
 * each assertion: it reads the started intents and applies store updates to core.model. Transfers
 * are recorded in core.received and are never applied to the model. The parcel tests write through
 * writeToParcel or by hand, and read back through ParcelableUpdates.CREATOR.
 */
package eu.cysaria.sdk.api.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Parcel;

import com.hp.hpl.jena.rdf.model.ResourceFactory;

import eu.cysaria.application.app.CoreStandIn;
import eu.cysaria.data.user.Pseudonym;
import eu.cysaria.example.launcher.LauncherService;
import eu.cysaria.sdk.rdf.DataFactory;
import eu.cysaria.sdk.rdf.DataTriple;
import eu.cysaria.sdk.rdf.DataUpdate;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	private static final DataFactory F = new DataFactory();
	private static final DataTriple NAME = F.createTriple(F.createURI("http://ex.org/a"), F.createURI("http://ex.org/name"), F.createLiteral("Anna"));
	private static final DataTriple KNOWS = F.createTriple(F.createURI("http://ex.org/a"), F.createURI("http://ex.org/knows"), F.createURI("http://ex.org/b"));

	/**
	 * Model.contains is given only the subject and predicate, so the object is ignored: a name
	 * triple with any other literal would also count as held.
	 */
	private static boolean holds(CoreStandIn core, DataTriple triple) {
		return core.model.contains(ResourceFactory.createResource(triple.getSubject().getValue()), ResourceFactory.createProperty(triple.getPredicate().getValue()));
	}

	@Test
	public void updatesChangeTheCoresStoreAndTransfersCarryTheirPseudonym() {
		LauncherService service = Robolectric.buildService(LauncherService.class).create().get();
		IService binder = (IService) service.onBind(null);
		// The constructor maps the core's uid to the cysaria package in the package manager; start
		// then delivers the start intent from that uid and handles whatever the app sent back.
		CoreStandIn core = new CoreStandIn(service);
		core.start();

		// Both inserts travel in one store intent, and handle applies them in list order.
		binder.executeUpdate(Arrays.asList(new DataUpdate(DataUpdate.UpdateType.INSERT, NAME), new DataUpdate(DataUpdate.UpdateType.INSERT, KNOWS)));
		core.handle();
		assertTrue(holds(core, NAME) && holds(core, KNOWS));

		// The DELETE removes the exact NAME statement, while the DELETE_QUERY runs its CONSTRUCT
		// on the model and removes every knows statement it returns, which covers KNOWS.
		binder.executeUpdate(Arrays.asList(new DataUpdate(DataUpdate.UpdateType.DELETE, NAME),
				new DataUpdate(DataUpdate.UpdateType.DELETE_QUERY, "CONSTRUCT { ?s <http://ex.org/knows> ?o } WHERE { ?s <http://ex.org/knows> ?o }")));
		core.handle();
		assertFalse(holds(core, NAME) || holds(core, KNOWS));

		Pseudonym recipient = new Pseudonym("00112233445566778899aabbccddeeff00112233");
		// The transfer arrives under INTENT_TRANSFER_DATA, for which handle has no branch, so NAME
		// must stay out of the model, as the last assertion checks.
		binder.executeTransfer(recipient, Arrays.asList(new DataUpdate(DataUpdate.UpdateType.INSERT, NAME)));
		core.handle();
		Intent transfer = core.received(IConstants.INTENT_TRANSFER_DATA).get(0);
		assertEquals(recipient.asString(), transfer.getStringExtra(IConstants.EXTRA_PSEUDONYM));
		assertEquals(Arrays.asList(new DataUpdate(DataUpdate.UpdateType.INSERT, NAME)),
				transfer.<ParcelableUpdates>getParcelableExtra(IConstants.EXTRA_DATA).getUpdates());
		assertFalse(holds(core, NAME));
	}

	private static List<DataUpdate> roundTrip(Parcel parcel) {
		// Writing leaves the position at the end of the data, so it must be rewound before the
		// creator reads.
		parcel.setDataPosition(0);
		return ParcelableUpdates.CREATOR.createFromParcel(parcel).getUpdates();
	}

	@Test
	public void updatesSurviveAParcelInOrderWithSharedStrings() {
		// KNOWS and NAME share the subject IRI, so the round trip also covers the same string
		// appearing in two updates.
		List<DataUpdate> updates = Arrays.asList(new DataUpdate(DataUpdate.UpdateType.DELETE, KNOWS),
				new DataUpdate(DataUpdate.UpdateType.DELETE_QUERY, "CONSTRUCT { ?s ?p ?o } WHERE { ?s ?p ?o }"),
				new DataUpdate(DataUpdate.UpdateType.INSERT, NAME));
		Parcel parcel = Parcel.obtain();
		new ParcelableUpdates(updates).writeToParcel(parcel, 0);

		assertEquals(updates, roundTrip(parcel));
	}

	@Test
	public void aParcelWithAnIndexOutsideTheStringsIsRejected() {
		Parcel parcel = Parcel.obtain();
		// Hand-built parcel: a count, a single-string array, a count of one, then an int array
		// that opens with DELETE_QUERY's ordinal and a 1; the 1 is the index meant to fall outside
		// the one-string array, so reading must throw BadParcelableException.
		parcel.writeInt(1);
		parcel.writeStringArray(new String[] { "only" });
		parcel.writeInt(1);
		parcel.writeIntArray(new int[] { DataUpdate.UpdateType.DELETE_QUERY.ordinal(), 1, 0, 0, 0, 0, 0 });
		try {
			roundTrip(parcel);
			fail();
		} catch (BadParcelableException expected) {
		}
	}
}
