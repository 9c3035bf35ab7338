package eu.cysaria.sdk.api.android;

import eu.cysaria.sdk.data.SparqlQueryResults;

import java.util.ArrayList;
import java.util.List;

/**
 * This class forms the basis for a query to the cysaria platform. There can be
 * one-time or continuous queries.
 */
abstract class AbstractQuery {

	String query;
	/**
	 * Zero until the service assigns an id before sending the query.
	 */
	long id;
	/**
	 * Parts are kept in arrival order and are merged only when a successful part marked last
	 * arrives; the merge empties the list for the next result.
	 */
	List<ParcelableResults> parts = new ArrayList<ParcelableResults>();

	/**
	 * Creates a new query based on the query input.
	 *
	 * @param query The query as defined by a SPARQL query text.
	 */
	public AbstractQuery(String query) {
		this.query = query;
	}

	/**
	 * Assigns the query internal id.
	 *
	 * @param id The query id
	 */
	void setId(long id) {
		this.id = id;
	}

	/**
	 * A method to retrieve the internal query id.
	 *
	 * @return The query id.
	 */
	long getId() {
		return id;
	}

	/**
	 * Returns the query text.
	 *
	 * @return The text which describes the query.
	 */
	public String getQuery() {
		return query;
	}

	/**
	 * Collects a part of the results and reports a failure or, once the last
	 * part has arrived, the combined results.
	 */
	public void onReceive(boolean success, ParcelableResults result, String message) {
		// A failed response carries a null result, which is not kept.
		if (success) {
			parts.add(result);
		}

		// Checked before isLast because a failed response carries a null result.
		if (!success) {
			onFailure(message);
		} else if (result.isLast()) {
			SparqlQueryResults results = ParcelableResults.createResults(parts);
			parts.clear();
			onSuccess(results);
		}
	}

	/**
	 * This method is called when all parts of the results have been received
	 * successfully.
	 *
	 * @param results The combined query results.
	 */
	public abstract void onSuccess(SparqlQueryResults results);

	/**
	 * This method is called when a failure occurred while executing the query.
	 *
	 * @param message The failure message.
	 */
	public abstract void onFailure(String message);
}
