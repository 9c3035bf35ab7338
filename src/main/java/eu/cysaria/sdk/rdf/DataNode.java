package eu.cysaria.sdk.rdf;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This represents a subject, predicate or object of a LinkedData triple.
 * Blank nodes are not supported.
 * Any object of this class is immutable.
 *
 */
public final class DataNode {
    /**
     * What type of graph node this is.
     */
    public enum NodeType {
        /**
         * A literal describes an actual text literal.
         */
        LITERAL,
        /**
         * An IRI is described by a URI.
         */
        IRI,
        /**
         * A variable which in SPARQL: ?subject
         */
        VARIABLE;
    }

    private final NodeType type;
    private final String value;

    /**
     * Create a new DataNode based on the given data.
     *
     * @param type  A NodeType describing the kind of node that is represented by the value.
     * @param value The value of the graph node.
     */
    public DataNode(final NodeType type, final String value) {
        // Only value is checked here; type is stored as given, and equals, hashCode and asSparql
        // all dereference value.
        if (value == null)
            throw new NullPointerException("DataNode values may not be null.");

        this.type = type;
        this.value = value;
    }

    /**
     * Returns the text data for this GraphNode.
     *
     * @return The value of a LITERAL or the IRI in the case of type IRI.
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Returns the type of this Node.
     *
     * @return the type
     */
    public NodeType getType() {
        return this.type;
    }

    /**
     * Compare by value with the given object. Only if the given object is another DataNode it will be considered 'equal'.
     */
    @Override
    public boolean equals(Object obj) {
        // Both type and value must match, so a LITERAL "x" and an IRI "x" are not equal. Because
        // the class is final, the exact-class test behaves like instanceof.
        return obj != null && obj.getClass() == this.getClass() ? (((DataNode) obj).type == this.type && this.value.equals(((DataNode) obj).value)) : false;
    }

    @Override
    public int hashCode() {
        // Adding the ordinal keeps nodes that differ only by type apart. For example, LITERAL "a"
        // (ordinal 0) and IRI "a" (ordinal 1) hash one apart.
        return this.value.hashCode() + this.type.ordinal();
    }

    /**
     * Encode the value of this node.
     *
     * @return A JSONObject with fields t = type of node, and v = contained value.
     * @throws JSONException Thrown when anything goes wrong here.
     */
    @Deprecated
    public JSONObject asJson() throws JSONException {
        JSONObject result = new JSONObject();
        // The keys "t" and "v" must stay in step with fromJson.
        result.put("t", this.type.name());
        result.put("v", this.value);
        return result;
    }

    /**
     * Parses a DataNode from the given JSONObject.
     *
     * @param object The JSONObject to read from. Must contain two fields:
     *               t, which contains the String representation of a NodeType, and
     *               v, which contains a String describing the value.
     * @return The DataNode.
     * @throws JSONException Thrown when something is wrong with the object.
     */
    @Deprecated
    public static DataNode fromJson(final JSONObject object) throws JSONException {
        // An unknown type name makes Enum.valueOf throw IllegalArgumentException rather than
        // JSONException.
        NodeType type = NodeType.valueOf(object.getString("t"));
        String value = object.getString("v");
        return new DataNode(type, value);
    }

    /**
     * Converts this to SPARQL string representation.
     *
     * @return A String containing the representation of this datanode for SPARQL queries.
     */
    public String asSparql() {
        String s = "";

        switch (this.type) {
            case IRI:
                s += "<" + encodeIri(this.value) + ">";
                break;
            case LITERAL:
                s += "\"" + escapeLiteral(this.value) + "\"";
                break;
            case VARIABLE:
                s += "?" + checkVariable(this.value);
                break;
            default:
                break;
        }

        return s;
    }

    /**
     * Each character is handled once, so the order of the cases does not matter. For example, a"b
     * becomes a\"b and a backslash becomes two backslashes. The extra 8 only sizes the builder up
     * front; it grows as needed.
     */
    private static String escapeLiteral(final String text) {
        StringBuilder sb = new StringBuilder(text.length() + 8);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }

    private static String encodeIri(final String iri) {
        StringBuilder sb = new StringBuilder(iri.length() + 8);
        for (int i = 0; i < iri.length(); i++) {
            char c = iri.charAt(i);
            // Spaces, control characters and the listed delimiters are written as %XX of their
            // UTF-8 bytes, for example ' ' becomes %20 and '<' becomes %3C. All other characters,
            // including non-ASCII ones, are copied unchanged. The mask keeps %02X from seeing a
            // negative byte.
            if (c <= 0x20 || "<>\"{}|^`\\".indexOf(c) >= 0) {
                for (byte b : String.valueOf(c).getBytes(StandardCharsets.UTF_8)) {
                    sb.append('%').append(String.format("%02X", b & 0xFF));
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Every character must be a letter or digit, '_', U+00B7, a mark in U+0300 to U+036F, or
     * U+203F or U+2040; anything else throws. The name is returned unchanged, and an empty name
     * passes.
     */
    private static String checkVariable(final String name) {
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '_' || c == '\u00B7'
                    || (c >= '\u0300' && c <= '\u036F') || c == '\u203F' || c == '\u2040')) {
                throw new IllegalStateException("Invalid SPARQL variable name: " + name);
            }
        }
        return name;
    }
}
