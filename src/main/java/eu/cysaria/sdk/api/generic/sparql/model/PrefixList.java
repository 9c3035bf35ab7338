/*
 * Maps SPARQL prefixes to namespace IRIs, resolves in both directions, and writes the PREFIX
 * declarations for a query. Prefixes are stored without their trailing colon.
 */
package eu.cysaria.sdk.api.generic.sparql.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PrefixList {

	/**
	 * Shared list that ignores addMapping, so it stays empty and both resolve methods return null
	 * for it.
	 */
	public static final PrefixList EMPTY_PREFIX_LIST = new PrefixList() {
		@Override
		public void addMapping(String prefix, String iriString) {
			// NO-OP
		}
	};

	private HashMap<String, Iri> mappings = new HashMap<String, Iri>();

	public void addMapping(String prefix, String iriString) {
		String fixedPrefix = fixPrefix(prefix);
		Iri iri = new Iri(iriString);

		mappings.put(fixedPrefix, iri);
	}

	private String fixPrefix(String prefix) {
		// "ex:" and "ex" are stored under the same key "ex".
		return (prefix.endsWith(":")) ? prefix.substring(0, prefix.length() - 1) : prefix;
	}

	public Iri resolve(String prefix) {
		return mappings.get(prefix);
	}

	public String resolve(Iri iri) {
		String iriString = iri.getValue();
		Collection<Iri> values = mappings.values();
		for (Iri possibleMatch : values) {
			String possibleMatchString = possibleMatch.getValue();
			if (iriString.startsWith(possibleMatchString)) {
				// match!
				String prefix = getPrefixFor(possibleMatchString);
				String name = iriString.substring(possibleMatchString.length());
				if (name.startsWith("/") || name.startsWith("#"))
					name = name.substring(1);

				return prefix + ":" + name;
			}
		}
		return null;
	}

	/**
	 * Reverse lookup by namespace string; when two prefixes map to one namespace, whichever the
	 * HashMap yields first is returned.
	 */
	private String getPrefixFor(String possibleMatchString) {
		Set<Map.Entry<String, Iri>> entries = mappings.entrySet();
		for (Map.Entry<String, Iri> entry : entries) {
			if (entry.getValue().getValue().equals(possibleMatchString)) {
				return entry.getKey();
			}
		}
		return null;
	}

	public String asSparqlString() {
		String sparqlString = "";
		Set<Map.Entry<String, Iri>> entries = mappings.entrySet();
		for (Map.Entry<String, Iri> entry : entries) {
			sparqlString += "PREFIX " + entry.getKey() + ": " + entry.getValue().asSparqlString() + " ";
		}
		return sparqlString;
	}

}
