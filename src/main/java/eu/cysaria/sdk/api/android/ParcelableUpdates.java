/*
 * Carries a list of data updates through a parcel. Each update becomes a 7-int record: the update
 * type ordinal, then either an index to a query string or, for each of subject, predicate and
 * object, a node type ordinal and an index to its value string. Strings go into a table built with
 * StringIndex and are written before the records. On reading, every ordinal and index is
 * bounds-checked, so malformed input raises BadParcelableException.
 */
package eu.cysaria.sdk.api.android;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import eu.cysaria.sdk.rdf.DataNode;
import eu.cysaria.sdk.rdf.DataTriple;
import eu.cysaria.sdk.rdf.DataUpdate;
import eu.cysaria.util.StringIndex;

import java.util.ArrayList;
import java.util.List;

public class ParcelableUpdates implements Parcelable {

	/**
	 * Slot 1 serves both as QUERY_VALUE and as SUBJECT_NODE_TYPE; this works because delete-query
	 * records use only slots 0 and 1 and leave slots 2 to 6 at zero.
	 */
	private static final int UPDATE_TYPE = 0;
	private static final int QUERY_VALUE = 1;

	private static final int SUBJECT_NODE_TYPE = 1;
	private static final int SUBJECT_NODE_VALUE = 2;
	private static final int PREDICATE_NODE_TYPE = 3;
	private static final int PREDICATE_NODE_VALUE = 4;	
	private static final int OBJECT_NODE_TYPE = 5;
	private static final int OBJECT_NODE_VALUE = 6;
	private static final int UPDATE_LENGTH = 7;

	public static final Parcelable.Creator<ParcelableUpdates> CREATOR = new Parcelable.Creator<ParcelableUpdates>() {

		public ParcelableUpdates createFromParcel(Parcel parcel) {
			return new ParcelableUpdates(parcel);
		}

		public ParcelableUpdates[] newArray(int size) {
			return new ParcelableUpdates[size];
		}
	};

	private final List<DataUpdate> updates;

	@Override
	public int describeContents() {
		return 0;
	}

	public ParcelableUpdates(List<DataUpdate> updates) {
		this.updates = updates;
	}

	public List<DataUpdate> getUpdates() {
		return updates;
	}

	private ParcelableUpdates(Parcel parcel) {
		// The final list is created here because readFromParcel fills it rather than assigning it.
		updates = new ArrayList<DataUpdate>();
		readFromParcel(parcel);
	}

	/**
	 * Reads the object data from a given parcel.
	 *
	 * @param parcel
	 */
	private void readFromParcel(Parcel parcel) {
		int stringLength = readCount(parcel);
		String[] strings = new String[stringLength];
		parcel.readStringArray(strings);

		int updateLength = readCount(parcel);
		// One buffer is reused for every record; each record's values go into new objects before
		// the next read overwrites it, and readIntArray needs each written array to have exactly
		// UPDATE_LENGTH ints.
		int[] update = new int[UPDATE_LENGTH];
		while (updateLength-- > 0) {
			parcel.readIntArray(update);
			// elementAt turns a bad ordinal or string index into BadParcelableException instead of
			// an array index error.
			DataUpdate.UpdateType type = elementAt(DataUpdate.UpdateType.values(), update[UPDATE_TYPE]);
			if (type == DataUpdate.UpdateType.DELETE_QUERY) {
				updates.add(new DataUpdate(type, elementAt(strings, update[QUERY_VALUE])));
			} else {
				DataNode subject = new DataNode(elementAt(DataNode.NodeType.values(), update[SUBJECT_NODE_TYPE]), elementAt(strings, update[SUBJECT_NODE_VALUE]));
				DataNode predicate = new DataNode(elementAt(DataNode.NodeType.values(), update[PREDICATE_NODE_TYPE]), elementAt(strings, update[PREDICATE_NODE_VALUE]));
				DataNode object = new DataNode(elementAt(DataNode.NodeType.values(), update[OBJECT_NODE_TYPE]), elementAt(strings, update[OBJECT_NODE_VALUE]));
				DataTriple triple = new DataTriple(subject, predicate, object);
				updates.add(new DataUpdate(type, triple));
			}
		}
	}

	/**
	 * Bounds a count by the remaining bytes over four before it sizes an array or drives the loop.
	 */
	private static int readCount(Parcel parcel) {
		int count = parcel.readInt();
		if (count < 0 || count > parcel.dataAvail() / 4) {
			throw new BadParcelableException("Invalid element count: " + count);
		}
		return count;
	}

	private static <T> T elementAt(T[] array, int index) {
		if (index < 0 || index >= array.length) {
			throw new BadParcelableException("Invalid index: " + index);
		}
		return array[index];
	}

	/**
	 * Writes the object data to the given parcel.
	 *
	 * @param parcel
	 * @param flags
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		StringIndex index = new StringIndex();
		List<int[]> values = new ArrayList<int[]>(updates.size());

		// Records are built from the last update backwards, and the loop at the end writes them
		// backwards again, so they leave in the original order: [u0, u1] builds [v1, v0] and
		// writes v0 then v1.
		for (int i = updates.size() - 1; i >= 0; i--) {
			DataUpdate u = updates.get(i);
			int[] value = new int[UPDATE_LENGTH];
			value[UPDATE_TYPE] = u.getType().ordinal();
			if (u.getType() == DataUpdate.UpdateType.DELETE_QUERY) {
				value[QUERY_VALUE] = index.addString(u.getQuery());
			} else {
				value[SUBJECT_NODE_TYPE] = u.getTriple().getSubject().getType().ordinal();
				value[SUBJECT_NODE_VALUE] = index.addString(u.getTriple().getSubject().getValue());
				value[PREDICATE_NODE_TYPE] = u.getTriple().getPredicate().getType().ordinal();
				value[PREDICATE_NODE_VALUE] = index.addString(u.getTriple().getPredicate().getValue());
				value[OBJECT_NODE_TYPE] = u.getTriple().getObject().getType().ordinal();
				value[OBJECT_NODE_VALUE] = index.addString(u.getTriple().getObject().getValue());

			}
			values.add(value);
		}

		String[] strings = index.getStrings();
		// The count precedes the array so the reader can allocate before readStringArray fills it.
		parcel.writeInt(strings.length);
		parcel.writeStringArray(strings);
		parcel.writeInt(values.size());
		for (int i = values.size() - 1; i >= 0; i--) {
			parcel.writeIntArray(values.get(i));
		}
	}

}
