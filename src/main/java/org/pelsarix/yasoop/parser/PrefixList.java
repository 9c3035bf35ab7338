/*
 * Keeps prefix-to-IRI mappings in a hash map, stripping one trailing colon from each prefix when
 * it is added, so lookups use the bare prefix.
 */
package org.pelsarix.yasoop.parser;

import java.util.HashMap;

public class PrefixList {

	private HashMap<String, String> mappings = new HashMap<String, String>();

	public void addMapping(String prefix, String iri) {
		prefix = fixPrefix(prefix);
		// Adding a prefix again replaces its earlier IRI; "ex:" and "ex" map to the same key.
		mappings.put(prefix, iri);

	}

	private String fixPrefix(String prefix) {
		return prefix.endsWith(":") ? prefix.substring(0, prefix.length() - 1)
				: prefix;
	}

	public String resolve(String prefix) {
		// Returns null for an unknown prefix; the colon is not stripped here.
		return mappings.get(prefix);
	}

}
