package org.pelsarix.yasoop.generator;

/**
 * Builds a filter and its bracketted expression.
 */
public interface FilterGenerator {

	/**
	 * adds the bracketted expression of the filter
	 * 
	 * @return generator to generate the expression in the brackets
	 */
	public BrackettedExpressionGenerator addBrackettedExpression();

}
