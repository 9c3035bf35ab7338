/*
 * Represents one subject-predicate-object triple of a query pattern and renders it as three
 * space-separated nodes. As a QueryPattern it is purely local: it has no remote parts, returns
 * itself from both local views and lists itself as its only triple. The three-argument constructor
 * rejects null nodes, but the no-argument constructor and the setters do not, so equality and
 * hashing tolerate null fields.
 */
package eu.cysaria.sdk.api.generic.sparql.model;

import java.util.Collection;
import java.util.Collections;

/**
 * SPARQL Query Pattern for a RDF triple.
 */
public class TriplePattern implements QueryPattern {

    private GraphNode subject;
    private GraphNode predicate;
    private GraphNode object;

    /**
     * Leaves all three nodes null; they must be set before either asSparqlString is called, since
     * rendering dereferences each of them.
     */
    public TriplePattern() {
    }

    /**
     * Create a new triple pattern with the given values.
     *
     * A triple pattern may contain variable nodes, but none of the values may be null.
     *
     * @param subject
     * @param predicate
     * @param object
     */
    public TriplePattern(GraphNode subject, GraphNode predicate, GraphNode object) {

        // Any single null node fails the whole construction with NullPointerException.
        if (subject == null || predicate == null || object == null) {
            throw new NullPointerException();
        }

        this.subject = subject;
        this.predicate = predicate;
        this.object = object;
    }

    public void setSubject(GraphNode subject) {
        this.subject = subject;
    }

    public GraphNode getSubject() {
        return subject;
    }

    public void setPredicate(GraphNode predicate) {
        this.predicate = predicate;
    }

    public GraphNode getPredicate() {
        return predicate;
    }

    public void setObject(GraphNode object) {
        this.object = object;
    }

    public GraphNode getObject() {
        return object;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Fields are mixed in the order object, predicate, subject; with all three null the result
        // is 31, then 961, then 29791.
        result = prime * result + ((object == null) ? 0 : object.hashCode());
        result = prime * result + ((predicate == null) ? 0 : predicate.hashCode());
        result = prime * result + ((subject != null) ? subject.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {return true;}
        if (!(obj instanceof TriplePattern)) {return false;}

        TriplePattern other = (TriplePattern) obj;

        // Each node matches when both sides are null or equal; the first mismatch ends the check.
        if (object == null) {
            if (other.object != null) {return false;}
        }
        else if (!object.equals(other.object)) {return false;}

        if (predicate == null) {
            if (other.predicate != null) {return false;}
        }
        else if (!predicate.equals(other.predicate)) {return false;}

        if (subject == null) {
            if (other.subject != null) {return false;}
        }
        else if (!subject.equals(other.subject)) {return false;}

        return true;
    }

    @Override
    public String toString() {
        return "T[s=" + subject + ", p=" + predicate + ", o=" + object + "]";
    }

    @Override
    public String asSparqlString() {
        StringBuffer sparqlString = new StringBuffer();

        sparqlString.append(this.subject.asSparqlString());
        sparqlString.append(" ");
        sparqlString.append(this.predicate.asSparqlString());
        sparqlString.append(" ");
        sparqlString.append(this.object.asSparqlString());

        return sparqlString.toString();
    }

    @Override
    public String asSparqlString(PrefixList prefixes) {
        StringBuffer sparqlString = new StringBuffer();

        // The prefix list is handed on to every node, which decides for itself how to use it.
        sparqlString.append(this.subject.asSparqlString(prefixes));
        sparqlString.append(" ");
        sparqlString.append(this.predicate.asSparqlString(prefixes));
        sparqlString.append(" ");
        sparqlString.append(this.object.asSparqlString(prefixes));

        return sparqlString.toString();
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
		// A triple has no remote part, so it already is its own local pattern and needs no
		// unfolding.
		return this;
	}
	
	@Override
	public QueryPattern asFullLocalQueryPattern() {
		return this;
	}

	@Override
	public Collection<TriplePattern> getAllTriples() {
		// The one-element list holds this same object, so later changes through the setters show
		// in it too.
		return Collections.singletonList(this);
	}

}
