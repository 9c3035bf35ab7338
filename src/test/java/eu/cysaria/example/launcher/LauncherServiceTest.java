/*
 * Drives LauncherService through CoreStandIn, the core side of its intent exchange. The first test
 * follows start, stop and a restart, checking the registration the service hands over and that a
 * configuration added beforehand reaches core again. The second test checks that a start intent
 * from a foreign package changes nothing.
 */
package eu.cysaria.example.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import eu.cysaria.application.app.CoreStandIn;
import eu.cysaria.sdk.api.android.IConstants;
import eu.cysaria.sdk.api.android.ParcelableRegistration;

import mobi.ixrora.recognition.configuration.RecognitionConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherServiceTest {

	@Test
	public void coreStartRegistersAndResendsConfigurationsStopAndRestart() {
		LauncherService service = Robolectric.buildService(LauncherService.class).create().get();
		CoreStandIn core = new CoreStandIn(service);
		service.addConfiguration(new RecognitionConfiguration("walk"));
		// The configuration added before the start is handled and then cleared from core, so
		// finding "walk" after start() shows that the start sent it again.
		core.handle();
		core.configurations.clear();

		core.start();

		assertTrue(service.isStarted());
		ParcelableRegistration registration = core.registration;
		assertEquals(service.getString(R.string.activity_name), registration.getApplicationName());
		assertEquals(service.getString(R.string.application_description), registration.getApplicationDescription());
		assertEquals(LauncherActivity.class.getName(),
				shadowOf(registration.getApplicationSettings()).getSavedIntent().getComponent().getClassName());
		assertTrue(registration.requiresStorage() && registration.requiresQueries() && registration.requiresRecognition());
		assertFalse(registration.requiresTransfers());
		assertTrue(core.configurations.containsKey("walk"));

		core.stop();
		assertFalse(service.isStarted());

		core.configurations.clear();
		// A null intent is what the system passes when it re-creates a started service. With no
		// call from core, the service must register once more and resend "walk".
		service.onStartCommand(null, 0, 2);
		core.handle();
		assertTrue(service.isStarted());
		// There are two registrations: one from core.start() above and one from this restart.
		assertEquals(2, core.received(IConstants.INTENT_SET_REGISTRATION).size());
		assertTrue(core.configurations.containsKey("walk"));
	}

	@Test
	public void intentsFromOtherSendersAreIgnored() throws Exception {
		LauncherService service = Robolectric.buildService(LauncherService.class).create().get();
		CoreStandIn core = new CoreStandIn(service);
		// Started intents carry no caller, so only the permission keeps other apps from starting it.
		assertEquals(IConstants.CYSARIA_PERMISSION,
				service.getPackageManager().getServiceInfo(new ComponentName(service, LauncherService.class), 0).permission);
		// Uid 10998 is made to belong to another package, and sendAs delivers the start intent as
		// if it came from that uid.
		shadowOf(service.getPackageManager()).setPackagesForUid(10998, "com.example.other");

		core.sendAs(10998, new Intent(IConstants.INTENT_START_APPLICATION));

		assertFalse(service.isStarted());
		assertNull(core.registration);
	}
}
