package org.pelsarix.yasoop.generator;

/**
 * Builds an optional pattern.
 */
public interface OptionalPatternGenerator {

	/**
	 * @return generator to generate the queryPattern in this optionalPattern
	 */
	public QueryPatternGenerator setQueryPattern();

}
