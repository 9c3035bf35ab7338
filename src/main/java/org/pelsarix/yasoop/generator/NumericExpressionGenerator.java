package org.pelsarix.yasoop.generator;

/**
 * Builds a numeric expression.
 */
public interface NumericExpressionGenerator {

	/**
	 * adds the primary expression
	 * 
	 * @return generator to generate the primary expression
	 */
	public PrimaryExpressionGenerator addPrimaryExpression();

}
