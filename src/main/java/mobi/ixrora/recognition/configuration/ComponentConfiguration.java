package mobi.ixrora.recognition.configuration;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Represents a component entry in a {@link RecognitionConfiguration}.
 * Contains the component name, class name and the set of parameter definitions.
 *  All components of a recognition configuration represent a flat list and not a hierarchy.
 *
 * Equals comparison is performed solely using the components name.
 *
 */
public final class ComponentConfiguration {

	private String name;
	private String classname;
	private Set<ParameterConfiguration> parameters;

    public ComponentConfiguration(String name, String classname) {
        parameters = new HashSet<ParameterConfiguration>();
        // Name must be non-null because equals and hashCode dereference it without a check.
        if (name == null || classname == null)
            throw new NullPointerException("Component requires non-null name and classname.");
        this.name = name;
        this.classname = classname;
    }

    /**
     * Clones a component configuration with a new name
     * @param base
     */
    public ComponentConfiguration(String name, ComponentConfiguration base) {
        parameters = new HashSet<ParameterConfiguration>();
        this.name = name;
        this.classname = base.classname;
        // Parameters go into a new set, so adding to or removing from the clone's set leaves the
        // base unchanged. The ParameterConfiguration elements themselves are shared.
        this.parameters.addAll(base.parameters);
    }

    /**
     * Clones the component configuration
     * @param base
     */
    public ComponentConfiguration(ComponentConfiguration base) {
        this(base.name, base);
    }

	/**
	 * Returns the live set, not a copy; ParcelableConfiguration fills parameters through it.
	 */
	public Set<ParameterConfiguration> getParameters() {
		return parameters;
	}

	public String getName() {
		return name;
	}

	public String getClassname() {
		return classname;
	}

	/**
	 * Only name is compared, so in a HashSet two components with the same name but different
	 * classnames or parameters count as one.
	 */
	public boolean equals(Object obj) {
		if (obj == null || obj.getClass() != this.getClass())
			return false;
		else {
			ComponentConfiguration c = (ComponentConfiguration)obj;
			return name.equals(c.name);
		}
	}

	public int hashCode() {
		return name.hashCode();
	}

	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("NAME (");
		b.append(name);
		b.append(") CLASS (");
		b.append(classname);
		b.append(") PARAMETERS (");
		Iterator<ParameterConfiguration> i = parameters.iterator();
		while (i.hasNext()) {
			ParameterConfiguration p = i.next();
			b.append("PARAMETER (");
			b.append(p.toString());
			b.append(")");
			if (i.hasNext())
				b.append(", ");
		}
		b.append(")");
		return b.toString();
	}
}
