package org.pelsarix.yasoop.generator;

/**
 * Builds the contents of one parenthesised expression, joined by and or or.
 */
public interface BrackettedExpressionGenerator {

	/**
	 * adds an and
	 */
	public void addAnd();

	/**
	 * adds an or
	 */
	public void addOr();

	/**
	 * adds a relationalExpression
	 * 
	 * @return generator to generate the relational expression
	 */
	public RelationalExpressionGenerator addRelationalExpression();

}
