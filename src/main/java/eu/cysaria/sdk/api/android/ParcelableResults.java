/*
 * Splits a compact query result (variable names, a string table and integer solution rows) into a
 * sequence of parcelable chunks sized by an estimate, and joins such a sequence back into one
 * result. createParcelables fills three working lists and, whenever the running estimate passes
 * MAX_SIZE, flushes them into a chunk flagged not last; the final chunk is flagged last.
 * createResults concatenates the chunks per category in list order. writeToParcel and
 * readFromParcel must keep the same field order.
 */
package eu.cysaria.sdk.api.android;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import eu.cysaria.sdk.data.CompactSparqlQueryResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents compact results as a parcelable object to forward them to the
 * application via binder.
 * 
 *
 */
public class ParcelableResults implements Parcelable {

    /**
     * Weights for the size estimate in createParcelables, not exact parcel byte counts.
     */
    private static final int INT_SIZE = 8;
    private static final int CHAR_SIZE = 4;
    // 500 KB
    private static final int MAX_SIZE = 512000;

    public static final Parcelable.Creator<ParcelableResults> CREATOR = new Parcelable.Creator<ParcelableResults>() {

        public ParcelableResults createFromParcel(Parcel parcel) {
            return new ParcelableResults(parcel);
        }

        public ParcelableResults[] newArray(int size) {
            return new ParcelableResults[size];
        }
    };

    /**
     * Each chunk holds only its own slice of variables, strings and solution rows; last marks the
     * final chunk of a sequence.
     */
    private String[] variables;
    private String[] strings;
    private List<int[]> solutions;
    private boolean last;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Constructs a parcelable object containing the given parameters.
     *
     * @param variables
     * @param strings
     * @param solutions
     * @param last
     */
    private ParcelableResults(String[] variables, String[] strings, List<int[]> solutions, boolean last) {
        this.variables = variables;
        this.strings = strings;
        this.solutions = solutions;
        this.last = last;
    }

    public boolean isLast() {
        return last;
    }

    /**
     * Creates a parcelable object out of the given parcel.
     *
     * @param parcel
     */
    private ParcelableResults(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Reads the object data from a given parcel.
     *
     * @param parcel
     */
    private void readFromParcel(Parcel parcel) {
        // Read order mirrors writeToParcel: flag byte, variables, strings, then each solution as a
        // length followed by its ints.
        last = parcel.readByte() == 1;

        int varCount = readCount(parcel);
        this.variables = new String[varCount];
        parcel.readStringArray(this.variables);

        int stringCount = readCount(parcel);
        this.strings = new String[stringCount];
        parcel.readStringArray(this.strings);

        int solutionCount = readCount(parcel);
        this.solutions = new ArrayList<int[]>();
        for (int i = 0; i < solutionCount; i++) {
            int solutionLength = readCount(parcel);
            // The row is allocated at the read length so readIntArray can fill it in place.
            int solution[] = new int[solutionLength];
            parcel.readIntArray(solution);
            this.solutions.add(solution);
        }
    }

    /**
     * Rejects negative counts and counts above the remaining bytes divided by four, before any
     * array is allocated from them; with 40 bytes left, the largest accepted count is 10.
     */
    private static int readCount(Parcel parcel) {
        int count = parcel.readInt();
        if (count < 0 || count > parcel.dataAvail() / 4) {
            throw new BadParcelableException("Invalid element count: " + count);
        }
        return count;
    }

    /**
     * Writes the object data to the given parcel.
     *
     * @param parcel
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (last ? 1 : 0));
        // The explicit count precedes each array so the reader can size its array before
        // readStringArray fills it.
        parcel.writeInt(variables.length);
        parcel.writeStringArray(variables);
        parcel.writeInt(strings.length);
        parcel.writeStringArray(strings);
        int solutionSize = solutions.size();
        parcel.writeInt(solutionSize);
        for (int i = 0; i < solutionSize; i++) {
            int solution[] = solutions.get(i);
            parcel.writeInt(solution.length);
            parcel.writeIntArray(solution);
        }
    }

    /**
     * Creates a list of parcelable objects from the given compact results.
     *
     * @param results compact results
     * @return list of parcelable objects
     */
    public static List<ParcelableResults> createParcelables(CompactSparqlQueryResults results) {

        List<ParcelableResults> result = new ArrayList<ParcelableResults>();
        List<String> variables = new ArrayList<String>();
        List<String> strings = new ArrayList<String>();
        List<int[]> solutions = new ArrayList<int[]>();

        // Estimated size of the chunk now being filled; reset to zero after each flush.
        int total = 0;
        String vars[] = results.getVariables();
        for (String v : vars) {
            // The check comes before the add, so no element is split, and one category's elements
            // may spread over several chunks.
            if (total > MAX_SIZE) {
                result.add(createParcelable(variables, strings, solutions, false));
                total = 0;
            }
            variables.add(v);
            total += (v.length() * CHAR_SIZE);
        }
        String strgs[] = results.getStrings();
        for (String s : strgs) {
            if (total > MAX_SIZE) {
                result.add(createParcelable(variables, strings, solutions, false));
                total = 0;
            }
            strings.add(s);
            total += (s.length() * CHAR_SIZE);
        }
        List<int[]> sols = results.getSolutions();
        for (int s[] : sols) {
            if (total > MAX_SIZE) {
                result.add(createParcelable(variables, strings, solutions, false));
                total = 0;
            }
            solutions.add(s);
            // A row is weighted by its ints plus one for its length prefix: a 3-int row adds (3 +
            // 1) * 8 = 32.
            total += (s.length + 1) * INT_SIZE;
        }
        // An empty result (size 0) still yields one chunk flagged last; otherwise this chunk takes
        // whatever accumulated since the last flush.
        if (results.size() == 0 || variables.size() > 0 || strings.size() > 0 || solutions.size() > 0) {
            result.add(createParcelable(variables, strings, solutions, true));
        }

        return result;
    }

    /**
     * Creates a parcelable wrapping the given data and clears the lists.
     *
     * @param variables
     * @param strings
     * @param solutions
     * @return parcelable object
     */
    private static ParcelableResults createParcelable(List<String> variables, List<String> strings, List<int[]> solutions, boolean last) {
        // The data is copied out before the lists are cleared, because the same lists are reused
        // for the next chunk and clearing would otherwise empty this one.
        String vars[] = variables.toArray(new String[variables.size()]);
        String strgs[] = strings.toArray(new String[strings.size()]);
        List<int[]> sols = new ArrayList<int[]>(solutions);
        variables.clear();
        strings.clear();
        solutions.clear();
        return new ParcelableResults(vars, strgs, sols, last);
    }

    /**
     * Creates results object for the given list of parcelable objects.
     *
     * @param results results as list of parcelable objects
     * @return results object
     */
    public static CompactSparqlQueryResults createResults(List<ParcelableResults> results) {

        // First pass sums lengths to size the arrays. Chunks must arrive in production order so
        // that string positions match what the solution ints refer to: with 2 strings in chunk A
        // and 3 in chunk B, B's strings land at positions 2 to 4.
        int varsSize = 0;
        int strgSize = 0;
        for (int i = 0; i < results.size(); i++) {
            varsSize += results.get(i).variables.length;
            strgSize += results.get(i).strings.length;
        }
        String[] vars = new String[varsSize];
        String[] strg = new String[strgSize];
        List<int[]> sols = new ArrayList<int[]>();

        int strgIdx = 0;
        int varsIdx = 0;
        for (int i = 0; i < results.size(); i++) {
            ParcelableResults result = results.get(i);
            String variables[] = result.variables;
            String strings[] = result.strings;
            sols.addAll(result.solutions);
            System.arraycopy(variables, 0, vars, varsIdx, variables.length);
            varsIdx += variables.length;
            System.arraycopy(strings, 0, strg, strgIdx, strings.length);
            strgIdx += strings.length;
        }

        return new CompactSparqlQueryResults(vars, strg, sols);
    }
}
