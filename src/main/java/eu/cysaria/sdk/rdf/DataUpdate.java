package eu.cysaria.sdk.rdf;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An update request for a view on a LinkedData source scope.
 *
 */
public final class DataUpdate {
    /**
     * Specifies what type this update is.
     */
    public enum UpdateType {
        /**
         * Insert a DataTriple into the data.
         */
        INSERT,
        /**
         * Delete a DataTriple from the data.
         */
        DELETE,
        /**
         * Delete matched triples from the data.
         */
        DELETE_QUERY
    }

    ;

    private final UpdateType type;
    private final DataTriple triple;
    private final String query;

    /**
     * Construct a new DataUpdate event.
     *
     * @param type   The type of update event, either INSERT or DELETE.
     * @param triple The data to update.
     */
    public DataUpdate(final UpdateType type, final DataTriple triple) {
        // type is not checked against this constructor. Only the presence of a triple or a query
        // decides which getter works, and exactly one of the two is ever set.
        if (triple == null)
            throw new NullPointerException("DataTriple may not be null.");
        this.query = null;
        this.type = type;
        this.triple = triple;
    }

    /**
     * Construct a new DataUpdate event of type DELETE_QUERY.
     *
     * @param type  Should be UpdateType.DELETE_QUERY.
     * @param query The query whose results should be eliminated from the data.
     */
    public DataUpdate(final UpdateType type, final String query) {
        // This sets triple to null, so getTriple throws for every instance built here, whatever
        // type was passed.
        if (query == null)
            throw new NullPointerException("Query may not be null.");
        this.triple = null;
        this.type = type;
        this.query = query;
    }

    /**
     * @return The UpdateType of this event.
     */
    public UpdateType getType() {
        return this.type;
    }

    /**
     * @return The DataTriple that is the result of the DataUpdate.
     * @throws IllegalAccessError Thrown when triple is not available for the associated UpdateType.
     */
    public DataTriple getTriple() {
        // IllegalAccessError is an Error, not an Exception, so catch (Exception e) does not catch
        // it.
        if (this.triple == null)
            throw new IllegalAccessError("triple is not defined for type " + this.type);
        return this.triple;
    }

    /**
     * @return Returns the query of this update.
     * @throws IllegalAccessError Thrown when query is not available for the associated updatetype.
     */
    public String getQuery() {
        if (this.query == null)
            throw new IllegalAccessError("query is not defined for type " + this.type);
        return this.query;
    }

    @Override
    public int hashCode() {
        final int prim = 53;
        int result = 1;
        // The fields are combined in the same order as equals, with null counting as 0. For
        // example, with no query, a triple hash h and type INSERT, the result is (53*53 + h)*53 +
        // 0 = 148877 + 53h.
        result = prim * result + ((this.query == null) ? 0 : this.query.hashCode());
        result = prim * result + ((this.triple == null) ? 0 : this.triple.hashCode());
        result = prim * result + ((this.type != null) ? this.type.ordinal() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof DataUpdate))
            return false;
        DataUpdate other = (DataUpdate) obj;
        if (this.query == null) {
            if (other.query != null)
                return false;
        } else if (!this.query.equals(other.query))
            return false;
        if (this.triple == null) {
            if (other.triple != null)
                return false;
        } else if (!this.triple.equals(other.triple))
            return false;
        if (this.type != other.type)
            return false;
        return true;
    }

    /**
     * Encode a JSON-form of this DataUpdate.
     *
     * @return A JSONObject containing a field t, which will store the UpdateType, and
     * a field v which will contain the serialized triple, or the query, based on this.type.
     * @throws JSONException Thrown when we're not able to encode the object.
     */
    @Deprecated
    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("t", this.type.name());
        // The payload is chosen by which field is set, not by type; fromJson decides by type.
        if (this.triple != null) {
            result.put("v", this.triple.asJson());
        } else {
            result.put("v", this.query);
        }
        return result;
    }

    /**
     * Parses a DataUpdate from a JSONObject.
     *
     * @param object The object.
     * @return A DataUpdate.
     * @throws JSONException Thrown when something is wrong with the object.
     */
    @Deprecated
    public static DataUpdate fromJson(final JSONObject object) throws JSONException {

        UpdateType type = UpdateType.valueOf(object.getString("t"));
        DataUpdate update = null;
        DataTriple triple = null;
        String query = null;

        // INSERT and DELETE expect "v" to be a nested triple object; DELETE_QUERY expects a
        // string. An unknown "t" already fails in valueOf before this switch.
        switch (type) {
            case INSERT:
            case DELETE:
                triple = DataTriple.fromJson(object.getJSONObject("v"));
                update = new DataUpdate(type, triple);
                break;
            case DELETE_QUERY:
                query = object.getString("v");
                update = new DataUpdate(type, query);
                break;
            default:
                throw new JSONException("Could not decode data update of type " + type);
        }

        return update;
    }
}
