package eu.cysaria.sdk.api.android;

import android.app.PendingIntent;

/**
 * Describes the needs of an application in a single registration object which
 * is sent to the cysaria platform.
 */
public abstract class AbstractRegistration {

	/**
	 * Provides the name of the application.
	 *
	 * @return The name of the application for which the configurations should
	 *         be displayed.
	 */
	public abstract String getApplicationName();

	/**
	 * Provides a user-readable text describing the purpose of the application.
	 * By default, null is returned.
	 *
	 * @return A user-readable text describing the purpose of the application.
	 */
	public String getApplicationDescription() {
		// Null means there is no description, so readers of the registration must accept null.
		return null;
	}

	/**
	 * Provides a pending intent which opens the settings page of the
	 * application. By default, null is returned, meaning there is no settings
	 * page.
	 *
	 * @return The pending intent which opens the settings page.
	 */
	public PendingIntent getApplicationSettings() {
		// Null means the application has no settings page.
		return null;
	}

	/**
	 * Indicates whether the application requests access to the local data
	 * storage.
	 *
	 * @return True to request access to arbitrary local data, false otherwise.
	 */
	public boolean requiresStorage() {
		// Every right defaults to false, so a subclass requests only the rights it overrides.
		return false;
	}

	/**
	 * Indicates whether the application requests the right to send queries.
	 *
	 * @return True, if the application is allowed to direct any query to any
	 *         repository, false otherwise.
	 */
	public boolean requiresQueries() {
		return false;
	}

	/**
	 * Indicates whether the application requests the right to transfer data
	 * from the local data storage.
	 *
	 * @return True, if the application is allowed to transmit data from the
	 *         local data storage to any repository, false otherwise.
	 */
	public boolean requiresTransfers() {
		// Separate from requiresQueries: sending local data out and asking queries are distinct
		// rights.
		return false;
	}

	/**
	 * Indicates whether the application provides recognition configurations.
	 *
	 * @return True, if the application allows capturing data, false otherwise.
	 */
	public boolean requiresRecognition() {
		// Separate from requiresStorage: capturing data and accessing storage are requested
		// independently.
		return false;
	}
}
