package org.pelsarix.yasoop.parser;

public class IriConverter {

	private PrefixList prefixes;

	public IriConverter(PrefixList prefixes) {
		this.prefixes = prefixes;
	}

	/**
	 * Creates a string which is the passed IRI without the &lt; and &gt; chars
	 * around.
	 * 
	 * @param iri
	 *            the iri which has to be enclosed in &lt; and &gt; but not empty
	 * @return the iri without &lt; and &gt;
	 */
	public String createFromIri(String iri) {
		if (iri == null) {
			throw new NullPointerException();
		}

		// Length below 3 also rejects "<>", so the result is never empty: "<a>" gives "a".
		if (iri.length() < 3 || !iri.startsWith("<") || !iri.endsWith(">")) {
			throw new IllegalArgumentException();
		}

		return iri.substring(1, iri.length() - 1);
	}

	/**
	 * Creates a String which represents the completed (with prefix resolved)
	 * prefiexed name.
	 * 
	 * Assumes that the passed string specifies a prefix and a local part, like:
	 * ruby:Country.
	 * 
	 * @param prefixedName
	 *            which is of the form PREFIX:LOCAL
	 * @return String representing the complete URI.
	 */
	public String createFromPrefixedName(String prefixedName)  {
		// A name without a colon makes getName throw ArrayIndexOutOfBoundsException.
		String prefix = getPrefix(prefixedName);
		String name = getName(prefixedName);

		// An unmapped prefix makes resolve return null, and toString then throws
		// NullPointerException.
		String iriPrefix = prefixes.resolve(prefix).toString();
		String iri = construct(iriPrefix, name);
		return iri;
	}

	/**
	 * Gets the prefix part of a prefixed name.
	 */
	private String getPrefix(String prefixedName) {
		// Limit 2 keeps later colons in the local part: "a:b:c" gives prefix "a" and name "b:c".
		String prefix = prefixedName.split(":", 2)[0];
		return prefix;
	}

	private String getName(String prefixedName) {

		String name = prefixedName.split(":", 2)[1];
		return name;

	}

	private String construct(String iriPrefix, String name) {
		// Inserts a slash unless the namespace ends in / or #: "ns" and "C" give "ns/C", "ns#" and
		// "C" give "ns#C".
		return (!iriPrefix.endsWith("/") && !iriPrefix.endsWith("#"))
				? iriPrefix + "/" + name
				: iriPrefix + name;
	}

}
