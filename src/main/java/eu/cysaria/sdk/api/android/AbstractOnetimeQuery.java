package eu.cysaria.sdk.api.android;

/**
 * A one-time query is a SPARQL query which is executed once on the cysaria
 * platform.
 */
public abstract class AbstractOnetimeQuery extends AbstractQuery {

	/**
	 * Creates a new one-time query based on the query input.
	 *
	 * @param query The query as defined by a SPARQL query text.
	 */
	public AbstractOnetimeQuery(String query) {
		// The subtype selects the action used to send and resend the query.
		super(query);
	}
}
