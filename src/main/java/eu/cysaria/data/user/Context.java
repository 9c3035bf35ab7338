/*
 * Ontology entity for a context, with each field tied to a predicate IRI by annotation: a name, a
 * set of sub-contexts, and two class strings. Hashing uses the name only, equality needs the name
 * hash and the IRI to match, and ordering sorts by name through toString.
 */
package eu.cysaria.data.user;

import eu.cysaria.sdk.entity.model.Entity;
import eu.cysaria.sdk.entity.model.OntologyClass;
import eu.cysaria.sdk.entity.model.PredicateClass;

import java.util.Set;

/**
 * <p>
 * Context definition in the Ontology.
 * </p>
 */
@OntologyClass("http://www.cysaria-ict.eu/ont/wolfgang/context")
public class Context extends Entity implements Comparable<Context> {

	@PredicateClass("http://www.cysaria-ict.eu/ont/wolfgang/name")
	private String contextName;

	@PredicateClass("http://www.cysaria-ict.eu/ont/wolfgang/consistsOf")
	private Set<Context> contextList;

	@PredicateClass("http://www.cysaria-ict-eu/ont/wolfgang/class")
	private String contextClass;

	@PredicateClass("http://www.cysaria-ict-eu/ont/wolfgang/javaClass")
	private String javaClass;

	@Override
	public void setIri(String iri) {
		super.setIri(iri);
	}

	/* === Accessors === */

	public String getContextName() {
		return contextName;
	}

	public void setContextName(String context) {
		this.contextName = context;
	}

	public Set<Context> getContextList() {
		return contextList;
	}

	public void setContextList(Set<Context> contextList) {
		this.contextList = contextList;
	}

	/**
	 * Hashes the name alone, so contextName must be set before a Context goes into a hash set such
	 * as another context's contextList; a null name throws here.
	 */
	@Override
	public int hashCode() {
		return contextName.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Contexts are equal only when their name hashes match and their IRIs are equal; the other
		// context's IRI must be non-null or the equals call on it throws.
		if (obj == null || !(obj instanceof Context))
			return false;

		Context compare = (Context) obj;
		return compare.hashCode() == hashCode() && compare.getIri().equals(getIri());
	}

	@Override
	public String toString() {
		return getContextName();
	}

	public String getContextClass() {
		return contextClass;
	}

	public void setContextClass(String contextClass) {
		this.contextClass = contextClass;
	}

	public String getJavaClass() {
		return javaClass;
	}

	public void setJavaClass(String javaClass) {
		this.javaClass = javaClass;
	}

	/**
	 * A null argument returns 1, so null sorts before every context; otherwise names compare as
	 * strings.
	 */
	@Override
	public int compareTo(Context o) {
		if (o == null) return 1;
		else return toString().compareTo(o.toString());
	}
}
