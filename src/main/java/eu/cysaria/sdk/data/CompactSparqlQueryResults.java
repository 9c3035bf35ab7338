/*
 * Stores SPARQL query results compactly: variable names are kept sorted, value strings are entered
 * into a StringIndex and referenced by position in its final table, and each solution is a flat
 * int array of three-slot assignments holding the variable's index, a type code and the string
 * position. Results come in from another SparqlQueryResults or from standard SPARQL JSON, and go
 * out through an iterator of lightweight solution views, a JSON string or a text table. Unbound
 * variables take no slots.
 */
package eu.cysaria.sdk.data;

import eu.cysaria.util.StringIndex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompactSparqlQueryResults implements SparqlQueryResults {

	/**
	 * Shared instance with no variables, strings or solutions; its list is immutable.
	 */
	public static final CompactSparqlQueryResults EMPTY = new CompactSparqlQueryResults();

	private final String[] variables;
	private final String[] strings;
	private final List<int[]> solutions;

	/**
	 * Assignment k occupies slots 3k to 3k+2 of a solution array, so its value sits at 3k + 2; a
	 * solution with two bound variables is six ints long.
	 */
	private static final int ASSIGNMENT_LENGTH = 3;
	private static final int ASSIGNMENT_VARIABLE = 0;
	private static final int ASSIGNMENT_TYPE = 1;
	private static final int ASSIGNMENT_VALUE = 2;

	/**
	 * Type codes are 0 and 1, so the -1 that the lookups return for an unbound variable matches
	 * neither.
	 */
	private static final int TYPE_LITERAL = 0;
	private static final int TYPE_IRI = 1;

	private CompactSparqlQueryResults() {
		variables = new String[0];
		strings = new String[0];
		solutions = Collections.emptyList();
	}

	public CompactSparqlQueryResults(SparqlQueryResults results) {
		this.variables = new String[results.getVariables().length];
		// Copying first means the sort reorders only this array, not the one results returned;
		// sorted order is what getVariableIndex's binary search needs.
		System.arraycopy(results.getVariables(), 0, this.variables, 0, this.variables.length);
		Arrays.sort(this.variables);

		this.solutions = new ArrayList<int[]>();
		StringIndex index = new StringIndex();

		// add all solutions
		for (SparqlQuerySolution s : results) {
			// calculate size
			int count = 0;
			// First pass counts the bound variables so the array is sized exactly.
			for (int i = variables.length - 1; i >= 0; i--) {
				String variable = variables[i];
				if (s.isIri(variable) || s.isLiteral(variable)) {
					count++;
				}
			}

			// add dataset to array
			int[] solution = new int[count * ASSIGNMENT_LENGTH];
			int current = 0;
			// Walking indexes downward stores assignments in descending variable order; with
			// sorted variables [a, b, c], a bound to IRI x, c to literal y and b unbound, the
			// array becomes {2, 0, pos(y), 0, 1, pos(x)}.
			for (int i = variables.length - 1; i >= 0; i--) {

				String variable = variables[i];
				if (s.isIri(variable)) {
					
					solution[(current * ASSIGNMENT_LENGTH) + ASSIGNMENT_VARIABLE] = i;
					solution[(current * ASSIGNMENT_LENGTH) + ASSIGNMENT_TYPE] = TYPE_IRI;
					// The views read strings[value] back, so the number addString returns must be
					// that string's position in the table getStrings later yields.
					solution[(current * ASSIGNMENT_LENGTH) + ASSIGNMENT_VALUE] = index.addString(s.getIriFor(variable));
					
					current++;
				} else if (s.isLiteral(variable)) {
					
					solution[(current * ASSIGNMENT_LENGTH) + ASSIGNMENT_VARIABLE] = i;
					solution[(current * ASSIGNMENT_LENGTH) + ASSIGNMENT_TYPE] = TYPE_LITERAL;
					solution[(current * ASSIGNMENT_LENGTH) + ASSIGNMENT_VALUE] = index.addString(s.getLiteralFor(variable));
					
					current++;
				}
			}

			// add solution to collection
			solutions.add(solution);
		}

		// Taken after every solution is added, so the table covers all positions handed out.
		this.strings = index.getStrings();
	}

	/**
	 * Uses the arrays and list as given; variables must already be sorted for lookups to find
	 * them, and each solution must follow the three-slot layout.
	 */
	public CompactSparqlQueryResults(String[] variables, String[] strings,
			List<int[]> solutions) {
		this.variables = variables;
		this.strings = strings;
		this.solutions = solutions;
	}

	/**
	 * Returns the position in the sorted array, or a negative number when the name is absent.
	 */
	private int getVariableIndex(String variable) {
		return Arrays.binarySearch(variables, variable);
	}

	@Override
	public Iterator<SparqlQuerySolution> iterator() {
		return new Iterator<SparqlQuerySolution>() {

			private int position = 0;

			@Override
			public boolean hasNext() {
				return position < solutions.size();
			}

			@Override
			public SparqlQuerySolution next() {
				// Each next builds a view over the solution at the current position; values is
				// read during construction, before position advances.
				SparqlQuerySolution s = new SparqlQuerySolution() {

					private int[] values = solutions.get(position);

					@Override
					public boolean isLiteral(String variable) {
						int value = findValueField(variable, ASSIGNMENT_TYPE);
						return value == TYPE_LITERAL;
					}

					@Override
					public boolean isIri(String variable) {
						int value = findValueField(variable, ASSIGNMENT_TYPE);
						return value == TYPE_IRI;
					}

					@Override
					public String getLiteralFor(String variable) {
						String s = null;
						if (isLiteral(variable)) {
							int pos = findValueField(variable, ASSIGNMENT_VALUE);
							if (pos >= 0) {
								s = strings[pos];
							}
						}
						return s;
					}

					@Override
					public String getIriFor(String variable) {
						String s = null;
						if (isIri(variable)) {
							int pos = findValueField(variable, ASSIGNMENT_VALUE);
							if (pos >= 0) {
								s = strings[pos];
							}
						}
						return s;
					}

					// Returns the requested slot of the variable's assignment, or -1 when the name
					// is unknown or unbound in this solution.
					private int findValueField(String variable, int field) {
						int i = -1;
						
						int variableIndex = getVariableIndex(variable);
						if (variableIndex >= 0) {
							int pos = findValueIndex(variableIndex);
							if (pos >= 0) {
								i = values[(pos * ASSIGNMENT_LENGTH) + field];
							}
						}
						
						return i;
					}

					// Scans assignments from last to first; if none matches, the loop ends with i
					// at -1, which is returned. With six values it checks assignment 1, then 0.
					private int findValueIndex(int variable) {
						int i = -1;
						for (i = (values.length / ASSIGNMENT_LENGTH) - 1; i >= 0; i--) {
							if (values[(i * ASSIGNMENT_LENGTH) + ASSIGNMENT_VARIABLE] == variable) {
								break;
							}
						}
						return i;
					}
				};

				position++;

				return s;
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see eu.cysaria.sdk.data.SparqlQueryResults#size()
	 */
	@Override
	public int size() {
		return solutions.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see eu.cysaria.sdk.data.SparqlQueryResults#getVariables()
	 */
	@Override
	public String[] getVariables() {
		// Returns a copy, so callers cannot reorder the sorted array that lookups depend on.
		String[] result = new String[variables.length];
		System.arraycopy(variables, 0, result, 0, result.length);
		return result;
	}

	public String[] getStrings() {
		return strings;
	}

	public List<int[]> getSolutions() {
		// Read-only list view; the int arrays inside are the stored ones.
		return Collections.unmodifiableList(solutions);
	}

	/**
	 * Builds the JSON tree with getJson, then writes the bindings by hand so every binding lists
	 * type before value, an order JSONObject.toString does not promise; head is written by
	 * org.json itself.
	 */
	public String asJson() {
		try {
			JSONObject json = getJson();

			JSONObject head = json.getJSONObject("head");
			JSONArray bindings = json.getJSONObject("results").getJSONArray("bindings");

			StringBuilder b = new StringBuilder();
			b.append('{');

			// head
			b.append("\"head\":");
			b.append(head.toString());
			b.append(",");

			// results
			b.append("\"results\":");
			b.append("{");
			b.append("\"bindings\":");
			b.append("[");

			for (int i = 0; i < bindings.length(); i++) {
				b.append("{");

				JSONObject o = bindings.getJSONObject(i);

				// Variable keys come out in whatever order the JSONObject reports them.
				JSONArray names = o.names();
				for (int j = 0; j < names.length(); j++) {
					b.append("\"");
					b.append(names.getString(j));
					b.append("\"");

					b.append(":");

					b.append("{");
					JSONObject x = o.getJSONObject(names.getString(j));
					b.append("\"type\":");
					b.append(JSONObject.quote(x.getString("type")));

					b.append(",");

					b.append("\"value\":");
					b.append(JSONObject.quote(x.getString("value")));

					b.append("}");

					if (j != names.length() - 1) {
						b.append(",");
					}
				}

				b.append("}");

				if (i != bindings.length() - 1) {
					b.append(",");
				}
			}

			b.append("]");
			b.append("}");

			// closing of the outer object
			b.append("}");
			return b.toString();
		} catch (JSONException e) {
			throw new RuntimeException("Failed to create json representation.",
					e);
		}
	}

	@Override
	public String toString() {
		// One-line summary, e.g. "Sparql result with 2 solutions, 3 unique strings and 2 variables
		// (a, b)."
		StringBuilder b = new StringBuilder();

		b.append("Sparql result with ");
		b.append(solutions.size());
		b.append(" solutions, ");
		b.append(strings.length);
		b.append(" unique strings and ");
		b.append(variables.length);
		b.append(" variables (");
		for (int i = 0; i < variables.length; i++) {
			b.append(variables[i]);
			if (i != variables.length - 1) {
				b.append(", ");
			}
		}
		b.append(").");

		return b.toString();
	}

	/**
	 * Writes the sorted variable names as a header, then one line per solution with IRIs in angle
	 * brackets, literals in double quotes and unbound cells empty; with variables a, b and only a
	 * bound to IRI x, the row is "<x>, ".
	 */
	public String toTable() {
		StringBuilder b = new StringBuilder();

		for (int i = 0; i < variables.length; i++) {
			b.append(variables[i]);
			if (i != variables.length - 1) {
				b.append(", ");
			}
		}

		b.append("\n");

		for (SparqlQuerySolution solution : this) {

			for (int i = 0; i < variables.length; i++) {
				
				String variable = variables[i];
				if (solution.isIri(variable)) {
					b.append("<");
					b.append(solution.getIriFor(variable));
					b.append(">");
				} else if (solution.isLiteral(variable)) {
					b.append("\"");
					b.append(solution.getLiteralFor(variable));
					b.append("\"");
				} else {
					b.append("");
				}
				if (i != variables.length - 1) {
					b.append(", ");
				}
			}

			b.append("\n");
		}

		return b.toString();
	}

	/**
	 * Builds the standard SPARQL JSON layout: head.vars with the sorted names and results.bindings
	 * with one object per solution, mapping each bound variable to its value and a type of uri or
	 * literal; unbound variables are omitted.
	 */
	private JSONObject getJson() throws JSONException {
		JSONObject result = new JSONObject();
		JSONObject head = new JSONObject();
		result.put("head", head);

		JSONArray vars = new JSONArray();
		head.put("vars", vars);

		for (int i = 0; i < variables.length; i++) {
			vars.put(variables[i]);
		}

		JSONObject results = new JSONObject();
		result.put("results", results);

		JSONArray bindings = new JSONArray();
		results.put("bindings", bindings);

		for (int i = 0; i < solutions.size(); i++) {

			int[] solution = solutions.get(i);

			JSONObject s = new JSONObject();

			for (int j = 0; j < solution.length / ASSIGNMENT_LENGTH; j++) {
				int variable = solution[(j * ASSIGNMENT_LENGTH) + ASSIGNMENT_VARIABLE];
				int type = solution[(j * ASSIGNMENT_LENGTH) + ASSIGNMENT_TYPE];
				int value = solution[(j * ASSIGNMENT_LENGTH) + ASSIGNMENT_VALUE];

				JSONObject b = new JSONObject();

				b.put("value", strings[value]);
				if (TYPE_IRI == type) {
					b.put("type", "uri");
				} else if (TYPE_LITERAL == type) {
					b.put("type", "literal");
				}

				s.put(variables[variable], b);
			}

			bindings.put(s);
		}

		return result;
	}

	/**
	 * Parses the standard layout back into the compact form, encoding each binding the same way as
	 * the copying constructor.
	 */
	public static final CompactSparqlQueryResults fromJson(String jsonString)
			throws JSONException {
		JSONObject json = new JSONObject(jsonString);

		JSONObject head = json.getJSONObject("head");

		JSONArray vars = head.getJSONArray("vars");
		String[] variables = new String[vars.length()];

		for (int i = variables.length - 1; i >= 0; i--) {
			variables[i] = vars.getString(i);
		}

		JSONObject results = json.getJSONObject("results");
		JSONArray bindings = results.getJSONArray("bindings");

		// Sorting must precede encoding because the stored variable indexes point into the sorted
		// array.
		Arrays.sort(variables);

		List<int[]> solutions = new ArrayList<int[]>();
		StringIndex index = new StringIndex();

		for (int z = 0; z < bindings.length(); z++) {
			JSONObject b = bindings.getJSONObject(z);

			int count = 0;
			for (int i = variables.length - 1; i >= 0; i--) {
				String variable = variables[i];
				// Only names listed in head.vars are considered; other keys in a binding are
				// ignored.
				if (b.has(variable)) {
					count++;
				}
			}

			int[] solution = new int[count * ASSIGNMENT_LENGTH];

			int current = 0;
			for (int i = variables.length - 1; i >= 0; i--) {
				String variable = variables[i];

				JSONObject s = b.optJSONObject(variable);

				if (s != null) {
					String type = s.getString("type");
					String value = s.getString("value");

					// Any type other than uri, including bnode or typed literals, is stored as a
					// literal.
					if (type.equals("uri")) {

						solution[(current * ASSIGNMENT_LENGTH) + ASSIGNMENT_VARIABLE] = i;
						solution[(current * ASSIGNMENT_LENGTH) + ASSIGNMENT_TYPE] = TYPE_IRI;
						solution[(current * ASSIGNMENT_LENGTH) + ASSIGNMENT_VALUE] = index.addString(value);

						current++;
					} else {

						solution[(current * ASSIGNMENT_LENGTH) + ASSIGNMENT_VARIABLE] = i;
						solution[(current * ASSIGNMENT_LENGTH) + ASSIGNMENT_TYPE] = TYPE_LITERAL;
						solution[(current * ASSIGNMENT_LENGTH) + ASSIGNMENT_VALUE] = index.addString(value);

						current++;
					}
				}
			}

			solutions.add(solution);
		}

		String[] strings = index.getStrings();
		return new CompactSparqlQueryResults(variables, strings, solutions);
	}
}
