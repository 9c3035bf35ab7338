/*
 * Checks QueryFactory by parsing SPARQL text and writing it back with asSparqlString. The written
 * form expands prefixed names into full IRIs, ends every triple and group element with " . ", uses
 * double-quoted literals and uppercase keywords, so a string already in that form parses back to
 * itself. The tests also cover how DistributedQueryFactory copies SERVICE blocks, which malformed
 * input is refused, and the local, full and remote views of a SelectQuery.
 */
package eu.cysaria.sdk.api.generic.sparql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.cysaria.sdk.api.android.DistributedQueryFactory;
import eu.cysaria.sdk.api.generic.sparql.model.SelectQuery;

import java.util.Arrays;

import org.junit.Test;
import org.pelsarix.yasoop.parser.ParseException;

public class QueryFactoryTest {

	private final QueryFactory factory = new QueryFactory();

	/**
	 * The assertions compare this normalized form, not the input text.
	 */
	private String roundTrip(String query) throws ParseException {
		return factory.parseQuery(query).asSparqlString();
	}

	@Test
	public void theFirstServicePartIsCopiedOncePerReceiver() throws ParseException {
		// The first SERVICE block's endpoint is replaced by each receiver in list order, so two
		// receivers give two SERVICE blocks; prefix declarations disappear because names are
		// written as full IRIs.
		String distributed = new DistributedQueryFactory().constructDistributedQueryFromReceiverList(
				Arrays.asList("http://one.org/sparql", "http://two.org/sparql"),
				"PREFIX ex: <http://ex.org/> SELECT ?s ?n WHERE { ?s ex:name ?n . FILTER (?n = \"Anna\") "
						+ "SERVICE <http://origin.org/sparql> { ?s ex:knows ?o } }");

		assertEquals("SELECT ?s ?n WHERE { ?s <http://ex.org/name> ?n . FILTER (?n = \"Anna\") . "
				+ "SERVICE <http://one.org/sparql> { ?s <http://ex.org/knows> ?o . } . "
				+ "SERVICE <http://two.org/sparql> { ?s <http://ex.org/knows> ?o . } . }", distributed);
		// The distributed string is already in written form, so parsing and writing it again must
		// leave it unchanged.
		assertEquals(distributed, roundTrip(distributed));
	}

	@Test
	public void everyConstructIsParsedAndWrittenBack() throws ParseException {
		// Written already in normalized form, with two spaces after SELECT for *, so equality with
		// its round trip shows that nested FILTER operators, OPTIONAL, SERVICE SILENT with a
		// variable endpoint, GRAPH and UNION are all kept.
		String query = "SELECT  * WHERE { ?s <http://ex.org/p> \"v\" . "
				+ "FILTER ((?s = <http://ex.org/a> || ?s = ?o) && ?o = \"x\") . "
				+ "OPTIONAL { ?s <http://ex.org/q> ?o . } . "
				+ "SERVICE SILENT ?endpoint { ?s ?p ?o . } . "
				+ "GRAPH <http://ex.org/g> { ?s ?p ?o . } . "
				+ "{ ?s ?p <http://ex.org/a> . } UNION { ?s ?p <http://ex.org/b> . } . }";
		assertEquals(query, roundTrip(query));
		// Lowercase keywords, a $ variable, a missing WHERE and a triple-quoted literal are
		// normalized; the replace call only builds the expected double-quoted "it's" literal.
		assertEquals("SELECT DISTINCT ?a ?b WHERE { ?a ?b 'it''s' . }".replace("'it''s'", "\"it's\""),
				roundTrip("select distinct $a ?b { ?a ?b \"\"\"it's\"\"\" }"));
		// Single quotes become double quotes, and a dot is added after the last triple.
		assertEquals("SELECT ?s WHERE { ?s ?p \"a\" . ?s ?q \"b\" . }", roundTrip("SELECT ?s WHERE { ?s ?p 'a' . ?s ?q 'b' }"));
		// Only checks that a single-quoted literal holding double quotes parses; its written form
		// is not asserted.
		factory.parseQuery("SELECT ?s WHERE { ?s ?p 'say \"hi\"' }");
	}

	@Test
	public void prefixedNamesAreExpanded() throws ParseException {
		assertEquals("SELECT ?s WHERE { ?s <http://ex.org/p> <http://ex.org/#a> . }",
				roundTrip("PREFIX ex: <http://ex.org/> PREFIX h: <http://ex.org/#> SELECT ?s WHERE { ?s ex:p h:a }"));
		assertEquals("SELECT REDUCED ?s WHERE { ?s <http://ex.org/p> ?o . }", roundTrip("PREFIX ex: <http://ex.org> SELECT REDUCED ?s { ?s ex:p ?o }"));
		// Local names may contain hyphens and digits.
		assertEquals("SELECT ?s WHERE { ?s <http://ex.org/has-part2> ?o . }", roundTrip("PREFIX ex: <http://ex.org/> SELECT ?s WHERE { ?s ex:has-part2 ?o }"));
	}

	@Test
	public void anUnknownPrefixOrMalformedQueryIsRefused() {
		// An undeclared prefix, a triple without object, a trailing semicolon and a bare number
		// must each throw ParseException; fail(query) names any that got through.
		for (String query : new String[] { "SELECT ?s WHERE { ?s ex:p ?o }", "SELECT ?s WHERE { ?s ?p }", "SELECT ?s WHERE { ?s ?p ?o ; }",
				"SELECT ?s WHERE { ?s ?p 42 }" }) {
			try {
				factory.parseQuery(query);
				fail(query);
			} catch (ParseException expected) {
			}
		}
	}

	@Test
	public void localFullAndRemoteViews() throws ParseException {
		SelectQuery query = factory.parseQuery("SELECT ?s WHERE { ?s <http://ex.org/p> ?o . SERVICE <http://r.org/> { ?o <http://ex.org/q> ?x } }");
		// The local view drops SERVICE blocks and projects * over the rest in a group, while the
		// full view keeps the SERVICE content as a plain group and keeps the projection ?s.
		assertEquals("SELECT  * WHERE { { ?s <http://ex.org/p> ?o . } . }", query.getLocalQueryForAllResultVariables().asSparqlString());
		assertEquals("SELECT ?s WHERE { ?s <http://ex.org/p> ?o . { ?o <http://ex.org/q> ?x . } . }", query.getFullQuery().asSparqlString());
		// OPTIONAL and GRAPH stay in the local view; only the SERVICE block is dropped.
		assertEquals("SELECT  * WHERE { { OPTIONAL { ?s <http://ex.org/q> ?o . } . GRAPH <http://ex.org/g> { ?s ?p ?o . } . } . }",
				factory.parseQuery("SELECT ?s WHERE { OPTIONAL { ?s <http://ex.org/q> ?o } GRAPH <http://ex.org/g> { ?s ?p ?o } SERVICE <http://r.org/> { ?o ?p ?x } }")
						.getLocalQueryForAllResultVariables().asSparqlString());
		assertFalse(query.isSimpleRemote());
		assertFalse(query.hasServicePatternWithUnboundEndpoint());

		// A query whose only pattern is SERVICE with a variable endpoint counts as simple remote
		// and reports that endpoint as unbound, unlike the query above.
		SelectQuery remote = factory.parseQuery("SELECT ?s WHERE { SERVICE ?e { ?s ?p ?o } }");
		assertTrue(remote.isSimpleRemote());
		assertTrue(remote.hasServicePatternWithUnboundEndpoint());
	}
}
