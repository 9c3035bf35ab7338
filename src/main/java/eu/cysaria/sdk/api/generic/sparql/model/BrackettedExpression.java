/*
 * Builds a parenthesised SPARQL expression from an ordered list of operator strings and operand
 * objects, and serializes it by concatenating each part's text between "(" and ")". Callers append
 * operands and operators in the order they should appear; nothing checks that they alternate, so
 * whether the result is valid depends on the calls made.
 */
package eu.cysaria.sdk.api.generic.sparql.model;

import java.util.ArrayList;

/**
 * This class is a simplification. It is just there to support different
 * kinds of expressions, ignoring the proper grammar etc...
 **/
public class BrackettedExpression implements Expression {

	/**
	 * Holds operators as String and operands as Expression or GraphNode objects, in insertion
	 * order; both serializers handle only these three kinds and throw IllegalArgumentException for
	 * anything else.
	 */
	private ArrayList<Object> parts = new ArrayList<Object>();

	@Override
	public String asSparqlString() {
		StringBuilder text = new StringBuilder("(");
		for (Object o : parts) {
			if (o instanceof String) {
				text.append((String) o);
			} else if (o instanceof Expression) {
				text.append(((Expression) o).asSparqlString());
			} else if (o instanceof GraphNode) {
				text.append(((GraphNode) o).asSparqlString());
			} else {
				throw new IllegalArgumentException("Something bad happened, the BrackettedExpression contained an illegal part of type "
						+ o.getClass());
			}
		}
		text.append(")");
		return text.toString();
	}

	@Override
	public String asSparqlString(PrefixList prefixes) {
		// Same walk as the plain variant, but passes the prefixes down so that nested IRIs can be
		// written as prefixed names.
		StringBuilder text = new StringBuilder("(");
		for (Object o : parts) {
			if (o instanceof String) {
				text.append((String) o);
			} else if (o instanceof Expression) {
				text.append(((Expression) o).asSparqlString(prefixes));
			} else if (o instanceof GraphNode) {
				text.append(((GraphNode) o).asSparqlString(prefixes));
			} else {
				throw new IllegalArgumentException("Something bad happened, the BrackettedExpression contained an illegal part of type "
						+ o.getClass());
			}
		}
		text.append(")");
		return text.toString();
	}

	/**
	 * Operators carry their own surrounding spaces because the serializers insert nothing between
	 * parts.
	 */
	public void addAnd() {
		parts.add(" && ");
	}

	public void addOr() {
		parts.add(" || ");
	}

	public void addEquals() {
		parts.add(" = ");
	}

	public void addVar(String value) {
		Variable variable = new Variable(value);
		parts.add(variable);
	}

	public void addSimpleLiteral(String value) {
		SimpleLiteral literal = new SimpleLiteral(value);
		parts.add(literal);
	}

	public void addBrackettedExpression(BrackettedExpression subexpr) {
		parts.add(subexpr);
	}

	public void addIri(String iri) {
		Iri node = new Iri(iri);
		parts.add(node);
	}
}
