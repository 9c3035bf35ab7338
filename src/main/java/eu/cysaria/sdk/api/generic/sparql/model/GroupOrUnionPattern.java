/*
 * Represents a SPARQL UNION of group patterns, or a single group when only one is added, and
 * applies each QueryPattern operation to every alternative. Serialization joins the groups with "
 * UNION ", remote-part queries collect from every alternative, and the filtering methods rebuild a
 * new union from the filtered groups, dropping any that came back as
 * ComposedQueryPattern.EMPTY_PATTERN.
 */
package eu.cysaria.sdk.api.generic.sparql.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class GroupOrUnionPattern implements QueryPattern {

	/**
	 * Alternatives in insertion order; this order determines serialization, equals and hashCode.
	 */
	private ArrayList<ComposedQueryPattern> parts = new ArrayList<ComposedQueryPattern>();

	public void add(ComposedQueryPattern queryPattern) {
		parts.add(queryPattern);
	}

	@Override
	public String asSparqlString() {
		return asSparqlString(PrefixList.EMPTY_PREFIX_LIST);
	}

	@Override
	public String asSparqlString(PrefixList prefixes) {
		// Example: groups serializing as "{ a . }" and "{ b . }" give "{ a . } UNION { b . }"; one
		// group gives just its own text, and no groups give "".
		String result = "";
		if (parts.isEmpty()) {
			return result;
		} else {
			Iterator<ComposedQueryPattern> iter = parts.iterator();
			result = iter.next().asSparqlString(prefixes);
			while (iter.hasNext()) {
				ComposedQueryPattern pattern = iter.next();
				result += " UNION " + pattern.asSparqlString(prefixes);
			}
		}
		return result;
	}

	@Override
	public boolean containsRemotePart() {
		for (ComposedQueryPattern pattern : parts) {
			if (pattern.containsRemotePart()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Collection<ServicePattern> getRemoteParts() {
		ArrayList<ServicePattern> remoteParts = new ArrayList<ServicePattern>();
		for (QueryPattern pattern : parts) {
			if (pattern.containsRemotePart())
				remoteParts.addAll(pattern.getRemoteParts());
		}
		return remoteParts;
	}

	@Override
	public GroupOrUnionPattern asLocalQueryPatternWithoutRemoteParts() {
		GroupOrUnionPattern localPattern = new GroupOrUnionPattern();
		for (ComposedQueryPattern pattern : parts) {
			// A group with no local part comes back as the shared EMPTY_PATTERN and is left out;
			// the new union is returned even if it ends up with no groups.
			ComposedQueryPattern filtered = pattern.asLocalQueryPatternWithoutRemoteParts();
			if (filtered != ComposedQueryPattern.EMPTY_PATTERN) {
				localPattern.add(filtered);
			}
		}
		return localPattern;
	}

	public void setFinished() {

	}

	@Override
	public GroupOrUnionPattern asFullLocalQueryPattern() {
		GroupOrUnionPattern pattern = new GroupOrUnionPattern();
		for (ComposedQueryPattern part : parts) {
			// ComposedQueryPattern returns a new group here unless the part is EMPTY_PATTERN
			// itself, so only such parts are filtered out.
			ComposedQueryPattern filtered = part.asFullLocalQueryPattern();
			if (filtered != ComposedQueryPattern.EMPTY_PATTERN) {
				pattern.add(filtered);
			}
		}
		return pattern;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.parts.hashCode()));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		boolean equal = true;
		if (this == obj)
			equal = true;
		else if (!(obj instanceof GroupOrUnionPattern))
			equal = false;
		else {
			GroupOrUnionPattern other = (GroupOrUnionPattern) obj;
			if (!(this.parts.equals(other.parts)))
				equal = false;
		}
		return equal;
	}

	@Override
	public Collection<TriplePattern> getAllTriples() {
		// Concatenates each alternative's triples, so a triple present in several groups appears
		// once per group.
		Collection<TriplePattern> result = new ArrayList<TriplePattern>();
		for (ComposedQueryPattern part : parts) {
			result.addAll(part.getAllTriples());
		}
		return result;

	}
}
