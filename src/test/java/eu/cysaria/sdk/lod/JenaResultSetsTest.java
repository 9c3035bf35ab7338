/*
 * Checks the SDK's Jena result set formats: JsonResultSet for standard SPARQL JSON and
 * CustomJsonResultSet for a compact form with prefixes, each writing rows and reading them back,
 * plus how SparqlQueryResultsForJenaDerivates tells IRIs from literals. Rows are built by results
 * on a ModifyableResultSet over x, y and z, drained by rows, and compared by assertSameRows on the
 * nodes' string forms. BINDINGS hands Jena's own binding types to the readers.
 */
package eu.cysaria.sdk.lod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.hpl.jena.graph.Node;
import com.hp.hpl.jena.graph.NodeFactory;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.sparql.core.Var;
import com.hp.hpl.jena.sparql.engine.binding.Binding;
import com.hp.hpl.jena.sparql.engine.binding.BindingMap;

import eu.cysaria.sdk.data.SparqlQuerySolution;
import eu.cysaria.sdk.lod.custom.CustomJsonResultSet;
import eu.cysaria.sdk.lod.custom.PrefixList;
import eu.cysaria.sdk.lod.json.JsonResultSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JenaResultSetsTest {

	/**
	 * The caller's binding factory, on Jena's.
	 */
	static final BindingFactory BINDINGS = new BindingFactory() {
		// The root binding is a new empty one.
		public Binding root() {
			return binding();
		}

		public Binding binding() {
			return com.hp.hpl.jena.sparql.engine.binding.BindingFactory.create();
		}

		public Binding binding(Var var, Node node) {
			return com.hp.hpl.jena.sparql.engine.binding.BindingFactory.binding(var, node);
		}

		public Binding binding(Binding parent, Var var, Node node) {
			return com.hp.hpl.jena.sparql.engine.binding.BindingFactory.binding(parent, var, node);
		}

		public Binding binding(Binding binding) {
			// Returns the given binding itself, without a copy.
			return binding;
		}

		public Binding binding(Map<Var, Node> values) {
			// Each entry is added to a new map binding.
			BindingMap map = com.hp.hpl.jena.sparql.engine.binding.BindingFactory.create();
			for (Map.Entry<Var, Node> e : values.entrySet()) {
				map.add(e.getKey(), e.getValue());
			}
			return map;
		}
	};

	private static final Node A = NodeFactory.createURI("http://ex.org/a");
	private static final Node B = NodeFactory.createURI("http://ex.org/b");
	private static final Node C = NodeFactory.createURI("http://other.org/c");

	/**
	 * Rows of nodes for the variables x, y and z; null is unbound.
	 */
	private static ModifyableResultSet results(Node[]... rows) {
		ModifyableResultSet results = new ModifyableResultSet();
		results.setVarNames(Arrays.asList("x", "y", "z"));
		for (Node[] row : rows) {
			BindingMap binding = com.hp.hpl.jena.sparql.engine.binding.BindingFactory.create();
			// Cell i binds the i-th variable; a null cell is skipped, leaving that variable
			// unbound.
			for (int i = 0; i < row.length; i++) {
				if (row[i] != null) {
					binding.add(Var.alloc(results.getResultVars().get(i)), row[i]);
				}
			}
			results.addBinding(binding);
		}
		return results;
	}

	/**
	 * Draining consumes the result set, so each comparison builds fresh expected rows with
	 * results.
	 */
	private static List<Binding> rows(ResultSet results) {
		List<Binding> rows = new ArrayList<Binding>();
		while (results.hasNext()) {
			rows.add(results.nextBinding());
		}
		return rows;
	}

	private static void assertSameRows(List<Binding> expected, List<Binding> actual) {
		// Sizes are compared first so the loop can index both lists.
		assertEquals(expected.size(), actual.size());
		for (int i = 0; i < expected.size(); i++) {
			for (String var : new String[] { "x", "y", "z" }) {
				// A datatype is read back under its IRI, so nodes are compared by their written form.
				assertEquals("row " + i + " ?" + var, String.valueOf(expected.get(i).get(Var.alloc(var))), String.valueOf(actual.get(i).get(Var.alloc(var))));
			}
		}
	}

	/**
	 * Plain, language-tagged and xsd:integer literals, unbound cells in each column, values
	 * repeated between neighbouring rows (A in x of rows 0 and 1, B in z of rows 2 and 3), C
	 * outside the ex namespace, and "007", which must stay a string.
	 */
	private static final Node[][] ROWS = {
			{ A, NodeFactory.createLiteral("42"), null },
			{ A, NodeFactory.createLiteral("hallo", "de", false), C },
			{ null, null, B },
			{ null, NodeFactory.createLiteral("7", com.hp.hpl.jena.datatypes.xsd.XSDDatatype.XSDinteger), B },
			{ B, NodeFactory.createLiteral("plain"), A },
			{ C, NodeFactory.createLiteral("007"), null } };

	@Test
	public void standardJsonGoesBothWays() {
		JsonResultSet written = new JsonResultSet(results(ROWS), BINDINGS);
		// The reader gets only the JSON text that the writer produced.
		JsonResultSet read = new JsonResultSet(written.asJsonString(), BINDINGS);

		// Variable order must survive the round trip.
		assertEquals(Arrays.asList("x", "y", "z"), read.getResultVars());
		assertSameRows(rows(results(ROWS)), rows(read));
	}

	@Test
	public void compactJsonWithPrefixesAndDeltaRowsGoesBothWays() {
		PrefixList prefixes = new PrefixList();
		prefixes.addMapping("ex", "http://ex.org/");
		String json = CustomJsonResultSet.fromResultSet(results(ROWS), BINDINGS, prefixes).asJsonString();
		assertTrue(json, json.contains("ex:a"));

		assertSameRows(rows(results(ROWS)), rows(CustomJsonResultSet.fromJsonString(json, BINDINGS)));
	}

	@Test
	public void compactJsonReadsAnIndexedLongFormBeforeAShortOne() {
		// Two rows binding only z, to IRIs from different namespaces, with an empty prefix list.
		Node[][] rows = { { null, null, A }, { null, null, C } };
		String json = CustomJsonResultSet.fromResultSet(results(rows), BINDINGS, new PrefixList()).asJsonString();

		assertSameRows(rows(results(rows)), rows(CustomJsonResultSet.fromJsonString(json, BINDINGS)));
	}

	@Test
	public void jenaSolutionsTellIrisFromLiterals() {
		// Only rows 0 and 2 of ROWS are used.
		SparqlQueryResultsForJenaDerivates results = new SparqlQueryResultsForJenaDerivates(results(ROWS[0], ROWS[2]));
		assertEquals(2, results.size());
		List<String> variables = Arrays.asList(results.getVariables());
		assertEquals(3, variables.size());
		// Three variables; their order is not checked.
		assertTrue(variables.containsAll(Arrays.asList("x", "y", "z")));

		Iterator<SparqlQuerySolution> solutions = results.iterator();
		SparqlQuerySolution first = solutions.next();
		assertTrue(first.isIri("x") && first.isLiteral("y"));
		assertEquals("http://ex.org/a", first.getIriFor("x"));
		assertEquals("42", first.getLiteralFor("y"));
		// z is unbound in the first row, so it is neither IRI nor literal and getLiteralFor gives
		// null.
		assertFalse(first.isIri("z") || first.isLiteral("z"));
		assertNull(first.getLiteralFor("z"));
		// The second solution is ROWS[2], which binds z to B.
		assertEquals("http://ex.org/b", solutions.next().getIriFor("z"));
	}
}
