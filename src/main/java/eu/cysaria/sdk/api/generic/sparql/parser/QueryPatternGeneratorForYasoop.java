/*
 * Turns the parser's events for one group graph pattern into model parts appended to a
 * ComposedQueryPattern. Each add method builds an empty part, appends it and returns a generator
 * of the matching kind bound to it. The optional, graph and group generators in turn create new
 * instances of this class for their inner groups, so the depth of the model follows the nesting of
 * the query.
 */
package eu.cysaria.sdk.api.generic.sparql.parser;

import eu.cysaria.sdk.api.generic.sparql.model.ComposedQueryPattern;
import eu.cysaria.sdk.api.generic.sparql.model.Filter;
import eu.cysaria.sdk.api.generic.sparql.model.GraphPattern;
import eu.cysaria.sdk.api.generic.sparql.model.GroupOrUnionPattern;
import eu.cysaria.sdk.api.generic.sparql.model.OptionalPattern;
import eu.cysaria.sdk.api.generic.sparql.model.ServicePattern;
import eu.cysaria.sdk.api.generic.sparql.model.TriplePattern;

import org.pelsarix.yasoop.generator.FilterGenerator;
import org.pelsarix.yasoop.generator.GraphGraphPatternGenerator;
import org.pelsarix.yasoop.generator.GroupOrUnionPatternGenerator;
import org.pelsarix.yasoop.generator.OptionalPatternGenerator;
import org.pelsarix.yasoop.generator.QueryPatternGenerator;
import org.pelsarix.yasoop.generator.ServicePatternGenerator;
import org.pelsarix.yasoop.generator.TriplePatternGenerator;

/**
 * Each add creates the model part, adds it to the pattern and returns a new
 * generator for that part.
 */
class QueryPatternGeneratorForYasoop implements QueryPatternGenerator {

	/**
	 * The group that every part is appended to, in the order the parser calls the add methods.
	 */
	private ComposedQueryPattern queryPattern;

	/**
	 * Must be called before any other method, because each of them adds to this pattern.
	 */
	public void restartWith(ComposedQueryPattern queryPattern) {
		this.queryPattern = queryPattern;
	}

	@Override
	public TriplePatternGenerator addTriplePattern() {
		TriplePattern pattern = new TriplePattern();
		// Appending before returning the generator keeps the parts in source order, even though
		// the triple is still empty at this point.
		queryPattern.add(pattern);
		TriplePatternGeneratorForYasoop generator = new TriplePatternGeneratorForYasoop();
		generator.restartWith(pattern);
		return generator;
	}

	@Override
	public FilterGenerator addFilter() {
		Filter filter = new Filter();
		// The Filter starts without an expression and must receive one before it is written as
		// text.
		queryPattern.add(filter);
		FilterGeneratorForYasoop generator = new FilterGeneratorForYasoop();
		generator.restartWith(filter);
		return generator;
	}

	@Override
	public OptionalPatternGenerator addOptionalPattern() {
		OptionalPattern pattern = new OptionalPattern();
		queryPattern.add(pattern);
		OptionalPatternGeneratorForYasoop generator = new OptionalPatternGeneratorForYasoop();
		generator.restartWith(pattern);
		return generator;
	}

	@Override
	public ServicePatternGenerator addServicePattern() {
		ServicePattern pattern = new ServicePattern();
		queryPattern.add(pattern);
		ServicePatternGeneratorForYasoop generator = new ServicePatternGeneratorForYasoop();
		generator.restartWith(pattern);
		return generator;
	}

	@Override
	public GraphGraphPatternGenerator addGraphGraphPattern() {
		// A GRAPH part gets its endpoint and its inner group through the returned generator.
		GraphPattern pattern = new GraphPattern();
		queryPattern.add(pattern);
		GraphGraphPatternGeneratorForYasoop generator = new GraphGraphPatternGeneratorForYasoop();
		generator.restartWith(pattern);
		return generator;
	}

	@Override
	public GroupOrUnionPatternGenerator addGroupOrUnionPattern() {
		GroupOrUnionPattern pattern = new GroupOrUnionPattern();
		// The same kind serves a plain group and a union; the number of branches is whatever the
		// parser adds.
		queryPattern.add(pattern);
		GroupOrUnionPatternGeneratorForYasoop generator = new GroupOrUnionPatternGeneratorForYasoop();
		generator.restartWith(pattern);
		return generator;
	}

}
