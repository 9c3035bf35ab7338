/*
 * Holds an IRI as its plain string, serializes it either in angle brackets or as a prefixed name,
 * and bases equality and hashing on that string alone.
 */
package eu.cysaria.sdk.api.generic.sparql.model;

public class Iri implements GraphNode {

	private String iriStringRepresentation;

	public Iri(String iri) {
		if (iri == null) {
			throw new NullPointerException();
		}
		setValue(iri);
	}

	private void setValue(String iri) {
		this.iriStringRepresentation = iri;
	}

	public Iri(String prefix, String localPart) {
		if (prefix == null || localPart == null)
			throw new NullPointerException();
		if (prefix.endsWith("/") || prefix.endsWith("#")) {
			setValue(prefix + localPart);
		} else {
			setValue(prefix + "/" + localPart);
		}
	}

	@Override
	public boolean equals(Object obj) {
		boolean result;
		if (obj == this) {
			result = true;
		} else if (obj instanceof Iri) {
			Iri otherIri = (Iri) obj;
			result = this.iriStringRepresentation.equals(otherIri.iriStringRepresentation);
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		return this.iriStringRepresentation.hashCode();
	}

	@Override
	public String toString() {
		return this.iriStringRepresentation;
	}

	@Override
	public String asSparqlString() {
		return "<" + this.iriStringRepresentation + ">";
	}

	public String getValue() {
		return this.iriStringRepresentation;
	}

	@Override
	public String asSparqlString(PrefixList prefixes) {
		// The prefix list returns null when no mapping matches, so the bracketed form is the
		// fallback.
		String prefixedName = prefixes.resolve(this);
		if (prefixedName == null) {
			prefixedName = this.asSparqlString();
		}
		return prefixedName;
	}
}
