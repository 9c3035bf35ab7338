package eu.cysaria.sdk.api.android;

import eu.cysaria.sdk.callback.AsyncCallback;
import eu.cysaria.sdk.data.AsyncDataStorage;
import eu.cysaria.sdk.data.SparqlQueryResults;
import eu.cysaria.sdk.data.TripleFactory;
import eu.cysaria.sdk.entity.EntityException;
import eu.cysaria.sdk.rdf.DataFactory;
import eu.cysaria.sdk.rdf.DataNode;
import eu.cysaria.sdk.rdf.DataTriple;
import eu.cysaria.sdk.rdf.DataUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements the {@link AsyncDataStorage} interface on top of an
 * {@link AbstractService}.
 */
class DataStorage implements AsyncDataStorage<DataTriple, DataNode> {

	/**
	 * The service which communicates with the cysaria platform.
	 */
	private AbstractService service;

	/**
	 * The remote endpoint for queries, or null for the local data storage.
	 */
	private String iri;

	/**
	 * Creates a new data storage instance for the local data storage.
	 *
	 * @param service The instance of the service class which is connected to
	 *            the cysaria platform.
	 */
	public DataStorage(AbstractService service) {
		this(service, null);
	}

	/**
	 * Creates a new data storage instance.
	 *
	 * @param service The instance of the service class which is connected to
	 *            the cysaria platform.
	 * @param iri The remote endpoint for all queries, or null.
	 */
	public DataStorage(AbstractService service, String iri) {
		this.service = service;
		this.iri = iri;
	}

	@Override
	public TripleFactory<DataTriple, DataNode> getRdfFactory() {
		// A new factory is created on every call.
		return new DataFactory();
	}

	@Override
	public void addTriples(AsyncCallback<Void> result, List<DataTriple> triples) {
		// Checked first, so a stopped service fails even for a remote endpoint.
		if (!service.isStarted()) {
			result.onFailure(new EntityException("Service not started."), "Service not started.");

		} else if (iri != null) {
			result.onFailure(new EntityException("Remote insertion not supported, yet."), "Remote insertion not supported, yet.");

		} else {
			/* Create the triple update list. */
			List<DataUpdate> updates = new ArrayList<DataUpdate>();
			// An empty list still sends an update with no entries, and success is reported.
			for (DataTriple t : triples) {
				updates.add(new DataUpdate(DataUpdate.UpdateType.INSERT, t));
			}

			/* Use the cysaria platform to update the local data storage. */
			service.executeUpdate(updates);

			/* The update is sent asynchronously, success is reported right away. */
			result.onSuccess(null);
		}
	}

	@Override
	public void executeQuery(final AsyncCallback<SparqlQueryResults> callback, String query) {
		/* Make sure the service is running. */
		if (!service.isStarted()) {
			callback.onFailure(new EntityException("Service not started."), "Service not started.");

		} else {
			/* Queries to a remote endpoint have to be rewritten. */
			if (iri != null) {
				// Finds the first uppercase WHERE, case-sensitively, even inside a prefix or
				// literal. A lowercase where fails the rewrite.
				int index = query.indexOf("WHERE");
				// The where clause ends at the last closing brace; modifiers after it stay outside.
				int end = query.lastIndexOf('}') + 1;
				if (index == -1 || end <= index) {
					callback.onFailure(new EntityException("Failed to rewrite query."), "Failed to rewrite query.");
					return;
				}

				/* Wrap the where clause into a SERVICE block for the endpoint. */
				query = query.substring(0, index + 5) + "{ SERVICE <" + iri + "> " + query.substring(index + 5, end) + "}" + query.substring(end);
			}

			/* Execute the requested query. */
			service.executeOnetimeQuery(new AbstractOnetimeQuery(query) {
				@Override
				public void onSuccess(SparqlQueryResults results) {
					callback.onSuccess(results);
				}

				@Override
				public void onFailure(String message) {
					// The message serves as both the exception text and the failure text.
					callback.onFailure(new EntityException(message), message);
				}
			});
		}
	}

	@Override
	public void removeTriples(AsyncCallback<Void> result, List<DataTriple> triples) {
		/* Make sure the service is running. */
		if (!service.isStarted()) {
			result.onFailure(new EntityException("Service not started."), "Service not started.");

		} else if (iri != null) {
			result.onFailure(new EntityException("Remote deletion not supported, yet."), "Remote deletion not supported, yet.");

		} else {
			/* Create the triple update list. */
			List<DataUpdate> updates = new ArrayList<DataUpdate>();
			for (DataTriple t : triples) {
				// Mirrors addTriples: one DELETE per triple, with success reported once the update
				// is sent.
				updates.add(new DataUpdate(DataUpdate.UpdateType.DELETE, t));
			}

			/* Use the cysaria platform to update the local data storage. */
			service.executeUpdate(updates);

			/* The update is sent asynchronously, success is reported right away. */
			result.onSuccess(null);
		}
	}
}
