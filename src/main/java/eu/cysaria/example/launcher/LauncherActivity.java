package eu.cysaria.example.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import eu.cysaria.sdk.api.android.IConstants;
import eu.cysaria.sdk.api.android.IService;
import eu.cysaria.sdk.api.android.RecognitionReceiver;

/**
 * The screen of the launcher application. Opened from the widget, with the
 * extra classifier set, it recognises spoken commands; opened as settings
 * page, it trains them by keeping the voiceprints the pipeline broadcasts.
 */
public class LauncherActivity extends Activity implements ServiceConnection {

	/**
	 * The action under which both pipelines broadcast their results.
	 */
	public static final String ACTION = "cysaria.launcher";

	/**
	 * The sampling rate the comment of TrainingConfiguration assumes.
	 */
	private static final String RATE = "8000";

	private static final String TRAINING = "training";
	private static final String CLASSIFIER = "classifier";
	private static final String VOICEPRINTS = "voiceprints";

	private boolean classifier;
	private IService service;

	/**
	 * Keeps the voiceprints in training mode and shows the matched class in
	 * classifier mode.
	 */
	private final RecognitionReceiver receiver = new RecognitionReceiver() {
		@Override
		public void onResult(Context context, Intent result) {
			String value = result.getStringExtra(IConstants.EXTRA_DATA);
			if (classifier) {
				((TextView) findViewById(R.id.result)).setText(getString(R.string.matched, value));
			} else {
				String voiceprints = getVoiceprints();
				voiceprints = voiceprints.isEmpty() ? value : voiceprints + "\n" + value;
				getSettings().edit().putString(VOICEPRINTS, voiceprints).apply();
				showVoiceprints();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);

		classifier = getIntent().getBooleanExtra(CLASSIFIER, false);
		((TextView) findViewById(R.id.mode)).setText(classifier ? R.string.mode_classifier : R.string.mode_training);
		showVoiceprints();

		registerReceiver(receiver, new IntentFilter(ACTION), Context.RECEIVER_EXPORTED);
		bindService(new Intent(this, LauncherService.class), this, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		unbindService(this);
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Replaces the configuration of the other mode by the one of this mode.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		service = (IService) binder;
		service.removeConfiguration(classifier ? TRAINING : CLASSIFIER);

		if (classifier && !service.getConfigurations().contains(CLASSIFIER)) {
			ClassifierConfiguration configuration = new ClassifierConfiguration();
			configuration.rate = RATE;
			configuration.voiceprints = getVoiceprints();
			service.addConfiguration(configuration.createConfiguration(CLASSIFIER));
		} else if (!classifier && !service.getConfigurations().contains(TRAINING)) {
			TrainingConfiguration configuration = new TrainingConfiguration();
			configuration.rate = RATE;
			service.addConfiguration(configuration.createConfiguration(TRAINING));
		}

		((TextView) findViewById(R.id.configurations)).setText(getString(R.string.configurations, service.getConfigurations()));
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		service = null;
	}

	private SharedPreferences getSettings() {
		return getSharedPreferences(LauncherService.SERVICE_NAME, MODE_PRIVATE);
	}

	/**
	 * @return The kept voiceprints, one a line.
	 */
	private String getVoiceprints() {
		return getSettings().getString(VOICEPRINTS, "");
	}

	private void showVoiceprints() {
		String voiceprints = getVoiceprints();
		((TextView) findViewById(R.id.result)).setText(getString(R.string.voiceprints, voiceprints.isEmpty() ? 0 : voiceprints.split("\n").length));
	}
}
