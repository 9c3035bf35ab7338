/*
 * Builds a TriplePattern from yasoop callbacks as a small state machine: an expect call chooses
 * the subject, predicate or object slot, and each following addVariable, addIri or
 * addSimpleLiteral wraps its string in a model node and writes it there through add. restartWith
 * changes the target triple but keeps the chosen slot.
 */
package eu.cysaria.sdk.api.generic.sparql.parser;

import eu.cysaria.sdk.api.generic.sparql.model.GraphNode;
import eu.cysaria.sdk.api.generic.sparql.model.Iri;
import eu.cysaria.sdk.api.generic.sparql.model.SimpleLiteral;
import eu.cysaria.sdk.api.generic.sparql.model.TriplePattern;
import eu.cysaria.sdk.api.generic.sparql.model.Variable;

import org.pelsarix.yasoop.generator.LiteralGenerator;
import org.pelsarix.yasoop.generator.TriplePatternGenerator;

class TriplePatternGeneratorForYasoop implements TriplePatternGenerator,
		LiteralGenerator {

	private enum TriplePart {
		UNKNOWN, SUBJECT, PREDICATE, OBJECT
	};

	private TriplePattern triplePattern;
	/**
	 * Starts UNKNOWN, so adding a node before any expect call throws IllegalStateException;
	 * nothing resets it after an add, so a second node overwrites the same slot.
	 */
	private TriplePart expectedPart = TriplePart.UNKNOWN;

	public void restartWith(TriplePattern triplePattern) {
		this.triplePattern = triplePattern;
	}

	@Override
	public void expectSubject() {
		expectedPart = TriplePart.SUBJECT;
	}

	@Override
	public void expectPredicate() {
		expectedPart = TriplePart.PREDICATE;
	}

	@Override
	public void expectObject() {
		expectedPart = TriplePart.OBJECT;
	}

	@Override
	public void addVariable(String var) {
		Variable variable = new Variable(var);
		
		add(variable);
	}

	private void add(GraphNode node) {
		
		switch (expectedPart) {
		case SUBJECT:
			triplePattern.setSubject(node);
			break;
		case PREDICATE:
			triplePattern.setPredicate(node);
			break;
		case OBJECT:
			triplePattern.setObject(node);
			break;
		default:
			throw new IllegalStateException();
		}
	}

	@Override
	public void addIri(String iri) {
		Iri anIri = new Iri(iri);

		add(anIri);
	}

	@Override
	public void addSimpleLiteral(String value) {
		SimpleLiteral literal = new SimpleLiteral(value);

		add(literal);
	}

	@Override
	public LiteralGenerator addLiteral() {
		// Literal callbacks land in the slot chosen by the last expect call.
		return this;
	}

}
