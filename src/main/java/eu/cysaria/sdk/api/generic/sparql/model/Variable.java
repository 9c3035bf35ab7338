package eu.cysaria.sdk.api.generic.sparql.model;

/**
 * A SPARQL variable, held by its bare name and written as ?name.
 */
public class Variable implements GraphNode {

	private String name;

	public Variable(String name) {
		if (name == null) {
			throw new NullPointerException();
		}
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Variable && this.name.equals(((Variable) obj).name);
	}

	@Override
	public int hashCode() {
		return this.name.hashCode();
	}

	@Override
	public String toString() {
		return asSparqlString();
	}

	@Override
	public String asSparqlString() {
		return "?" + this.name;
	}

	/**
	 * A variable holds no IRI, so the prefix list plays no part.
	 */
	@Override
	public Object asSparqlString(PrefixList prefixes) {
		return asSparqlString();
	}
}
