package eu.cysaria.sdk.api.generic.sparql.model;

/**
 * A name of the form PREFIX:LOCAL, split at its first colon.
 */
public class PrefixedName {

	private String prefix;
	private String name;

	public PrefixedName(String prefixedName) {
		int colon = prefixedName.indexOf(':');
		if (colon == -1) {
			throw new IllegalArgumentException(prefixedName + " is not a prefixed name.");
		}
		this.prefix = prefixedName.substring(0, colon);
		this.name = prefixedName.substring(colon + 1);
	}

	public String getPrefix() {
		return prefix;
	}

	public String getName() {
		return name;
	}
}
