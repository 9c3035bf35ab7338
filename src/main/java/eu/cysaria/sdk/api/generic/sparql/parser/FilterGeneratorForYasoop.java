/*
 * Fills a Filter model node from yasoop parser callbacks: restartWith must first set the target
 * Filter, then each addBrackettedExpression stores a new BrackettedExpression in it and returns
 * the one shared generator, re-pointed at that expression.
 */
package eu.cysaria.sdk.api.generic.sparql.parser;

import eu.cysaria.sdk.api.generic.sparql.model.BrackettedExpression;
import eu.cysaria.sdk.api.generic.sparql.model.Filter;

import org.pelsarix.yasoop.generator.BrackettedExpressionGenerator;
import org.pelsarix.yasoop.generator.FilterGenerator;

public class FilterGeneratorForYasoop implements FilterGenerator {

	private Filter filter;
	private BrackettedExpressionGeneratorForYasoop factory = new BrackettedExpressionGeneratorForYasoop();

	@Override
	public BrackettedExpressionGenerator addBrackettedExpression() {
		BrackettedExpression expr = new BrackettedExpression();
		filter.set(expr);
		factory.restartWith(expr);
		return factory;
	}

	public void restartWith(Filter filter) {
		this.filter = filter;

	}

}
