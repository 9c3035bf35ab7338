/*
 * Gives an OptionalPattern its inner group: setQueryPattern attaches a new ComposedQueryPattern
 * and returns a fresh generator that fills it. restartWith must be called first.
 */
package eu.cysaria.sdk.api.generic.sparql.parser;

import eu.cysaria.sdk.api.generic.sparql.model.ComposedQueryPattern;
import eu.cysaria.sdk.api.generic.sparql.model.OptionalPattern;

import org.pelsarix.yasoop.generator.OptionalPatternGenerator;
import org.pelsarix.yasoop.generator.QueryPatternGenerator;

class OptionalPatternGeneratorForYasoop implements OptionalPatternGenerator {

	private OptionalPattern optionalPattern;

	public void restartWith(OptionalPattern optionalPattern) {
		this.optionalPattern = optionalPattern;
	}

	@Override
	public QueryPatternGenerator setQueryPattern() {
		ComposedQueryPattern queryPattern = new ComposedQueryPattern();
		// The group is attached before the parser fills it, so later events reach the model
		// through the returned generator.
		optionalPattern.setQueryPattern(queryPattern);
		QueryPatternGeneratorForYasoop generator = new QueryPatternGeneratorForYasoop();
		generator.restartWith(queryPattern);
		return generator;
	}

}
