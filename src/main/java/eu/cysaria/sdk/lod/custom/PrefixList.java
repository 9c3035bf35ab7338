/*
 * Keeps a two-way map between prefixes and IRIs and turns a full IRI into a prefixed name by
 * choosing the longest mapped IRI it starts with. EMPTY is a shared instance whose addMapping
 * throws, so it never gains mappings.
 */
package eu.cysaria.sdk.lod.custom;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PrefixList {

	public static final PrefixList EMPTY = new PrefixList() {
		@Override
		public void addMapping(String prefix, String iri) {
			throw new IllegalAccessError(
					"This method cannot be called on an always empty list");
		}
	};

	// ATTRIBUTES

	private HashMap<String, String> prefixToIri;
	private HashMap<String, String> iriToPrefix;

	// CONSTRUCTOR

	public PrefixList() {
		prefixToIri = new HashMap<String, String>();
		iriToPrefix = new HashMap<String, String>();
	}

	// BUSINESS LOGIC

	public void addMapping(String prefix, String iri) {
		// One trailing colon is stripped, so "ex:" and "ex" name the same prefix, and a null
		// prefix throws NullPointerException here. Adding a prefix again replaces its IRI, and
		// when two prefixes share an IRI the reverse map keeps the later one.
		prefix = fixPrefix(prefix);
		prefixToIri.put(prefix, iri);
		iriToPrefix.put(iri, prefix);
	}

	private String fixPrefix(String prefix) {
		return prefix.endsWith(":") ? prefix.substring(0, prefix.length() - 1)
				: prefix;
	}

	public String resolve(String prefix) {
		return prefixToIri.get(prefix);
	}

	public String convertToPrefixedNameIfPossible(String iri) {
		int longestPrefixLength = 0;
		String bestPrefix = "";
		for (String possibleMatch : prefixToIri.values())
			if (isBetterPrefix(iri, possibleMatch, longestPrefixLength)) {
				bestPrefix = iriToPrefix.get(possibleMatch);
				longestPrefixLength = possibleMatch.length();
			}
		return (longestPrefixLength > 0) ? constructPrefixedName(iri,
				bestPrefix) : null;
	}

	private boolean isBetterPrefix(String iri, String possibleMatch,
			int longestPrefixLength) {
		return iri.startsWith(possibleMatch)
				&& possibleMatch.length() > longestPrefixLength;
	}

	private String constructPrefixedName(String iri, String bestPrefix) {
		String prefixValue = prefixToIri.get(bestPrefix);
		String name = iri.substring(prefixValue.length());
		if (name.startsWith("/") || name.startsWith("#"))
			name = name.substring(1);
		return bestPrefix + ":" + name;
	}

	public Set<Map.Entry<String, String>> asSet() {
		return prefixToIri.entrySet();
	}
}
