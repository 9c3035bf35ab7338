package org.pelsarix.yasoop.generator;

/**
 * Builds a group, or a union of groups: one query pattern per branch.
 */
public interface GroupOrUnionPatternGenerator {

	/**
	 * adds the next branch
	 * 
	 * @return generator to generate the queryPattern of the branch
	 */
	public QueryPatternGenerator addQueryPattern();

	/**
	 * marks that the last branch was added
	 */
	public void setFinished();

}
