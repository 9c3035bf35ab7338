package eu.cysaria.sdk.api.generic.sparql;

import eu.cysaria.sdk.api.generic.sparql.model.SelectQuery;
import eu.cysaria.sdk.api.generic.sparql.parser.SelectQueryGeneratorForYasoop;

import java.io.StringReader;

import org.pelsarix.yasoop.parser.GeneratedParser;
import org.pelsarix.yasoop.parser.ParseException;
import org.pelsarix.yasoop.parser.TokenMgrError;

/**
 * Parses SPARQL select queries into the query model.
 */
public class QueryFactory {

	/**
	 * Prefixed names come back as full IRIs. Text that the parser cannot read,
	 * down to a character it has no token for, is a ParseException.
	 */
	public SelectQuery parseQuery(String queryAsText) throws ParseException {
		SelectQuery query = new SelectQuery();
		SelectQueryGeneratorForYasoop generator = new SelectQueryGeneratorForYasoop();
		generator.restartWith(query);
		try {
			new GeneratedParser(new StringReader(queryAsText)).Query(generator);
		} catch (TokenMgrError e) {
			throw new ParseException(e.getMessage());
		}
		return query;
	}
}
