/*
 * Adapts a Jena ResultSet to the SDK's SparqlQueryResults interface by draining it fully in the
 * constructor, wrapping each solution and collecting the variable names. Later iteration and size
 * work on the stored list, so the Jena result set is left consumed. Each wrapped solution answers
 * IRI and literal lookups by variable name through Jena's node API.
 */
package eu.cysaria.sdk.lod;

import com.hp.hpl.jena.query.QuerySolution;
import com.hp.hpl.jena.query.ResultSet;

import eu.cysaria.sdk.data.SparqlQueryResults;
import eu.cysaria.sdk.data.SparqlQuerySolution;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SparqlQueryResultsForJenaDerivates implements SparqlQueryResults {
	
	private ArrayList<SparqlQuerySolution> solutions = new ArrayList<>();
	private String[] variables;

	public SparqlQueryResultsForJenaDerivates(ResultSet result) {
		// Variables are the union of names bound in any solution, gathered in a HashSet, so their
		// order is unspecified, an empty result yields an empty array, and a variable bound in no
		// row is absent.
		Set<String> strings = new HashSet<>();
		while (result.hasNext()) {
			QuerySolution s = result.next();
			this.solutions.add(new SparqlQuerySolutionForJenaDerivates(s));
			Iterator<String> it = s.varNames();
			while(it.hasNext()) {
				strings.add(it.next());
			}
		}
		variables = strings.toArray(new String[strings.size()]);
	}

	@Override
	public String[] getVariables() {
		return variables;
	}

	@Override
	public Iterator<SparqlQuerySolution> iterator() {
		return solutions.iterator();
	}

	@Override
	public int size() {
		return solutions.size();
	}
	
	class SparqlQuerySolutionForJenaDerivates implements SparqlQuerySolution {
		
		private QuerySolution solution;

		public SparqlQuerySolutionForJenaDerivates(QuerySolution solution) {
			this.solution = solution;
		}

		@Override
		public String getIriFor(String variable) {
			// A null name throws NullPointerException; a name unbound in this solution gives null.
			if (variable == null) {
				throw new NullPointerException("Variable name must not be NULL");
			}
			
			// The IRI comes from Jena's getURI on the bound node, so callers check isIri first for
			// nodes that may be of another kind.
			return solution.contains(variable) ? solution.get(variable).asNode().getURI() : null;
		}

		@Override
		public String getLiteralFor(String variable) {
			if (variable == null) {
				throw new NullPointerException("Variable name must not be NULL");
			}
			
			// Returns the lexical form only, without datatype or language tag.
			return solution.contains(variable) ? solution.get(variable).asNode().getLiteralLexicalForm() : null;
		}

		@Override
		public boolean isIri(String variable) {
			if (variable == null) {
				throw new NullPointerException("Variable name must not be NULL");
			}

			// An unbound variable is reported as neither IRI nor literal.
			return solution.contains(variable) ? solution.get(variable).asNode().isURI() : false;
		}

		@Override
		public boolean isLiteral(String variable) {
			if (variable == null) {
				throw new NullPointerException("Variable name must not be NULL");
			}
			
			return solution.contains(variable) ? solution.get(variable).asNode().isLiteral() : false;
		}
	}
}
