package eu.cysaria.sdk.api.generic.sparql.parser;

import eu.cysaria.sdk.api.generic.sparql.model.SelectQuery;

import org.pelsarix.yasoop.generator.QueryPatternGenerator;
import org.pelsarix.yasoop.generator.SelectQueryGenerator;

/**
 * Fills one select query with the parser's events.
 */
public class SelectQueryGeneratorForYasoop implements SelectQueryGenerator {

	private SelectQuery query;

	/**
	 * Must be called before any other method, because each of them writes into this query.
	 */
	public void restartWith(SelectQuery query) {
		this.query = query;
	}

	@Override
	public void setDistinct() {
		query.setDistinct();
	}

	@Override
	public void setReduced() {
		query.setReduced();
	}

	@Override
	public void addResultVariable(String varName) {
		query.addResultVariable(varName);
	}

	@Override
	public QueryPatternGenerator setQueryPattern() {
		QueryPatternGeneratorForYasoop generator = new QueryPatternGeneratorForYasoop();
		generator.restartWith(query.getQueryPattern());
		return generator;
	}

	@Override
	public void setReturnAllVariables() {
		query.setShouldReturnAllVariables();
	}

}
