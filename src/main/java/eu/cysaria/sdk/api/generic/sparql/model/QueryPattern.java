package eu.cysaria.sdk.api.generic.sparql.model;

import java.util.Collection;
import java.util.Collections;

/**
 * Part of a SPARQL query. E.g. triple, or group of triples.
 */
public interface QueryPattern {

    /**
     * Checks if a part of the pattern refers to a query that has to be sent to a remote endpoint.
     * 
     * @return true if the pattern contains a remote SPARQL query, false otherwise
     */
    boolean containsRemotePart();

    /**
     * Provides a set of all SPARQL queries in the pattern that are to be administered by a remote SPARQL
     * endpoint.
     * 
     * @return the remote SPARQL queries, or empty list if none
     */
    Collection<ServicePattern> getRemoteParts();

    /**
     * Provides a pattern that does only contain locally administrative parts. All remote queries are removed.
     * If a query contains locally and remotely administered parts, it is returned as is. That means, this
     * method only removes parts, never adds or modifies them.
     * 
     * @return the pattern without remote parts
     */
    QueryPattern asLocalQueryPatternWithoutRemoteParts();
    
    /**
     * Provides a partial pattern of all queries related to this one.
     * 
     * This method set the QueryPattern to all the possible queries related to this one, essentially 
     * unfolding all service path related to this one.
     *  
     * @return a partial query pattern.
     */
    
    QueryPattern asFullLocalQueryPattern();
    
    /**
     * Collects all triples mentioned in the query pattern.
     * 
     * @return the collection of triples mentioned within the query pattern, or empty collection if none.
     */
    Collection<TriplePattern> getAllTriples();

    /**
     * Renders the pattern as SPARQL text, passing the prefix list on to the nodes and nested
     * patterns it writes.
     */
    String asSparqlString(PrefixList prefixes);

    String asSparqlString();

	/**
	 * Neutral pattern: it writes as an empty string, has no remote parts and no triples, and both
	 * conversions return this same shared instance. ServicePattern returns it when its remote part
	 * is removed. It does not override equals, so two empty patterns are equal only by identity.
	 */
	public static final QueryPattern EMPTY_PATTERN = new QueryPattern() {

		@Override
		public QueryPattern asLocalQueryPatternWithoutRemoteParts() {
			return this;
		}

		@Override
		public Collection<ServicePattern> getRemoteParts() {
			return Collections.emptyList();
		}

		@Override
		public boolean containsRemotePart() {
			return false;
		}

		@Override
		public String asSparqlString(PrefixList prefixes) {
			return "";
		}

		@Override
		public String asSparqlString() {
			return "";
		}

		@Override
		public QueryPattern asFullLocalQueryPattern() {
			return this;
		}

		@Override
		public Collection<TriplePattern> getAllTriples() {
			return Collections.emptyList();
		}
	};
    
}
