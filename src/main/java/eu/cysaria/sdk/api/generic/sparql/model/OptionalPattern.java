/*
 * Wraps a query pattern in a SPARQL OPTIONAL clause and forwards serialization, remote-part
 * queries and triple collection to the wrapped pattern, rewrapping each filtered result in a new
 * OPTIONAL.
 */
package eu.cysaria.sdk.api.generic.sparql.model;

import java.util.Collection;

public class OptionalPattern implements QueryPattern {

	/**
	 * May be null until set; equals and hashCode allow that, but serialization and every
	 * forwarding method dereference it.
	 */
	private QueryPattern queryPattern;

	public OptionalPattern() {

	}

	public void setQueryPattern(QueryPattern queryPattern) {
		this.queryPattern = queryPattern;
	}

	public QueryPattern getQueryPattern() {
		return queryPattern;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((queryPattern == null) ? 0 : queryPattern.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = true;
		if (this == obj)
			result = true;
		else if (!(obj instanceof OptionalPattern))
			result = false;
		else {
			OptionalPattern other = (OptionalPattern) obj;
			// Two instances without a pattern are equal; otherwise the wrapped pattern's equals
			// decides.
			if (queryPattern == null) {
				if (other.queryPattern != null)
					result = false;
			} else {
				result = queryPattern.equals(other.queryPattern);
			}
		}
		return result;
	}

	@Override
	public String asSparqlString() {
		// Example: a wrapped group serializing as "{ a . }" gives "OPTIONAL { a . }".
		String result = "OPTIONAL ";
		result += queryPattern.asSparqlString();
		return result;
	}

	@Override
	public String asSparqlString(PrefixList prefixes) {
		String result = "OPTIONAL ";
		result += queryPattern.asSparqlString(prefixes);
		return result;
	}

	@Override
	public boolean containsRemotePart() {
		return queryPattern.containsRemotePart();
	}

	@Override
	public Collection<ServicePattern> getRemoteParts() {
		return queryPattern.getRemoteParts();
	}

	@Override
	public QueryPattern asLocalQueryPatternWithoutRemoteParts() {
		// Keeps the OPTIONAL, so its local triples stay optional.
		OptionalPattern pattern = new OptionalPattern();
		pattern.setQueryPattern(queryPattern.asLocalQueryPatternWithoutRemoteParts());
		return pattern;
	}

	@Override
	public QueryPattern asFullLocalQueryPattern() {
		// Wraps the fully local form of the inner pattern; the result is always a new OPTIONAL,
		// even if that inner form has no parts.
		OptionalPattern pattern = new OptionalPattern();
		pattern.setQueryPattern(queryPattern.asFullLocalQueryPattern());
		return pattern;
	}

	@Override
	public Collection<TriplePattern> getAllTriples() {
		return queryPattern.getAllTriples();
	}
}
