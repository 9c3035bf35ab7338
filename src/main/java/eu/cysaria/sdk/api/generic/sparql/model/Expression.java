package eu.cysaria.sdk.api.generic.sparql.model;

/**
 * An expression of a FILTER, written as SPARQL text.
 */
public interface Expression {

	String asSparqlString();

	/**
	 * Like asSparqlString, with IRIs written as prefixed names where the list
	 * has a mapping.
	 */
	String asSparqlString(PrefixList prefixes);
}
