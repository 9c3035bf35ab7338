package eu.cysaria.sdk.data;

/**
 * One solution of a sparql query: the values bound to its variables.
 */
public interface SparqlQuerySolution {

	/**
	 * @param variable The variable name, without '?'.
	 * @return The iri bound to the variable, or null if it is unbound.
	 */
	public String getIriFor(String variable);

	/**
	 * @param variable The variable name, without '?'.
	 * @return The literal bound to the variable, or null if it is unbound.
	 */
	public String getLiteralFor(String variable);

	public boolean isIri(String variable);

	public boolean isLiteral(String variable);
}
