/*
 * Runs LauncherActivity under Robolectric against a LauncherService whose binder is registered for
 * bindService. The tests check which recognition configurations reach core.configurations and how
 * broadcast results are stored or shown. Each test opens the activity with an intent, idles the
 * main looper so the connection is made, and then calls core.handle before reading the
 * configurations.
 */
package eu.cysaria.example.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import eu.cysaria.application.app.CoreStandIn;

import mobi.ixrora.recognition.configuration.ComponentConfiguration;
import mobi.ixrora.recognition.configuration.ParameterConfiguration;
import mobi.ixrora.recognition.configuration.RecognitionConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	private Application application;
	private CoreStandIn core;

	@Before
	public void startService() {
		application = RuntimeEnvironment.getApplication();
		LauncherService service = Robolectric.buildService(LauncherService.class).create().get();
		core = new CoreStandIn(service);
		core.start();
		// The activity's bindService then receives this service's binder in onServiceConnected,
		// which casts it to IService.
		shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, LauncherService.class), service.onBind(null));
	}

	private LauncherActivity open(Intent intent) {
		LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
		// Idling delivers the pending service connection, so onServiceConnected has run before
		// core.handle.
		shadowOf(Looper.getMainLooper()).idle();
		core.handle();
		return activity;
	}

	private void broadcast(String value) {
		// The intent uses the action the activity's receiver is registered for, and idling
		// delivers it before the asserts.
		application.sendBroadcast(new Intent(LauncherActivity.ACTION).putExtra("data", value));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Looks through every parameter of every component and returns the value of the named
	 * parameter of the named component, or null if there is none.
	 */
	private static String parameter(RecognitionConfiguration configuration, String component, String name) {
		for (ComponentConfiguration c : configuration.getComponents()) {
			for (ParameterConfiguration p : c.getParameters()) {
				if (c.getName().equals(component) && p.getName().equals(name)) {
					return p.getValue();
				}
			}
		}
		return null;
	}

	@Test
	public void trainingSendsItsPipelineAndKeepsBroadcastVoiceprints() {
		open(new Intent(application, LauncherActivity.class));

		// With no classifier extra the activity trains, and the test expects rate 8000 on the
		// AudioSensor component.
		assertEquals("8000", parameter(core.configurations.get("training"), "AudioSensor", "component.samplingRate"));
		broadcast("1 2 3");
		broadcast("4 5 6");
		// The second result is appended after a newline, so the two voiceprints end up one a line.
		assertEquals("1 2 3\n4 5 6", application.getSharedPreferences(LauncherService.SERVICE_NAME, Context.MODE_PRIVATE).getString("voiceprints", null));
	}

	@Test
	public void classifierSendsTheKeptVoiceprintsReplacesTrainingAndShowsTheMatch() {
		application.getSharedPreferences(LauncherService.SERVICE_NAME, Context.MODE_PRIVATE).edit().putString("voiceprints", "1 2 3\n4 5 6").commit();
		// Opening in training mode first leaves a training configuration on the service, which the
		// classifier open must remove.
		open(new Intent(application, LauncherActivity.class));

		LauncherActivity activity = open(new Intent(application, LauncherActivity.class).putExtra("classifier", true));

		assertFalse(core.configurations.containsKey("training"));
		assertEquals("1 2 3\n4 5 6", parameter(core.configurations.get("classifier"), "VoiceprintMatcher", "component.voiceprints"));
		broadcast("mail");
		assertTrue(((TextView) activity.findViewById(R.id.result)).getText().toString().contains("mail"));
	}
}
