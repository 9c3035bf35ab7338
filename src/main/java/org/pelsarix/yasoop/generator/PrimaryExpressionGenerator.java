package org.pelsarix.yasoop.generator;

/**
 * Builds one primary expression; each method picks an alternative: bracketed expression, literal,
 * IRI or function call, or variable.
 */
public interface PrimaryExpressionGenerator {

	/**
	 * adds a brackettedExpression
	 * 
	 * @return a generator to generate the expression in the brackets
	 */
	public BrackettedExpressionGenerator addBrackettedExpression();

	/**
	 * adds a Literal
	 * 
	 * @return a generator to generate the Literal
	 */
	public LiteralGenerator addLiteral();

	/**
	 * adds an Iri or a function
	 * 
	 * @return a generator to generate the Iri or functioncall
	 */
	public IriOrFunctionGenerator addIriOrFunction();

	/**
	 * adds a variable
	 * 
	 * @param var
	 *            the variable
	 */
	public void addVar(String var);
}
