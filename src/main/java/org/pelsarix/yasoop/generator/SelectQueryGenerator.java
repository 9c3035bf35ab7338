package org.pelsarix.yasoop.generator;

/**
 * Builds a select query: modifiers, result variables or all variables, and the query pattern from
 * setQueryPattern.
 */
public interface SelectQueryGenerator {

	/**
	 * sets the distinct modifier
	 */
	public void setDistinct();

	/**
	 * sets the reduced modifier
	 */
	public void setReduced();

	/**
	 * adds the variablename to the solution modifier
	 * 
	 * @param varName
	 *            name of the variable
	 */
	public void addResultVariable(String varName);

	/**
	 * sets the query pattern for this query
	 * 
	 * @return generator to generate the queryPattern
	 */
	public QueryPatternGenerator setQueryPattern();

	/**
	 * return all variables
	 */
	public void setReturnAllVariables();

}
