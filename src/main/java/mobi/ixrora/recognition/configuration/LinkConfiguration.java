/*
 * Describes one directed connection from a named port on one component to a named port on another.
 * It is immutable and rejects null parts when it is built. A port name containing a '.' is
 * dynamic: the prefix and suffix getters split it at the first delimiter and return null for plain
 * ports. Equality and hashing use all four strings, so identical links collapse to one entry in a
 * set.
 */
package mobi.ixrora.recognition.configuration;

/**
 * Represents a link entry in a {@link RecognitionConfiguration}.
 * A link entry is defined using a source component name and port name,
 * and a target component name and port name. Both ports can be dynamic,
 * which can be stated by the delimiter character in the port name.
 *
 */
public final class LinkConfiguration {

    public static final char DYNAMIC_DELIMITER = '.';
	
	private String sourceComponent, targetComponent;
	private String sourcePort, targetPort;
	
	public LinkConfiguration(String sourceComponent, String sourcePort,
			String targetComponent, String targetPort) {
        if (sourceComponent == null || sourcePort == null || targetComponent == null || targetPort == null)
            throw new NullPointerException("Link requires non-null source and target definitions.");
		this.sourceComponent = sourceComponent;
		this.sourcePort = sourcePort;
		this.targetComponent = targetComponent;
		this.targetPort = targetPort;
	}
	
	public String getSourceComponent() {
		return sourceComponent;
	}

	public String getTargetComponent() {
		return targetComponent;
	}

	public String getSourcePort() {
		return sourcePort;
	}

	public String getTargetPort() {
		return targetPort;
	}

	/**
	 * For a dynamic port such as "audio.left" this returns "audio"; for a plain port such as "out"
	 * it returns null.
	 */
	public String getSourcePrefix() {
		return getPortPrefix(sourcePort);
	}
	
	public String getSourceSuffix() {
		return getPortSuffix(sourcePort);
	}
	
	public String getTargetPrefix() {
		return getPortPrefix(targetPort);
	}
	
	public String getTargetSuffix() {
		return getPortSuffix(targetPort);
	}
	
	public boolean isTargetDynamic() {
		return targetPort.indexOf(DYNAMIC_DELIMITER) != -1;
	}
	
	public boolean isSourceDynamic() {
		return sourcePort.indexOf(DYNAMIC_DELIMITER) != -1;
	}
	
	private static boolean isDynamicPort(String port) {
		return port.indexOf(DYNAMIC_DELIMITER) != -1; 
	}
	
	/**
	 * Splits at the first delimiter, so "a.b.c" gives prefix "a" and suffix "b.c", and "a." gives
	 * an empty suffix.
	 */
	private static String getPortSuffix(String port) {
		return isDynamicPort(port) ? port.substring(port.indexOf(DYNAMIC_DELIMITER)+1,port.length()) : null; 
	}
	
	private static String getPortPrefix(String port) {
		return isDynamicPort(port) ? port.substring(0, port.indexOf(DYNAMIC_DELIMITER)) : null; 
	}
	
	public boolean equals(Object obj) {
		boolean equal = false;
		if (obj == null || getClass() != obj.getClass())
			return equal;
		else {
			LinkConfiguration l = (LinkConfiguration)obj;
			equal = sourceComponent.equals(l.sourceComponent) && 
					targetComponent.equals(l.targetComponent) &&
					sourcePort.equals(l.sourcePort) &&
					targetPort.equals(l.targetPort);
		}
		return equal;
	}
	
	/**
	 * XOR is symmetric, so a link and its reverse (source and target fields swapped) get the same
	 * hash. equals still tells them apart.
	 */
	public int hashCode() {
		return sourceComponent.hashCode() ^ 
				targetComponent.hashCode() ^ 
				sourcePort.hashCode() ^ 
				targetPort.hashCode();
	}
	
	public String toString() {
		return "SOURCE (COMPONENT(" + sourceComponent + ") PORT(" + sourcePort +
				")) TARGET (COMPONENT(" + targetComponent + ") PORT(" + targetPort +"))"; 
	}
}
