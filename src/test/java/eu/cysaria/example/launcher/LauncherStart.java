/*
 * Runs the launcher from start to end and prints each step. Core starts the service and the
 * registration is shown, then a widget click opens LauncherActivity. A broadcast of a recognized
 * class updates the activity's screen, and the registration's settings PendingIntent opens the
 * activity once more. The two fields are set at the top of start() and used by open(), so open()
 * only works after them.
 */
package eu.cysaria.example.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import eu.cysaria.application.app.CoreStandIn;
import eu.cysaria.sdk.api.android.ParcelableRegistration;

import mobi.ixrora.recognition.configuration.RecognitionConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the launcher app under Robolectric, with the core app's stand-in, and prints what happens:
 * mvn -B test -Dtest=LauncherStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class LauncherStart {

	private Application application;
	private CoreStandIn core;

	@Test
	public void start() throws Exception {
		application = RuntimeEnvironment.getApplication();
		LauncherService service = Robolectric.buildService(LauncherService.class).create().get();
		// Any bindService call for the LauncherService component then gets the binder of this very
		// instance, so a binding component talks to the same service core uses.
		shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, LauncherService.class), service.onBind(null));
		core = new CoreStandIn(service);
		core.start();
		ParcelableRegistration registration = core.registration;
		System.out.println("Core received the registration of '" + registration.getApplicationName() + "': " + registration.getApplicationDescription());
		System.out.println("  rights: storage " + registration.requiresStorage() + ", queries " + registration.requiresQueries()
				+ ", transfers " + registration.requiresTransfers() + ", recognition " + registration.requiresRecognition());

		AppWidgetManager manager = AppWidgetManager.getInstance(application);
		int widget = shadowOf(manager).createWidget(LauncherProvider.class, R.layout.widget_launcher);
		System.out.println("Widget shows '" + ((TextView) shadowOf(manager).getViewFor(widget).findViewById(R.id.text)).getText() + "'; clicking it.");
		// The click leaves an activity intent queued, and open() takes it.
		shadowOf(manager).getViewFor(widget).findViewById(R.id.text).performClick();
		LauncherActivity activity = open();

		System.out.println("The recognition engine broadcasts the class 'mail'.");
		application.sendBroadcast(new Intent(LauncherActivity.ACTION).putExtra("data", "mail"));
		// The broadcast is only delivered once the main looper idles, so the screen is printed
		// after that.
		shadowOf(Looper.getMainLooper()).idle();
		print(activity);

		System.out.println("Opening the settings page from the registration.");
		// The settings entry is a PendingIntent. Sending it queues another activity start, which
		// open() picks up.
		registration.getApplicationSettings().send();
		open();
	}

	/**
	 * Builds the activity from the next started intent through create, start and resume, then runs
	 * queued main-thread work. It lets core handle what it was sent, prints each configuration
	 * core holds with its component and link counts, and finally prints the screen.
	 */
	private LauncherActivity open() {
		Intent intent = shadowOf(application).getNextStartedActivity();
		LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		core.handle();
		for (RecognitionConfiguration configuration : core.configurations.values()) {
			System.out.println("Core holds the configuration '" + configuration.getName() + "' with " + configuration.getComponents().size()
					+ " components and " + configuration.getLinks().size() + " links.");
		}
		print(activity);
		return activity;
	}

	/**
	 * Prints the text of the mode, configurations and result views, one per line.
	 */
	private static void print(LauncherActivity activity) {
		System.out.println("Screen:");
		for (int view : new int[] { R.id.mode, R.id.configurations, R.id.result }) {
			System.out.println("  " + ((TextView) activity.findViewById(view)).getText());
		}
	}
}
