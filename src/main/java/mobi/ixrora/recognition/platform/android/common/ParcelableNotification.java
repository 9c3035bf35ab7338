/*
 * Wraps a timestamp, an action code and a list of configuration names so they can travel in a
 * Parcel. On the wire the order is time, then the list, then the action, and readFromParcel
 * mirrors that order.
 */
package mobi.ixrora.recognition.platform.android.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.List;

public class ParcelableNotification implements Parcelable {

    private long time;
    private int action;
    private List<String> configurations;

    /**
     * The action is carried as a plain int; nothing checks that a value read from a parcel lies in
     * 0..3.
     */
    public static final int ACTION_CONFIGURATION_ADDED = 0;
    public static final int ACTION_CONFIGURATION_REMOVED = 1;
    public static final int ACTION_CONFIGURATION_STARTED = 2;
    public static final int ACTION_CONFIGURATION_STOPPED = 3;

    public static final Creator<ParcelableNotification> CREATOR = new Creator<ParcelableNotification>() {
        public ParcelableNotification createFromParcel(Parcel parcel) {
            return new ParcelableNotification(parcel);
        }

        public ParcelableNotification[] newArray(int size) {
            return new ParcelableNotification[size];
        }
    };

    private ParcelableNotification(Parcel parcel) {
        readFromParcel(parcel);
    }

    public ParcelableNotification(long time, int action, List<String> configurations) {
        this.time = time;
        this.action = action;
        this.configurations = configurations;
    }

    public long getTime() {
        return time;
    }

    public int getAction() {
        return action;
    }
    
    public List<String> getConfigurations() {
        return configurations;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The list is written before the action, and readFromParcel reads in the same order.
     * Reordering only one side would make the reader misread list data as the action.
     */
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeLong(time);
        parcel.writeStringList(configurations);
        parcel.writeInt(action);
    }

    private void readFromParcel(Parcel parcel) {
        this.time = parcel.readLong();
        // readStringList fills an existing list, so an empty LinkedList must exist before the
        // call.
        this.configurations = new LinkedList<String>();
        parcel.readStringList(this.configurations);
        this.action = parcel.readInt();
    }
}
