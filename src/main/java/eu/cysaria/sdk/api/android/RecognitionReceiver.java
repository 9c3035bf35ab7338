/*
 * Base receiver that turns broadcast intents into callbacks that subclasses override; every hook
 * is empty by default. For the notification action, the int message extra selects the callback,
 * and it runs once for each configuration entry that belongs to this app. Any other action goes to
 * onResult. onReceive is final, so subclasses change behaviour only through the hooks.
 */
package eu.cysaria.sdk.api.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RecognitionReceiver extends BroadcastReceiver {

	public static final String INTENT_ACTION = "eu.cysaria.recognition.notification";

	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_CONFIGURATION = "configurations";

	/**
	 * The int sent under EXTRA_MESSAGE is an ordinal of this enum, so reordering the constants
	 * changes which callback runs.
	 */
	public static enum MESSAGE {
		DENIED, STARTED, STOPPED, ADDED, REMOVED, FAILED
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		if (INTENT_ACTION.equals(intent.getAction())) {
			// A missing extra gives -1, which the range check below drops, as it drops any value
			// outside the enum, so no callback runs.
			int type = intent.getIntExtra(EXTRA_MESSAGE, -1);
			// A missing array means no callback at all, even when the message type is valid.
			String[] configurations = intent.getStringArrayExtra(EXTRA_CONFIGURATION);
			if (configurations != null) {
				for (int i = 0; i < configurations.length; i++) {
					String configuration = configurations[i];
					// Only entries starting with this app's package name and a dot are handled. The
					// package name and the dot are stripped before the callback: package "a.b" and
					// entry "a.b.walk" give "walk".
					if (configuration.startsWith(context.getPackageName() + ".")) {
						configuration = configuration.substring(context.getPackageName().length() + 1);

						if (type >= 0 && type < MESSAGE.values().length) {
							MESSAGE m = MESSAGE.values()[type];
							switch (m) {
							case DENIED:
								onDeny(context, configuration);
								break;
							case STARTED:
								onStart(context, configuration);
								break;
							case STOPPED:
								onStop(context, configuration);
								break;
							case REMOVED:
								onRemove(context, configuration);
								break;
							case ADDED:
								onAdd(context, configuration);
								break;
							case FAILED:
								onFail(context, configuration);
								break;
							default:
								break;
							}
						}
					}
				}
			}
		} else {
			// Every intent whose action differs from INTENT_ACTION, including one with a null
			// action, lands here unchanged.
			onResult(context, intent);
		}

	}

	/**
	 * @param context
	 */
	public void onDeny(Context context, String configuration) {
	}

	/**
	 * @param context
	 */
	public void onRemove(Context context, String configuration) {
	}

	/**
	 * @param context
	 */
	public void onAdd(Context context, String configuration) {
	}

	/**
	 * @param context
	 */
	public void onStart(Context context, String configuration) {
	}

	/**
	 * @param context
	 */
	public void onStop(Context context, String configuration) {
	}

	/**
	 * @param context
	 */
	public void onFail(Context context, String configuration) {
	}

	/**
	 * @param context
	 * @param result 
	 */
	public void onResult(Context context, Intent result) {
	}

}
