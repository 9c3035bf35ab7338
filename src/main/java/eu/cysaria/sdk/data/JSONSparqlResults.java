/*
 * Reads the standard SPARQL JSON results layout: createFromStandardJson takes variable names from
 * head.vars in their given order and wraps every entry of results.bindings in a JSONSparqlSolution
 * up front, so iteration and size work on that ready list.
 */
package eu.cysaria.sdk.data;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONSparqlResults implements SparqlQueryResults {

	String[] variables;
	List<SparqlQuerySolution> solutions = new LinkedList<SparqlQuerySolution>();

	private JSONSparqlResults(String[] variables,
			List<SparqlQuerySolution> solutions) {
		this.variables = variables;
		this.solutions = solutions;
	}

	public static JSONSparqlResults createFromStandardJson(JSONObject json)
			throws JSONException {
		LinkedList<SparqlQuerySolution> solutions = new LinkedList<SparqlQuerySolution>();
		JSONArray vars = json.getJSONObject("head").getJSONArray("vars");
		String[] variables = new String[vars.length()];
		for (int i = variables.length - 1; i >= 0; i--) {
			variables[i] = vars.getString(i);
		}
		// A missing head, vars, results or bindings key makes the org.json getters throw
		// JSONException, which is passed to the caller.
		JSONArray bindings = json.getJSONObject("results").getJSONArray(
				"bindings");
		for (int i = 0; i < bindings.length(); i++) {
			solutions.add(new JSONSparqlSolution(variables, bindings
					.getJSONObject(i)));
		}

		return new JSONSparqlResults(variables, solutions);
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
}
