package eu.cysaria.sdk.api.generic.sparql.model;

/**
 * The prefixed overload returns Object. Callers append it to the output as a string.
 */
public interface GraphNode {

	/**
	 * Returns a string that is an ascii serialization of this graph node. It is a
	 * well formed Sparql expression. Make sure to use IRIs instead of prefixed
	 * names.
	 */
	public abstract String asSparqlString();

	/**
	 * Returns a string that is an ascii serialization of this graph node. It is a
	 * well formed Sparql expression. If it makes sense, possible IRIs are encoded
	 * as prefixed names if a mapping was provided.
	 */
	public abstract Object asSparqlString(PrefixList prefixes);

}
