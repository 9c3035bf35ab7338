package org.pelsarix.yasoop.generator;

/**
 * Builds an iri or a function call.
 */
public interface IriOrFunctionGenerator {

	/**
	 * adds an iri
	 * 
	 * @param iri
	 *            the iri without &lt; and &gt;
	 */
	public void addIri(String iri);

}
