/*
 * Represents a SPARQL SERVICE clause: an endpoint given as an IRI or a variable, an inner composed
 * pattern and a SILENT flag. As a QueryPattern it counts as wholly remote, reporting itself as its
 * only remote part and yielding the empty pattern when remote parts are stripped, while
 * asFullLocalQueryPattern and getAllTriples pass through to the inner pattern. Equality and
 * hashing cover the endpoint, the inner pattern and the flag together.
 */
package eu.cysaria.sdk.api.generic.sparql.model;

import java.util.Collection;
import java.util.Collections;

/**
 * SPARQL service call command. Query is to be sent to remote endpoint.
 */
public class ServicePattern implements QueryPattern {

    private GraphNode endPoint;
    private ComposedQueryPattern queryPattern;
    private boolean silent = false;

    public ServicePattern() {}

    public void setSilent() {
        this.silent = true;
    }

    public boolean isSilent() {
        return this.silent;
    }

    public void setEndPoint(GraphNode endPoint) {
        // A null endpoint fails both instanceof tests, so it is rejected with
        // IllegalArgumentException just like any other node type.
        if (endPoint instanceof Variable || endPoint instanceof Iri) {
            this.endPoint = endPoint;
        }
        else {
            throw new IllegalArgumentException();
        }
    }

    public GraphNode getEndPoint() {
        return this.endPoint;
    }

    public void setQueryPattern(ComposedQueryPattern groupPattern) {
        if (groupPattern == null) {
            throw new NullPointerException();
        }

        this.queryPattern = groupPattern;
    }

    public ComposedQueryPattern getQueryPattern() {
        return queryPattern;
    }

    /**
     * Builds SELECT * over the inner pattern object itself, with the prefix list of a new query
     * and no DISTINCT or REDUCED; the endpoint and SILENT are not carried into it.
     */
    public SelectQuery getRemoteQueryForAll() {
        SelectQuery query = new SelectQuery();

        query.setShouldReturnAllVariables();
        query.setQueryPattern(this.queryPattern);

        return query;
    }

    @Override
    public String asSparqlString() {
        // Both the endpoint and the inner pattern must be set before rendering, as neither is
        // checked for null here.
        String result = "SERVICE ";

        if (this.silent) {
            result += "SILENT ";
        }

        result += endPoint.asSparqlString();
        result += " ";

        result += queryPattern.asSparqlString();

        return result;
    }

    @Override
    public String asSparqlString(PrefixList prefixes) {
        String result = "SERVICE ";

        if (this.silent) {
            result += "SILENT ";
        }

        // Only an IRI endpoint is given the prefixes; a variable endpoint is rendered without
        // them.
        if (this.endPoint instanceof Iri) {
            result += ((Iri) endPoint).asSparqlString(prefixes);
        }
        else {
            result += endPoint.asSparqlString();
        }
        result += " ";

        result += queryPattern.asSparqlString(prefixes);

        return result;
    }

    @Override
    public String toString() {
        String rep = "ServicePattern{";

        rep += "silent:" + silent;
        rep += ", receiver:" + endPoint;
        rep += ", pattern:" + queryPattern;

        return rep;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((endPoint == null) ? 0 : endPoint.hashCode());
        result = prime * result + ((queryPattern != null) ? queryPattern.hashCode() : 0);
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (silent ? 1231 : 1237);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {return true;}
        if (!(obj instanceof ServicePattern)) {return false;}

        ServicePattern other = (ServicePattern) obj;

        if (endPoint == null) {
            if (other.endPoint != null) {return false;}
        }
        else if (!endPoint.equals(other.endPoint)) {return false;}

        if (queryPattern == null) {
            if (other.queryPattern != null) {return false;}
        }
        else if (!queryPattern.equals(other.queryPattern)) {return false;}

        if (this.silent != other.silent) {return false;}

        return true;
    }


    /**
     * True only when the endpoint is a variable rather than a fixed IRI; an unset endpoint gives
     * false.
     */
    public boolean isUnbound() {
        return (this.endPoint instanceof Variable);
    }

    @Override
    public boolean containsRemotePart() {
        return true;
    }

    @Override
    public Collection<ServicePattern> getRemoteParts() {
        return Collections.singletonList(this);
    }

    @Override
    public QueryPattern asLocalQueryPatternWithoutRemoteParts() {
        // The whole clause is remote, so no local part remains.
        return QueryPattern.EMPTY_PATTERN;
    }
    
    @Override
    public QueryPattern asFullLocalQueryPattern(){
    	return queryPattern.asFullLocalQueryPattern();
    }

	@Override
	public Collection<TriplePattern> getAllTriples() {
		return queryPattern.getAllTriples();
	}

}
