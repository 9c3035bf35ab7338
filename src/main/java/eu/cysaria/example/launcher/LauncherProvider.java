/*
 * Responds to each widget update request by building the widget layout, making taps on both its
 * text and image views open the launcher activity, and pushing those views to every widget of this
 * provider.
 */
package eu.cysaria.example.launcher;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

/**
 * This is the application widget handler of the launcher application. Clicking
 * the widget opens the launcher activity.
 */
public class LauncherProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		Log.i(LauncherService.SERVICE_NAME, "Updating widgets due to external request.");

		RemoteViews remoteViews = new RemoteViews(context.getApplicationContext().getPackageName(),
				R.layout.widget_launcher);

		/* Create the pending intent. */
		Intent intent = new Intent(context.getApplicationContext(), LauncherActivity.class);
		intent.putExtra("classifier", true);
		// Request code 2 differs from the 1 the service uses for its pending intent to the same
		// activity; extras don't tell pending intents apart, so a shared code would let
		// FLAG_UPDATE_CURRENT overwrite one's extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 2, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		/* Set the event handler. */
		remoteViews.setOnClickPendingIntent(R.id.text, pendingIntent);
		remoteViews.setOnClickPendingIntent(R.id.image, pendingIntent);

		/* Update the application widget. */
		ComponentName componentName = new ComponentName(context.getApplicationContext(), LauncherProvider.class);
		// Updating by component name applies the views to all widgets of this provider, not only
		// those in appWidgetIds.
		AppWidgetManager.getInstance(context.getApplicationContext()).updateAppWidget(componentName, remoteViews);
	}
}
