package org.pelsarix.yasoop.generator;

/**
 * Builds the body of a query pattern. Each add method adds one element and returns a generator for
 * it, so nested patterns are built through the returned object.
 */
public interface QueryPatternGenerator {

	/**
	 * adds a triplepattern
	 * 
	 * @return generator to generate the triplepattern
	 */
	public TriplePatternGenerator addTriplePattern();

	/**
	 * adds a Filter
	 * 
	 * @return generator to generate the Filter
	 */
	public FilterGenerator addFilter();

	/**
	 * adds an optionalPattern
	 * 
	 * @return generator to generate the optionalPattern
	 */
	public OptionalPatternGenerator addOptionalPattern();

	/**
	 * adds a servicePattern
	 * 
	 * @return generator to generate the servicePattern
	 */
	public ServicePatternGenerator addServicePattern();

	/**
	 * adds an graphGraphPattern
	 * 
	 * @return a generator to generate the graphGraphPattern
	 */
	public GraphGraphPatternGenerator addGraphGraphPattern();

	/**
	 * adds a groupOrUnionPattern
	 * 
	 * @return generator to generate the groupOrUnionPattern
	 */
	public GroupOrUnionPatternGenerator addGroupOrUnionPattern();

}
