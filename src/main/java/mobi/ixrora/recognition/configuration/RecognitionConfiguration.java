/*
 * Holds a named recognition setup as a set of components and a set of links. Both sets are
 * returned live by their getters, so callers fill and edit them in place. The copy constructors
 * build fresh sets and fresh component objects, so later edits to a copy's components do not reach
 * the base. Link objects are shared between copies, since they have no setters.
 */
package mobi.ixrora.recognition.configuration;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Represents a recognition configuration, which defines a recognition process, comprised by
 * a set of components and a set of links in between them.
 */
public final class RecognitionConfiguration {

	private String name;
	private Set<ComponentConfiguration> components;
	private Set<LinkConfiguration> links;
	
	public RecognitionConfiguration(String name) {
		components = new HashSet<ComponentConfiguration>();
		links = new HashSet<LinkConfiguration>();
        if (name == null)
            throw new NullPointerException("Configuration requires non-null name.");
        this.name = name;
	}

    /**
     * Clones a recognition configuration with a new name
     * @param base
     */
    public RecognitionConfiguration(String name, RecognitionConfiguration base) {
        // Reads the base's sets directly, so the base must be non-null.
        components = new HashSet<ComponentConfiguration>();
        links = new HashSet<LinkConfiguration>();
        this.name = name;
        // Each component is copied, so adding parameters to a component of this copy leaves the
        // base's component unchanged.
        for (ComponentConfiguration component : base.components)
            this.components.add(new ComponentConfiguration(component));
        this.links.addAll(base.links);
    }

    /**
     * Clones the recognition configuration
     * @param base
     */
    public RecognitionConfiguration(RecognitionConfiguration base) {
        this(base.name, base);
    }

	public Set<ComponentConfiguration> getComponents() {
		return components;
	}

	public Set<LinkConfiguration> getLinks() {
		return links;
	}

	public String getName() {
		return name;
	}

	/**
	 * Components and links appear in set iteration order, without sorting.
	 */
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("NAME (");
		b.append(name);
		b.append(") COMPONENTS (");
		Iterator<ComponentConfiguration> i = components.iterator();
		while (i.hasNext()) {
			ComponentConfiguration m = i.next();
			b.append("COMPONENT(");
			b.append(m.toString());
			b.append(")");
			if (i.hasNext())
				b.append(", ");
		}
		b.append(") LINKS (");
		Iterator<LinkConfiguration> j = links.iterator();
		while (j.hasNext()) {
			LinkConfiguration l = j.next();
			b.append("LINK(");
			b.append(l.toString());
			b.append(")");
			if (j.hasNext())
				b.append(", ");
		}
		b.append(")");
		return b.toString();
	}
}
