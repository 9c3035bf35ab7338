/*
 * Checks that clicking either the text or the image of the widget LauncherProvider fills starts
 * LauncherActivity with the boolean extra "classifier" set to true. WidgetHostShadow is registered
 * in @Config so the views the provider gives for its component reach the widget created here.
 */
package eu.cysaria.example.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class LauncherProviderTest {

	@Test
	public void widgetTextAndImageOpenTheClassifier() {
		Application application = RuntimeEnvironment.getApplication();
		AppWidgetManager manager = AppWidgetManager.getInstance(application);
		int id = shadowOf(manager).createWidget(LauncherProvider.class, R.layout.widget_launcher);
		View widget = shadowOf(manager).getViewFor(id);

		for (int view : new int[] { R.id.text, R.id.image }) {
			widget.findViewById(view).performClick();
			// Idling runs what the click posted on the main looper, and only then is the started
			// activity queued. getNextStartedActivity removes the entry it returns, so each pass
			// of the loop reads the intent from its own click.
			shadowOf(Looper.getMainLooper()).idle();
			Intent opened = shadowOf(application).getNextStartedActivity();
			assertEquals(LauncherActivity.class.getName(), opened.getComponent().getClassName());
			assertTrue(opened.getBooleanExtra("classifier", false));
		}
	}
}
