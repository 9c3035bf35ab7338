/*
 * Checks CompactSparqlQueryResults and JSONSparqlResults against one SPARQL JSON result: its
 * variables, row count, table text, JSON round trip, copy, and per-variable type checks on each
 * solution. The compact form reorders variables and accepts every type in the input, while the
 * standard reader keeps head order and refuses an unknown type.
 */
package eu.cysaria.sdk.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Iterator;

import org.json.JSONObject;
import org.junit.Test;

public class CompactSparqlQueryResultsTest {

	/**
	 * Three rows: s as IRI and name as a literal with escaped quotes; s plus "other", a variable
	 * not in the head; and name alone with type typed-literal.
	 */
	private static final String JSON = "{\"head\":{\"vars\":[\"s\",\"name\"]},\"results\":{\"bindings\":["
			+ "{\"s\":{\"type\":\"uri\",\"value\":\"http://ex.org/a\"},\"name\":{\"type\":\"literal\",\"value\":\"Anna \\\"A\\\"\"}},"
			+ "{\"s\":{\"type\":\"uri\",\"value\":\"http://ex.org/b\"},\"other\":{\"type\":\"uri\",\"value\":\"http://ex.org/x\"}},"
			+ "{\"name\":{\"type\":\"typed-literal\",\"value\":\"http://ex.org/a\"}}]}}";

	@Test
	public void compactResultsFromAndToJsonAndAsTable() throws Exception {
		CompactSparqlQueryResults results = CompactSparqlQueryResults.fromJson(JSON);

		// The variables come back as name, s, not in the head's order s, name.
		assertArrayEquals(new String[] { "name", "s" }, results.getVariables());
		assertEquals(3, results.size());
		assertEquals(3, results.getStrings().length);
		// A header, then one line per row in variable order: literals quoted, IRIs in angle
		// brackets, unbound cells empty; "other" is absent, and the typed-literal shows as a
		// quoted literal.
		assertEquals("name, s\n\"Anna \"A\"\", <http://ex.org/a>\n, <http://ex.org/b>\n\"http://ex.org/a\", \n", results.toTable());

		// A round trip through asJson and the copy constructor must both give the same table.
		CompactSparqlQueryResults again = CompactSparqlQueryResults.fromJson(results.asJson());
		assertEquals(results.toTable(), again.toTable());
		assertEquals(new CompactSparqlQueryResults(results).toTable(), results.toTable());
	}

	@Test
	public void solutionsAnswerOnlyForTheirBoundVariablesAndType() throws Exception {
		Iterator<SparqlQuerySolution> solutions = CompactSparqlQueryResults.fromJson(JSON).iterator();
		SparqlQuerySolution first = solutions.next();
		assertEquals("http://ex.org/a", first.getIriFor("s"));
		// The getters answer null when the variable holds the other type, and an unknown variable
		// is neither IRI nor literal.
		assertNull(first.getLiteralFor("s"));
		assertNull(first.getIriFor("name"));
		assertFalse(first.isIri("unknown") || first.isLiteral("unknown"));
		SparqlQuerySolution second = solutions.next();
		// In the second row name is unbound, and "other" gives null because it is no result
		// variable.
		assertFalse(second.isLiteral("name"));
		assertNull(second.getIriFor("other"));
		// The typed-literal of the third row counts as a literal.
		assertTrue(solutions.next().isLiteral("name"));
		assertFalse(solutions.hasNext());
	}

	@Test
	public void standardJsonResultsKeepHeadOrderAndRefuseUnknownTypes() throws Exception {
		// The standard reader accepts only known types, so typed-literal is replaced first; the
		// unchanged JSON below must throw IllegalArgumentException.
		SparqlQueryResults results = JSONSparqlResults.createFromStandardJson(new JSONObject(JSON.replace("typed-literal", "literal")));
		assertArrayEquals(new String[] { "s", "name" }, results.getVariables());
		SparqlQuerySolution first = results.iterator().next();
		assertTrue(first.isIri("s") && first.isLiteral("name"));
		// The JSON escapes are undone, giving plain quote characters.
		assertEquals("Anna \"A\"", first.getLiteralFor("name"));

		try {
			JSONSparqlResults.createFromStandardJson(new JSONObject(JSON));
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
