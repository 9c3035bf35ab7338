package eu.cysaria.example.launcher;

import android.app.PendingIntent;
import android.content.Intent;

import eu.cysaria.sdk.api.android.AbstractRegistration;
import eu.cysaria.sdk.api.android.AbstractService;

/**
 * This class is responsible for the communication between the core cysaria
 * application and the launcher application. The training configuration is
 * application specific and thus not part of the SDK.
 */
public class LauncherService extends AbstractService {

	/**
	 * Also used as the log tag by LauncherProvider and by the base class.
	 */
	public static final String SERVICE_NAME = "LauncherService";

	/**
	 * Creates the service, using the name of the current class.
	 */
	public LauncherService() {
		super(SERVICE_NAME);
	}

	/**
	 * Generates the registration of the application. The registration
	 * indicates what kind of data storage access the application needs.
	 */
	@Override
	public AbstractRegistration getRegistration() {
		// getResources and getApplicationContext below resolve to the enclosing service, and they
		// are read each time the platform asks for a value.
		return new AbstractRegistration() {

			/**
			 * @return The name of the application, taken from the resources.
			 */
			@Override
			public String getApplicationName() {
				return getResources().getString(R.string.activity_name);
			}

			/**
			 * @return A user-readable text describing the purpose of the
			 *         application, taken from the resources.
			 */
			@Override
			public String getApplicationDescription() {
				return getResources().getString(R.string.application_description);
			}

			/**
			 * @return The pending intent which opens the launcher activity as
			 *         settings page.
			 */
			@Override
			public PendingIntent getApplicationSettings() {
				// Request code 1 keeps this apart from the widget's PendingIntent for the same
				// activity, which uses code 2.
				return PendingIntent.getActivity(getApplicationContext(), 1,
						new Intent(getApplicationContext(), LauncherActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
			}

			/**
			 * @return True to request access to the local data storage.
			 */
			@Override
			public boolean requiresStorage() {
				return true;
			}

			/**
			 * @return True to request the right to send queries.
			 */
			@Override
			public boolean requiresQueries() {
				return true;
			}

			/**
			 * @return True to request the right to provide recognition
			 *         configurations.
			 */
			@Override
			public boolean requiresRecognition() {
				// requiresTransfers keeps its default of false.
				return true;
			}
		}; /* End of return value. */
	}

}
