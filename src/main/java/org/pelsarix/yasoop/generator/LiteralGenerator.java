package org.pelsarix.yasoop.generator;

/**
 * Builds a literal.
 */
public interface LiteralGenerator {

	/**
	 * adds a literal without type or language
	 * 
	 * @param value
	 *            the value without its quotes
	 */
	public void addSimpleLiteral(String value);

}
