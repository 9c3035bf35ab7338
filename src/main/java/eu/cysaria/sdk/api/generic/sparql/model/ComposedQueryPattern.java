/*
 * Models a SPARQL group of sub-patterns and splits it into local parts and remote service parts. A
 * part counts as local only when its containsRemotePart reports false; the ServicePatterns of all
 * other parts are gathered as the remote parts. The filtering methods rebuild new groups
 * recursively, asking each part for its own local form, and use the shared EMPTY_PATTERN as an
 * identity-compared marker for a group with nothing left. The nested QueryPatternList holds the
 * ordered parts and does most of the classifying.
 */
package eu.cysaria.sdk.api.generic.sparql.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ComposedQueryPattern implements QueryPattern {

	/**
	 * Shared empty group: it reports no remote parts, serializes as "{}" and returns itself from
	 * both filtering methods, so callers can test for it with ==.
	 */
	public static ComposedQueryPattern EMPTY_PATTERN = new ComposedQueryPattern() {

		@Override
		public ComposedQueryPattern asLocalQueryPatternWithoutRemoteParts() {
			return this;
		}

		@Override
		public Collection<ServicePattern> getRemoteParts() {
			return Collections.emptyList();
		}

		@Override
		public boolean containsRemotePart() {
			return false;
		}

		@Override
		public String asSparqlString(PrefixList prefixes) {
			return "{}";
		}

		@Override
		public String asSparqlString() {
			return "{}";
		}

		@Override
		public ComposedQueryPattern asFullLocalQueryPattern() {
			return this;
		}
	};

	/**
	 * Ordered parts; this order drives serialization, equals and hashCode.
	 */
	private QueryPatternList parts = new QueryPatternList();

	public ComposedQueryPattern() {
		super();
	}

	public List<QueryPattern> getLocalParts() {
		return parts.getLocalParts();
	}

	public void add(QueryPattern pattern) {
		parts.add(pattern);
	}

	public void addAll(Collection<QueryPattern> patterns) {
		for (QueryPattern pattern : patterns) {
			add(pattern);
		}
	}

	/**
	 * Removes every direct part equal to the given service pattern; service patterns nested inside
	 * other parts are not reached.
	 */
	public void removeRemotePart(ServicePattern remoteQueryPatternPart) {
		Iterator<QueryPattern> iter = parts.iterator();
		while (iter.hasNext()) {
			QueryPattern pattern = iter.next();
			if (pattern.equals(remoteQueryPatternPart)) {
				iter.remove();
			}
		}
	}

	public boolean contains(QueryPattern pattern) {
		return parts.contains(pattern);
	}

	@Override
	public Collection<ServicePattern> getRemoteParts() {
		return parts.getRemoteParts();
	}

	@Override
	public List<TriplePattern> getAllTriples() {
		// Collects local triple patterns, flattening nested local parts, then adds the triples
		// inside the query pattern of each gathered service pattern.
		ArrayList<TriplePattern> triples = new ArrayList<TriplePattern>();

		Iterator<QueryPattern> localParts = this.getLocalParts().iterator();
		while (localParts.hasNext()) {
			QueryPattern localPart = localParts.next();
			if (localPart instanceof TriplePattern) {
				triples.add((TriplePattern) localPart);
			} else {
				triples.addAll(localPart.getAllTriples());
			}
		}

		Iterator<ServicePattern> remoteParts = this.getRemoteParts().iterator();
		while (remoteParts.hasNext()) {
			ServicePattern remotePart = remoteParts.next();
			triples.addAll(remotePart.getQueryPattern().getAllTriples());
		}
		return triples;
	}

	@Override
	public ComposedQueryPattern asLocalQueryPatternWithoutRemoteParts() {
		// Yields ComposedQueryPattern.EMPTY_PATTERN rather than an empty group when no part
		// survives, which callers detect by identity.
		return parts.getWithoutRemoteParts();
	}

	@Override
	public ComposedQueryPattern asFullLocalQueryPattern() {
		// Unlike the method above, this always returns a new group, even when every part was
		// dropped; only parts whose fully local form is QueryPattern.EMPTY_PATTERN are left out.
		ComposedQueryPattern localPattern = new ComposedQueryPattern();
		for (QueryPattern pattern : parts) {
			QueryPattern filtered = pattern.asFullLocalQueryPattern();
			if (filtered != QueryPattern.EMPTY_PATTERN) {
				localPattern.add(filtered);
			}
		}
		return localPattern;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Derived only from the parts list, matching equals; two groups with the same parts in a
		// different order are not equal.
		result = prime * result + ((this.parts.hashCode()));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		boolean equal = true;
		if (this == obj)
			equal = true;
		else if (!(obj instanceof ComposedQueryPattern))
			equal = false;
		else {
			ComposedQueryPattern other = (ComposedQueryPattern) obj;
			if (!this.parts.equals(other.parts))
				equal = false;
		}
		return equal;
	}

	@Override
	public String toString() {
		// Debug form: each part is followed by " . " and the closing adds one more space before
		// the brace.
		String result = "{ ";
		for (QueryPattern localPart : parts) {
			result += localPart.toString() + " . ";
		}
		return result + " }";
	}

	@Override
	public String asSparqlString() {
		return this.asSparqlString(PrefixList.EMPTY_PREFIX_LIST);
	}

	@Override
	public String asSparqlString(PrefixList prefixes) {
		// Example: parts serializing as "a" and "b" give "{ a . b . }"; with no parts the result
		// is "{ }", not the "{}" of EMPTY_PATTERN.
		String result = "{ ";
		for (QueryPattern localPart : parts) {
			result += localPart.asSparqlString(prefixes) + " . ";
		}
		return result + "}";
	}

	@Override
	public boolean containsRemotePart() {
		// True as soon as any direct part reports a remote part, at whatever depth that part finds
		// it.
		for (QueryPattern pattern : parts) {
			if (pattern.containsRemotePart()) {
				return true;
			}
		}
		return false;
	}

	public boolean containsLocalPart() {
		// Builds the filtered list only to test its size; true when at least one part has no
		// remote part.
		List<QueryPattern> localParts = getLocalParts();
		return localParts.size() > 0;
	}

	/**
	 * List wrapper whose iterator is the backing list's own, so removal through it, as
	 * removeRemotePart does, changes this list.
	 */
	public static class QueryPatternList implements Iterable<QueryPattern> {

		private ArrayList<QueryPattern> parts = new ArrayList<QueryPattern>();

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((this.parts.hashCode()));
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			boolean equals;
			if (this == obj)
				equals = true;
			else if (!(obj instanceof QueryPatternList))
				equals = false;
			else {
				QueryPatternList other = (QueryPatternList) obj;
				// Element-wise, order-sensitive comparison of the backing lists.
				equals = this.parts.equals(other.parts);
			}
			return equals;
		}

		public List<QueryPattern> getLocalParts() {
			ArrayList<QueryPattern> localParts = new ArrayList<QueryPattern>();
			for (QueryPattern pattern : parts) {
				if (!pattern.containsRemotePart()) {
					localParts.add(pattern);
				}
			}
			return localParts;
		}

		public void add(QueryPattern pattern) {
			parts.add(pattern);
		}

		@Override
		public Iterator<QueryPattern> iterator() {
			return parts.iterator();
		}

		public boolean contains(QueryPattern pattern) {
			return parts.contains(pattern);
		}

		public Collection<ServicePattern> getRemoteParts() {
			ArrayList<ServicePattern> remoteParts = new ArrayList<ServicePattern>();
			for (QueryPattern pattern : parts) {
				// Only parts that contain a remote part are asked for theirs; their
				// ServicePatterns are appended in part order.
				if (pattern.containsRemotePart())
					remoteParts.addAll(pattern.getRemoteParts());
			}
			return remoteParts;
		}

		public ComposedQueryPattern getWithoutRemoteParts() {
			ComposedQueryPattern localPattern = new ComposedQueryPattern();
			for (QueryPattern pattern : parts) {
				// Each part supplies its own local form; parts reduced to
				// QueryPattern.EMPTY_PATTERN are dropped.
				QueryPattern filtered = pattern.asLocalQueryPatternWithoutRemoteParts();
				if (filtered != QueryPattern.EMPTY_PATTERN) {
					localPattern.add(filtered);
				}
			}
			// Swaps an empty result for the shared marker so callers one level up can drop it with
			// ==.
			if (localPattern.parts.isEmpty()) {
				localPattern = ComposedQueryPattern.EMPTY_PATTERN;
			}
			return localPattern;
		}

		public boolean isEmpty() {
			return parts.isEmpty();
		}
	}
}
