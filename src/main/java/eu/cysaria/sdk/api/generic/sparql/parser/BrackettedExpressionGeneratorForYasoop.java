package eu.cysaria.sdk.api.generic.sparql.parser;

import eu.cysaria.sdk.api.generic.sparql.model.BrackettedExpression;

import org.pelsarix.yasoop.generator.BrackettedExpressionGenerator;
import org.pelsarix.yasoop.generator.IriOrFunctionGenerator;
import org.pelsarix.yasoop.generator.LiteralGenerator;
import org.pelsarix.yasoop.generator.NumericExpressionGenerator;
import org.pelsarix.yasoop.generator.PrimaryExpressionGenerator;
import org.pelsarix.yasoop.generator.RelationalExpressionGenerator;

/**
 * Fills one bracketted expression with the parts in the order the parser
 * reports them. It serves as its own generator for relational, numeric and
 * primary expressions, literals and IRIs; only a nested bracketted expression
 * gets a generator of its own.
 */
class BrackettedExpressionGeneratorForYasoop implements BrackettedExpressionGenerator, RelationalExpressionGenerator,
		NumericExpressionGenerator, PrimaryExpressionGenerator, LiteralGenerator, IriOrFunctionGenerator {

	private BrackettedExpression expression;

	/**
	 * Must be called before any other method, because each of them adds to this expression.
	 */
	public void restartWith(BrackettedExpression expression) {
		this.expression = expression;
	}

	@Override
	public void addAnd() {
		expression.addAnd();
	}

	@Override
	public void addOr() {
		expression.addOr();
	}

	@Override
	public RelationalExpressionGenerator addRelationalExpression() {
		return this;
	}

	@Override
	public void addEquals() {
		expression.addEquals();
	}

	@Override
	public NumericExpressionGenerator addNumericExpression() {
		return this;
	}

	@Override
	public PrimaryExpressionGenerator addPrimaryExpression() {
		return this;
	}

	@Override
	public BrackettedExpressionGenerator addBrackettedExpression() {
		BrackettedExpression subexpr = new BrackettedExpression();
		expression.addBrackettedExpression(subexpr);
		BrackettedExpressionGeneratorForYasoop generator = new BrackettedExpressionGeneratorForYasoop();
		generator.restartWith(subexpr);
		return generator;
	}

	@Override
	public LiteralGenerator addLiteral() {
		return this;
	}

	@Override
	public IriOrFunctionGenerator addIriOrFunction() {
		return this;
	}

	@Override
	public void addVar(String var) {
		expression.addVar(var);
	}

	@Override
	public void addSimpleLiteral(String value) {
		expression.addSimpleLiteral(value);
	}

	@Override
	public void addIri(String iri) {
		expression.addIri(iri);
	}

}
