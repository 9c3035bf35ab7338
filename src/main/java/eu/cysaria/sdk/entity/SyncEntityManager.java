package eu.cysaria.sdk.entity;

import eu.cysaria.sdk.callback.AsyncCallback;
import eu.cysaria.sdk.data.AsyncDataStorage;
import eu.cysaria.sdk.data.DataStorage;
import eu.cysaria.sdk.data.SparqlQueryResults;
import eu.cysaria.sdk.data.TripleFactory;
import eu.cysaria.sdk.entity.model.Entity;

import java.util.List;
import java.util.Set;

/**
 * This entity manager wraps a synchronous data storage and offers synchronous entity operations on top of an asynchronous entity manager.
 * 
 * @param <TripleType>
 *            The actual triple type that we are using. This can be any type and allows you to integrate several storage implementations.
 * @param <NodeType>
 *            The actual node type that we are using. This can be any type and allows you to integrate several storage implementations.
 */
public class SyncEntityManager<TripleType, NodeType> {

	/**
	 * The storage
	 */
	private DataStorage<TripleType, NodeType> storage;

	/**
	 * The manager
	 */
	private AsyncEntityManager<TripleType, NodeType> manager;

	/**
	 * Constructor.
	 * 
	 * @param storage
	 *            The storage that we use.
	 */
	public SyncEntityManager(DataStorage<TripleType, NodeType> storage) {
		// Kept for getStorage; the manager reaches it only through the SyncDataStorage adapter.
		this.storage = storage;
		// SyncDataStorage invokes its callback before each method returns. That is what lets the
		// methods below read the callback right after calling the manager.
		this.manager = new AsyncEntityManager<TripleType, NodeType>(new SyncDataStorage<TripleType, NodeType>(storage));
	}

	/**
	 * Get the storage used
	 * 
	 * @return The data storage used
	 */
	public DataStorage<TripleType, NodeType> getStorage() {
		return this.storage;
	}

	/**
	 * Find all entities of a given type without constraints
	 * 
	 * @param type
	 *            The type we are looking for
	 * @param references
	 *            The references we want to get back
	 * @return The entities we have
	 */
	public <T extends Entity> Set<T> findAll(Class<T> type, String[] references) {

		// Create callback
		Callback<Set<T>> callback = new Callback<>();

		// Call
		this.manager.findAll(callback, type, references);

		// Done
		return callback.getOrThrow();
	}

	/**
	 * Find all entities of a given type with a selector
	 * 
	 * @param type
	 *            The type we are looking for
	 * @param selector
	 *            The selector
	 * @param references
	 *            The references we want to get back
	 * @return The entities we have
	 */
	public <T extends Entity> Set<T> findAll(Class<T> type, AbstractSelector selector, String[] references) {

		// Create callback
		Callback<Set<T>> callback = new Callback<>();

		// Call
		this.manager.findAll(callback, type, selector, references);

		// Done
		return callback.getOrThrow();
	}

	/**
	 * Find all entities of a given type with multiple selectors.
	 * 
	 * @param type
	 *            The type we are looking for
	 * @param selectors
	 *            The selectors
	 * @param references
	 *            The references we want to get back
	 * @return The entities we have
	 */
	public <T extends Entity> Set<T> findAll(Class<T> type, AbstractSelector[] selectors, String[] references) {

		// Create callback
		Callback<Set<T>> callback = new Callback<>();

		// Call
		this.manager.findAll(callback, type, selectors, references);

		// Done
		return callback.getOrThrow();
	}

	/**
	 * Finds an entity by iri
	 * 
	 * @param type
	 *            The type we are looking for
	 * @param iri
	 *            The iri we are hoping for
	 * @param references
	 *            The references we want to resolve back
	 * @return The entity or null if not found.
	 */
	public <T extends Entity> T findByIri(Class<T> type, String iri, String[] references) {

		// Create callback
		Callback<T> callback = new Callback<>();

		// Call
		this.manager.findByIri(callback, type, iri, references);

		// Done
		return callback.getOrThrow();
	}

	/**
	 * Merages entities
	 * 
	 * @param entities
	 *            The entities to merge
	 */
	@SuppressWarnings("unchecked")
	public <T extends Entity> void merge(T... entities) {

		// Create callback
		Callback<Void> callback = new Callback<>();

		// Call
		this.manager.merge(callback, entities);

		// Done
		callback.getOrThrow();
	}

	/**
	 * Removes entities
	 * 
	 * @param entities
	 *            The entities to remove
	 */
	@SuppressWarnings("unchecked")
	public <T extends Entity> void remove(T... entities) {

		// Create callback
		Callback<Void> callback = new Callback<>();

		// Call
		this.manager.remove(callback, entities);

		// Done
		callback.getOrThrow();
	}

	/**
	 * Persist entities
	 * 
	 * @param entities
	 *            The entities to persist
	 */
	@SuppressWarnings("unchecked")
	public <T extends Entity> String[] persist(T... entities) {
		// Create callback
		Callback<String[]> callback = new Callback<>();

		// Call
		this.manager.persist(callback, entities);

		// Done
		return callback.getOrThrow();
	}

	/**
	 * Get the internal storage.
	 * 
	 * @return The internal storage.
	 */
	DataStorage<TripleType, NodeType> getManager() {
		// Returns the wrapped synchronous storage, the same object as getStorage().
		return this.storage;
	}

	/**
	 * The callback for data storage
	 * 
	 * @param <T>
	 *            The result type of the callback
	 */
	private class Callback<T> implements AsyncCallback<T> {

		/**
		 * The exception thrown
		 */
		Throwable exception;

		/**
		 * The message to go with the exception
		 */
		String message;

		/**
		 * The result that we have
		 */
		T result;

		/**
		 * Only records the failure. A later onSuccess does not clear it, so getOrThrow still
		 * throws.
		 */
		@Override
		public void onFailure(Throwable t, String m) {
			this.exception = t;
			this.message = m;
		}

		@Override
		public void onSuccess(T r) {
			// Stays null for Void operations and if no callback arrives, so getOrThrow then
			// returns null.
			this.result = r;
		}

		/**
		 * Get the result or throw it as an exception
		 * 
		 * @return The result
		 */
		public T getOrThrow() {

			// Check if exception
			if (this.exception != null) {
				// The message comes from onFailure and the original throwable is attached as the
				// cause.
				EntityException e = new EntityException(this.message);
				e.initCause(this.exception);
				throw e;
			}

			// Get the result
			return this.result;
		}
	}

	/**
	 * This class allows you to use a synchronous data storage implementation as an asynchronous data storage implementation.
	 * 
	 * 
	 * @param <TT>
	 *            The triple type
	 * @param <NT>
	 *            The node type
	 */
	public class SyncDataStorage<TT, NT> implements AsyncDataStorage<TT, NT> {

		/**
		 * The storage
		 */
		private final DataStorage<TT, NT> storage;

		/**
		 * Constructor
		 * 
		 * @param storage
		 *            The storage we want to use.
		 */
		public SyncDataStorage(DataStorage<TT, NT> storage) {
			this.storage = storage;
		}

		/**
		 * Get the storage
		 * 
		 * @return The storage
		 */
		DataStorage<TT, NT> getStorage() {
			return this.storage;
		}

		@Override
		public void executeQuery(AsyncCallback<SparqlQueryResults> result, String query) {

			// Exceptions from the storage become onFailure calls instead of propagating; Errors
			// still propagate. An exception thrown by onSuccess would also land here.
			try {

				// Get
				SparqlQueryResults sql = this.storage.queryForSparqlQueryResults(query);

				// Add
				result.onSuccess(sql);
			} catch (Exception e) {
				result.onFailure(e, "Failure during query execution.");
			}
		}

		@Override
		public void addTriples(AsyncCallback<Void> result, List<TT> triples) {

			try {
				this.storage.addTriples(triples);
				// Void operations report success with null.
				result.onSuccess(null);
			} catch (Exception e) {
				result.onFailure(e, "Failed to add tripples.");
			}
		}

		@Override
		public void removeTriples(AsyncCallback<Void> result, List<TT> triples) {

			try {
				this.storage.removeTriples(triples);
				result.onSuccess(null);
			} catch (Exception e) {
				result.onFailure(e, "Failed to remove tripples.");
			}
		}

		@Override
		public TripleFactory<TT, NT> getRdfFactory() {
			// Passed through unchanged from the wrapped storage.
			return this.storage.getTripleFactory();
		}
	}
}
