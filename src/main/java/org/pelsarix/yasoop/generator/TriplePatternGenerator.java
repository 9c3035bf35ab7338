package org.pelsarix.yasoop.generator;

/**
 * Builds triples term by term; the expect methods pick which position of the last added triple the
 * next variable, IRI or literal fills.
 */
public interface TriplePatternGenerator {

	/**
	 * sets the last added triple to expect a subject later
	 */
	public void expectSubject();

	/**
	 * sets the last added triple to expect a predicate later
	 */
	public void expectPredicate();

	/**
	 * sets the last added triple to expect a object later
	 */
	public void expectObject();

	/**
	 * adds a variable to the last added triple
	 * 
	 * @param var
	 *            the name of the variable
	 */
	public void addVariable(String var);

	/**
	 * adds a iri to the last added triple
	 * 
	 * @param iri
	 *            the iri
	 */
	public void addIri(String iri);

	/**
	 * adds a literal to the last added triple
	 * 
	 * @return a generator to generate the literal
	 */
	public LiteralGenerator addLiteral();

}
