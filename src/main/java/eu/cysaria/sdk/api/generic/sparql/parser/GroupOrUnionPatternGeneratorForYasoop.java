/*
 * Builds a GroupOrUnionPattern branch by branch. Each addQueryPattern attaches a new empty
 * ComposedQueryPattern and returns a generator over it, and setFinished passes the end mark on to
 * the model. restartWith must be called first.
 */
package eu.cysaria.sdk.api.generic.sparql.parser;

import eu.cysaria.sdk.api.generic.sparql.model.ComposedQueryPattern;
import eu.cysaria.sdk.api.generic.sparql.model.GroupOrUnionPattern;

import org.pelsarix.yasoop.generator.GroupOrUnionPatternGenerator;
import org.pelsarix.yasoop.generator.QueryPatternGenerator;

class GroupOrUnionPatternGeneratorForYasoop implements GroupOrUnionPatternGenerator {

	private GroupOrUnionPattern groupOrUnionPattern;

	public void restartWith(GroupOrUnionPattern groupOrUnionPattern) {
		this.groupOrUnionPattern = groupOrUnionPattern;
	}

	@Override
	public QueryPatternGenerator addQueryPattern() {
		ComposedQueryPattern queryPattern = new ComposedQueryPattern();
		// Each call appends one more branch, so two calls give two branches.
		groupOrUnionPattern.add(queryPattern);
		QueryPatternGeneratorForYasoop generator = new QueryPatternGeneratorForYasoop();
		generator.restartWith(queryPattern);
		return generator;
	}

	@Override
	public void setFinished() {
		groupOrUnionPattern.setFinished();
	}

}
