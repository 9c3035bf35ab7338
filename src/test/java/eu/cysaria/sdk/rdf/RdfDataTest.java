/*
 * Checks the SDK's RDF classes: how DataTriple and DataNode write SPARQL text, DataUpdate and
 * DataTriple JSON round trips, equality that depends on node and update type, refusal of bad
 * values, and OntologyConstants IRI building.
 */
package eu.cysaria.sdk.rdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.cysaria.sdk.data.OntologyConstants;

import org.junit.Test;

public class RdfDataTest {

	private final DataFactory factory = new DataFactory();
	/**
	 * A space in the subject IRI and quotes plus a newline in the literal exercise escaping.
	 */
	private final DataTriple triple = factory.createTriple(factory.createURI("http://ex.org/a b"), factory.createURI("http://ex.org/name"),
			factory.createLiteral("say \"hi\"\n"));

	@Test
	public void triplesAndUpdatesToSparqlAndJsonAndBack() throws Exception {
		// The space becomes %20, quote and newline are backslash-escaped, and no trailing dot is
		// written.
		assertEquals("<http://ex.org/a%20b> <http://ex.org/name> \"say \\\"hi\\\"\\n\"", triple.asSparql());
		assertEquals("?x1", new DataNode(DataNode.NodeType.VARIABLE, "x1").asSparql());

		DataUpdate insert = new DataUpdate(DataUpdate.UpdateType.INSERT, triple);
		DataUpdate query = new DataUpdate(DataUpdate.UpdateType.DELETE_QUERY, "CONSTRUCT { ?s ?p ?o } WHERE { ?s ?p ?o }");
		assertEquals(insert, DataUpdate.fromJson(insert.toJson()));
		assertEquals(query, DataUpdate.fromJson(query.toJson()));
		assertEquals(triple, DataTriple.fromJson(triple.asJson()));
		// Updates that differ only in type are unequal.
		assertNotEquals(insert, new DataUpdate(DataUpdate.UpdateType.DELETE, triple));
	}

	@Test
	public void nodesDifferByTypeAndRefuseBadValues() {
		// Same value but different type gives unequal nodes with different hash codes.
		assertNotEquals(factory.createURI("x"), factory.createLiteral("x"));
		assertNotEquals(factory.createURI("x").hashCode(), factory.createLiteral("x").hashCode());
		try {
			// A hyphen is not allowed in a variable name, so asSparql throws
			// IllegalStateException.
			new DataNode(DataNode.NodeType.VARIABLE, "a-b").asSparql();
			fail();
		} catch (IllegalStateException expected) {
		}
		try {
			// A query update holds no triple, so getTriple throws IllegalAccessError.
			new DataUpdate(DataUpdate.UpdateType.DELETE_QUERY, "q").getTriple();
			fail();
		} catch (IllegalAccessError expected) {
		}
	}

	@Test
	public void ontologyIris() {
		assertEquals("http://www.w3.org/2003/01/geo/wgs84_pos#lat", OntologyConstants.GEO_LATITUDE_FULL);
		assertEquals("http://www.cysaria-ict.eu/ont/Bus", OntologyConstants.createCysariaIri("Bus"));
		String random = OntologyConstants.createRandomizedCysariaIri("place");
		// The randomized IRI is the namespace plus the name, then digits, optionally after a
		// hyphen; two calls must differ.
		assertTrue(random.matches("http://www\\.cysaria-ict\\.eu/ont/place-?[0-9]+"));
		assertFalse(random.equals(OntologyConstants.createRandomizedCysariaIri("place")));
		// A null name gives null.
		assertEquals(null, OntologyConstants.createRandomizedIri(null));
	}
}
