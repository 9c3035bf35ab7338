package eu.cysaria.sdk.api.android;

/**
 * A continuous query is a SPARQL query which keeps running on the cysaria
 * platform and may deliver results repeatedly.
 */
public abstract class AbstractContinuousQuery extends AbstractQuery {

	/**
	 * Creates a new continuous query based on the query input.
	 *
	 * @param query The query as defined by a SPARQL query text.
	 */
	public AbstractContinuousQuery(String query) {
		// Only the text is kept here; the service assigns the id when the query is executed.
		super(query);
	}

}
