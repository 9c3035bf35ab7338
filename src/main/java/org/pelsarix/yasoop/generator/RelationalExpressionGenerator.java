package org.pelsarix.yasoop.generator;

/**
 * Builds numeric expressions, with addEquals placing an = between two of them.
 */
public interface RelationalExpressionGenerator {

	/**
	 * adds an "=" operator to join two numeric expressions
	 */
	public void addEquals();

	/**
	 * adds a numeric expression
	 * 
	 * @return generator to generate numeric expression
	 */
	public NumericExpressionGenerator addNumericExpression();

}
