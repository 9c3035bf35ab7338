/*
 * Fills one GraphPattern from parser events. The endpoint arrives as a variable name or an IRI,
 * and the inner group is a new ComposedQueryPattern that a fresh QueryPatternGeneratorForYasoop
 * fills. restartWith must come first, since every other method writes into the stored pattern.
 */
package eu.cysaria.sdk.api.generic.sparql.parser;

import eu.cysaria.sdk.api.generic.sparql.model.ComposedQueryPattern;
import eu.cysaria.sdk.api.generic.sparql.model.GraphPattern;
import eu.cysaria.sdk.api.generic.sparql.model.Iri;
import eu.cysaria.sdk.api.generic.sparql.model.Variable;

import org.pelsarix.yasoop.generator.GraphGraphPatternGenerator;
import org.pelsarix.yasoop.generator.QueryPatternGenerator;

class GraphGraphPatternGeneratorForYasoop implements GraphGraphPatternGenerator {

	private GraphPattern graphPattern;

	public void restartWith(GraphPattern graphPattern) {
		this.graphPattern = graphPattern;
	}

	@Override
	public void setEndPointVar(String varName) {
		graphPattern.setEndPoint(new Variable(varName));
	}

	@Override
	public void setEndPointIri(String iri) {
		graphPattern.setEndPoint(new Iri(iri));
	}

	@Override
	public QueryPatternGenerator setQueryPattern() {
		ComposedQueryPattern queryPattern = new ComposedQueryPattern();
		// The group is attached before the generator is returned, so it is part of the model even
		// if the parser adds nothing to it.
		graphPattern.setQueryPattern(queryPattern);
		QueryPatternGeneratorForYasoop generator = new QueryPatternGeneratorForYasoop();
		generator.restartWith(queryPattern);
		return generator;
	}

}
