package eu.cysaria.sdk.api.android;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents an Android-specific wrapper for application registrations.
 * 
 *
 */
public class ParcelableRegistration implements Parcelable {

	/**
	 * Android finds this factory through the field name CREATOR, so it must keep that name and
	 * stay public static.
	 */
	public static final Parcelable.Creator<ParcelableRegistration> CREATOR = new Parcelable.Creator<ParcelableRegistration>() {

		public ParcelableRegistration createFromParcel(Parcel parcel) {
			return new ParcelableRegistration(parcel);
		}

		public ParcelableRegistration[] newArray(int size) {
			return new ParcelableRegistration[size];
		}

	};

	private String applicationName;
	private String applicationDescription;
	private PendingIntent applicationSettings;

	private boolean requiresStorage;
	private boolean requiresQueries;
	private boolean requiresTransfer;
	private boolean requiresRecognition;

	/**
	 * Creates a parcelable representation of the given registration object.
	 * 
	 * @param registration
	 */
	public ParcelableRegistration(AbstractRegistration registration) {
		applicationName = registration.getApplicationName();
		applicationDescription = registration.getApplicationDescription();
		applicationSettings = registration.getApplicationSettings();
		requiresStorage = registration.requiresStorage();
		requiresQueries = registration.requiresQueries();
		requiresTransfer = registration.requiresTransfers();
		requiresRecognition = registration.requiresRecognition();
	}

	/**
	 * Creates a parcelable out of the given parcel.
	 * 
	 * @param parcel
	 */
	private ParcelableRegistration(Parcel parcel) {
		readFromParcel(parcel);
	}

	/** @return the applicationName */
	public String getApplicationName() {
		return applicationName;
	}

	/** @return the applicationDescription */
	public String getApplicationDescription() {
		return applicationDescription;
	}

	/** @return the applicationSettings */
	public PendingIntent getApplicationSettings() {
		return applicationSettings;
	}

	/** @return whether the application requires storage */
	public boolean requiresStorage() {
		return requiresStorage;
	}

	/** @return whether the application requires queries */
	public boolean requiresQueries() {
		return requiresQueries;
	}

	/** @return whether the application requires transfers */
	public boolean requiresTransfers() {
		return requiresTransfer;
	}

	/** @return whether the application requires recognition */
	public boolean requiresRecognition() {
		return requiresRecognition;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Fills this object with the content of the given parcel.
	 * 
	 * @param parcel
	 */
	private void readFromParcel(Parcel parcel) {
		// Fields are read in exactly the order writeToParcel writes them. Any change to one method
		// must be mirrored in the other.
		applicationName = parcel.readString();
		applicationDescription = parcel.readString();
		// Uses this class's loader to unmarshal the PendingIntent. A null PendingIntent written by
		// writeParcelable comes back as null.
		applicationSettings = parcel.readParcelable(getClass().getClassLoader());
		// The flag order is queries, recognition, storage, transfer, as written in writeToParcel,
		// not the field declaration order. The array length must stay 4, since a length different
		// from the written array makes the read fail.
		boolean[] requires = new boolean[4];
		parcel.readBooleanArray(requires);
		requiresQueries = requires[0];
		requiresRecognition = requires[1];
		requiresStorage = requires[2];
		requiresTransfer = requires[3];
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(applicationName);
		parcel.writeString(applicationDescription);
		parcel.writeParcelable(applicationSettings, 0);
		parcel.writeBooleanArray(new boolean[] { requiresQueries, requiresRecognition, requiresStorage, requiresTransfer });
	}

}
