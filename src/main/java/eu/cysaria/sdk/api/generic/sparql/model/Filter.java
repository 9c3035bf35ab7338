/*
 * Wraps one expression as a SPARQL FILTER and writes it behind the keyword. Having no service part
 * and no triples, it reports empty remote and triple collections and returns itself as both local
 * forms.
 */
package eu.cysaria.sdk.api.generic.sparql.model;

import java.util.Collection;
import java.util.Collections;

/**
 * SPARQL FILTER with one expression. A filter is always local and holds no
 * triples.
 */
public class Filter implements QueryPattern {

	private Expression expression;

	public void set(Expression expression) {
		this.expression = expression;
	}

	public Expression getExpression() {
		return expression;
	}

	@Override
	public String asSparqlString() {
		// set must have been called first, since the expression is written without a check.
		return "FILTER " + expression.asSparqlString();
	}

	@Override
	public String asSparqlString(PrefixList prefixes) {
		return "FILTER " + expression.asSparqlString(prefixes);
	}

	@Override
	public boolean containsRemotePart() {
		return false;
	}

	@Override
	public Collection<ServicePattern> getRemoteParts() {
		return Collections.emptyList();
	}

	@Override
	public QueryPattern asLocalQueryPatternWithoutRemoteParts() {
		return this;
	}

	@Override
	public QueryPattern asFullLocalQueryPattern() {
		return this;
	}

	@Override
	public Collection<TriplePattern> getAllTriples() {
		return Collections.emptyList();
	}
}
