/*
 * Creates Iri objects from bracketed SPARQL text, or from prefixed names resolved against the
 * prefix list given to the constructor.
 */
package eu.cysaria.sdk.api.generic.sparql.model;

public class IriFactory {

	private PrefixList prefixes;

	public IriFactory(PrefixList prefixes) {
		this.prefixes = prefixes;
	}

	public static Iri createFromSparql(String iri) {
		if (iri == null)
			throw new NullPointerException();
		if (iri.length() < 3 || !iri.startsWith("<") || !iri.endsWith(">")) {
			throw new IllegalArgumentException();
		}
		return new Iri(iri.substring(1, iri.length() - 1));
	}

	public Iri createFromPrefixedName(String prefixedName) {
		PrefixedName pn = new PrefixedName(prefixedName);
		String prefix = pn.getPrefix();
		// An unmapped prefix resolves to null, and calling toString on it throws
		// NullPointerException.
		String iriPrefix = this.prefixes.resolve(prefix).toString();
		String name = pn.getName();
		return new Iri(iriPrefix, name);
	}
}
