package org.pelsarix.yasoop.generator;

/**
 * Builds a graph pattern: an endpoint given as a variable or an IRI, plus its inner query pattern.
 */
public interface GraphGraphPatternGenerator {

	/**
	 * sets the endpoints to the value of the variable
	 * 
	 * @param varName
	 *            the variable containing the endpoint
	 */
	public void setEndPointVar(String varName);

	/**
	 * sets the endpoints to the iri
	 * 
	 * @param iri
	 *            the iri of the endpoint
	 */
	public void setEndPointIri(String iri);

	/**
	 * @return generator to generate the queryPattern in this graphGraphPattern
	 */
	public QueryPatternGenerator setQueryPattern();

}
