/*
 * Holds a non-null plain string literal and converts it to and from SPARQL quoted notation:
 * createFromSparql checks the quoted form before stripping one character from each end, and
 * asSparqlString always wraps the value in double quotes. Equality and hashing rely on the value
 * alone.
 */
package eu.cysaria.sdk.api.generic.sparql.model;

/**
 * Literal that is defined by its pure string representation.
 * 
 * Compared to {@link StructuredLiteral}, this class does not encode type and language information.
 */
public class SimpleLiteral implements Literal {

    private String value;

    public SimpleLiteral(String value) {
        checkAndHandleIfNull(value);

        this.value = value;
    }

    private static void checkAndHandleIfNull(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Create a string literal from its SPARQL notation.
     * 
     * Both single-quotes and double-quotes are supported.
     * 
     * @param valueAsString
     * @return the created literal
     */
    public static SimpleLiteral createFromSparql(String valueAsString) {
        // Each check throws on failure: NullPointerException for null, IllegalArgumentException
        // for fewer than two characters or for a missing quote at the start or the end.
        checkAndHandleIfNull(valueAsString);
        checkAndHandleIfLongEnough(valueAsString);
        checkAndHandleIfStartsCorrect(valueAsString);
        checkAndHandleIfEndsCorrect(valueAsString);

        String converted = convert(valueAsString);
        SimpleLiteral literal = new SimpleLiteral(converted);

        return literal;
    }

    private static void checkAndHandleIfLongEnough(String valueAsString) {
        if (valueAsString.length() < 2) {throw new IllegalArgumentException();}
    }

    private static void checkAndHandleIfStartsCorrect(String valueAsString) {
        if (!valueAsString.startsWith("\"") && !valueAsString.startsWith("'")) {throw new IllegalArgumentException();}
    }

    private static void checkAndHandleIfEndsCorrect(String valueAsString) {
        if (!valueAsString.endsWith("\"") && !valueAsString.endsWith("'")) {throw new IllegalArgumentException();}
    }

    private static String convert(String valueAsString) {
        // Only the first and last characters are dropped and nothing inside is unescaped: 'abc'
        // gives abc, and two quote characters give the empty string.
        return valueAsString.substring(1, valueAsString.length() - 1);
    }

    @Override
    public boolean equals(Object obj) {
		if (obj == this) { 
			return true;
		} else if (!(obj instanceof SimpleLiteral)) {
			return false;
		}
		
		SimpleLiteral other = (SimpleLiteral) obj;
		
		// value is never null, as the constructor rejects null, so it can be dereferenced here.
		if (!this.value.equals(other.value)) { 
			return false; 
		}
		
		return true;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public String asSparqlString() {
        // Single-quoted input therefore comes back with double quotes, e.g. 'abc' renders as
        // "abc".
        return "\"" + value + "\"";
    }

    public String getValue() {
        return value;
    }

	@Override
	public Object asSparqlString(PrefixList prefixes) {
		return asSparqlString();
	}

}
