/*
 * Wraps a query pattern in a SPARQL GRAPH clause that names a graph by variable or IRI, and
 * forwards remote-part queries and triple collection to the wrapped pattern. Both the endpoint and
 * the pattern must be set before serializing or querying, because these methods dereference them
 * without checks.
 */
package eu.cysaria.sdk.api.generic.sparql.model;

import java.util.Collection;

public class GraphPattern implements QueryPattern {

	private GraphNode endPoint;
	private QueryPattern queryPattern;

	public void setQueryPattern(QueryPattern groupPattern) {
		if (groupPattern == null)
			throw new NullPointerException();
		this.queryPattern = groupPattern;
	}

	public QueryPattern getQueryPattern() {
		return queryPattern;
	}

	public void setEndPoint(GraphNode endPoint) {
		// Only Variable and Iri endpoints are accepted; null fails both instanceof checks and is
		// rejected with IllegalArgumentException.
		if (endPoint instanceof Variable || endPoint instanceof Iri) {
			this.endPoint = endPoint;
		} else {
			throw new IllegalArgumentException();
		}
	}

	public GraphNode getEndPoint() {
		return endPoint;
	}

	@Override
	public String asSparqlString() {
		String result = "GRAPH ";
		result += endPoint.asSparqlString();
		result += " ";
		result += queryPattern.asSparqlString();
		return result;
	}

	@Override
	public String asSparqlString(PrefixList prefixes) {
		String result = "GRAPH ";
		// Only an Iri endpoint can be shortened to a prefixed name; any other endpoint is written
		// in its plain form.
		if (endPoint instanceof Iri) {
			result += ((Iri) endPoint).asSparqlString(prefixes);
		} else {
			result += endPoint.asSparqlString();
		}
		result += " ";
		result += queryPattern.asSparqlString(prefixes);
		return result;
	}

	@Override
	public boolean containsRemotePart() {
		return queryPattern.containsRemotePart();
	}

	@Override
	public Collection<ServicePattern> getRemoteParts() {
		return queryPattern.getRemoteParts();
	}

	@Override
	public QueryPattern asLocalQueryPatternWithoutRemoteParts() {
		// Keeps the endpoint, so the local triples are still matched in the named graph.
		GraphPattern pattern = new GraphPattern();
		pattern.endPoint = endPoint;
		pattern.setQueryPattern(queryPattern.asLocalQueryPatternWithoutRemoteParts());
		return pattern;
	}

	@Override
	public QueryPattern asFullLocalQueryPattern() {
		GraphPattern pattern = new GraphPattern();
		// Copies the endpoint field directly instead of going through setEndPoint, then wraps the
		// fully local form of the inner pattern in a new GRAPH clause.
		pattern.endPoint = endPoint;
		pattern.setQueryPattern(queryPattern.asFullLocalQueryPattern());
		return pattern;
	}

	@Override
	public Collection<TriplePattern> getAllTriples() {
		return queryPattern.getAllTriples();
	}

}
