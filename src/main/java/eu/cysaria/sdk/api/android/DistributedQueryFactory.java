package eu.cysaria.sdk.api.android;

import eu.cysaria.sdk.api.generic.sparql.QueryFactory;
import eu.cysaria.sdk.api.generic.sparql.model.ComposedQueryPattern;
import eu.cysaria.sdk.api.generic.sparql.model.Iri;
import eu.cysaria.sdk.api.generic.sparql.model.SelectQuery;
import eu.cysaria.sdk.api.generic.sparql.model.ServicePattern;

import java.util.List;

import org.pelsarix.yasoop.parser.ParseException;

/**
 * Contains methods for creating distributed queries.
 *
 */
public class DistributedQueryFactory {

	private final QueryFactory queryFactory = new QueryFactory();

	/**
	 * Rewrites the query so its first remote service pattern is copied once per receiver IRI, each
	 * copy pointing at that receiver, and then the original is dropped. With an empty receiver
	 * list the result has no copy of that remote part at all.
	 */
	public String constructDistributedQueryFromReceiverList(List<String> receiverIris, String queryAsText) throws ParseException {

		// the query containing the service patterns for sending the remote queries to the receivers
		SelectQuery query = queryFactory.parseQuery(queryAsText);

		// gets the first remote part; the pattern inside its service clause
		// is sent to each of the receivers
		ServicePattern remoteQueryPatternPart = getRemoteQueryPatternPart(query);
		ComposedQueryPattern remoteQueryPattern = remoteQueryPatternPart.getQueryPattern();
		
		ComposedQueryPattern totalQueryPattern = query.getQueryPattern();
		for (String receiver : receiverIris) {
			// adds a service pattern with the remote query pattern for this receiver
			ServicePattern remotePart = constructRemotePart(remoteQueryPattern, receiver);
			totalQueryPattern.add(remotePart);
		}
		
		// the original remote query pattern itself is removed from the total query
		// (its inner query pattern was transferred to the newly constructed remote patterns)
		removeOriginalRemotePart(query, remoteQueryPatternPart);
		return query.asSparqlString();

	}

	private ServicePattern getRemoteQueryPatternPart(SelectQuery query) {
		// Only the first remote part is used, and any others are left in place. A query with no
		// remote part makes next() throw NoSuchElementException.
		return query.getQueryPattern().getRemoteParts().iterator().next();
	}

	private ServicePattern constructRemotePart(ComposedQueryPattern remoteQueryPattern, String receiver) {
		ServicePattern service = new ServicePattern();
		service.setQueryPattern(remoteQueryPattern);
		service.setEndPoint(new Iri(receiver));
		return service;
	}

	private void removeOriginalRemotePart(SelectQuery query, ServicePattern remoteQueryPatternPart) {
		query.getQueryPattern().removeRemotePart(remoteQueryPatternPart);
	}

}
