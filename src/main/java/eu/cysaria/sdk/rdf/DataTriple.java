package eu.cysaria.sdk.rdf;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data class that represents part of a LinkedData RDF graph by providing three different DataNodes.
 * This class is final and should be immutable.
 *
 */
public final class DataTriple {
    private final DataNode subject;
    private final DataNode predicate;
    private final DataNode object;

    /**
     * Create a new DataTriple with the given properties.
     *
     * @param subject   The subject of the triple.
     * @param predicate The predicate of the triple.
     * @param object    The object of the triple.
     */
    public DataTriple(final DataNode subject, final DataNode predicate, final DataNode object) {
        // All three parts are guaranteed non-null, so equals, hashCode and asSparql dereference
        // them without checks.
        if (subject == null || predicate == null || object == null)
            throw new NullPointerException("Subject, predicate and object may not be null.");

        this.subject = subject;
        this.predicate = predicate;
        this.object = object;
    }

    /**
     * @return the object
     */
    public DataNode getObject() {
        return object;
    }

    /**
     * @return the subject
     */
    public DataNode getSubject() {
        return subject;
    }

    /**
     * @return the predicate
     */
    public DataNode getPredicate() {
        return predicate;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != this.getClass())
            return false;

        DataTriple oth = (DataTriple) obj;
        return oth.subject.equals(this.subject) && oth.predicate.equals(this.predicate) && oth.object.equals(this.object);
    }

    /**
     * XOR ignores position, so a triple and its reordering (subject and object swapped) hash
     * alike. Only equals tells them apart.
     */
    @Override
    public int hashCode() {
        // XOR the hash codes of the three nodes.
        return this.subject.hashCode() ^ this.predicate.hashCode() ^ this.object.hashCode();
    }

    /**
     * Serialize to a JSONObject.
     *
     * @return A JSONObject, containing the fields s, p and o, containing the serialized DataNodes.
     * @throws JSONException Thrown when there's something wrong.
     */
    @Deprecated
    public JSONObject asJson() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("s", this.subject.asJson());
        result.put("p", this.predicate.asJson());
        result.put("o", this.object.asJson());
        return result;
    }

    /**
     * Parse a DataTriple from the given JSONObject.
     *
     * @param object The JSONObject to read from.
     * @return The DataTriple.
     * @throws JSONException Thrown when something is wrong with the object.
     */
    @Deprecated
    public static DataTriple fromJson(final JSONObject object) throws JSONException {
        // Each of s, p and o must be present as a nested object, otherwise getJSONObject throws
        // JSONException.
        DataNode s = DataNode.fromJson(object.getJSONObject("s"));
        DataNode p = DataNode.fromJson(object.getJSONObject("p"));
        DataNode o = DataNode.fromJson(object.getJSONObject("o"));

        return new DataTriple(s, p, o);
    }

    @Override
    public String toString() {
        return "T[" + this.subject + ", " + this.predicate + ", " + this.object + "]";
    }

    /**
     * Get a SPARQL representation of this DataTriple.
     *
     * @return The language structure for this DataTriple.
     */
    public String asSparql() {
        // The parts are joined by single spaces with no terminating " ."; the caller must add that
        // when building a query.
        return this.subject.asSparql() + " " + this.predicate.asSparql() + " " + this.object.asSparql();
    }
}
