package org.pelsarix.yasoop.generator;

/**
 * Builds a service pattern: an optional silent flag, an endpoint as variable or IRI, and its inner
 * query pattern.
 */
public interface ServicePatternGenerator {

	/**
	 * makes the service silent
	 */
	public void setSilent();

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
	 * @return generator to generate the queryPattern in this servicePattern
	 */
	public QueryPatternGenerator setQueryPattern();

}
