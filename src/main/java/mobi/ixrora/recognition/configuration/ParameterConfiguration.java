package mobi.ixrora.recognition.configuration;

/**
 * Represents a parameter entry of a {@link ComponentConfiguration}: a name and a value.
 *
 * Equals comparison is performed solely using the parameter name.
 */
public final class ParameterConfiguration {

	private String name;
	private String value;

	/**
	 * The value passes through as given and may be null.
	 */
	public ParameterConfiguration(String name, String value) {
		if (name == null)
			throw new NullPointerException("Parameter requires non-null name.");
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public boolean equals(Object obj) {
		if (obj == null || obj.getClass() != this.getClass())
			return false;
		else {
			ParameterConfiguration p = (ParameterConfiguration)obj;
			return name.equals(p.name);
		}
	}

	public int hashCode() {
		return name.hashCode();
	}

	public String toString() {
		return "NAME (" + name + ") VALUE (" + value + ")";
	}
}
