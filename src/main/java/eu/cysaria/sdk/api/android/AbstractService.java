package eu.cysaria.sdk.api.android;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import eu.cysaria.data.user.Pseudonym;
import eu.cysaria.sdk.entity.AsyncEntityManager;
import eu.cysaria.sdk.rdf.DataUpdate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import mobi.ixrora.recognition.configuration.RecognitionConfiguration;
import mobi.ixrora.recognition.platform.android.common.ParcelableConfiguration;

/**
 * Base class of an application service which communicates with the cysaria
 * platform. It sends configurations, queries, updates and transfers to the
 * core service and dispatches the responses to the registered queries.
 */
public abstract class AbstractService extends Service {

	/**
	 * Log tag for every message of this service.
	 */
	final String name;
	/**
	 * Kept so the configurations can be sent again after a restart. Guarded by its own monitor.
	 */
	final List<RecognitionConfiguration> configurations = new LinkedList<RecognitionConfiguration>();
	/**
	 * Queries wait here until they fail or receive their last part. Guarded by its own monitor,
	 * which also covers nextId.
	 */
	final List<AbstractQuery> queries = new LinkedList<AbstractQuery>();
	/**
	 * Keyed by listener id, an int, kept apart from the long ids of queries.
	 */
	final HashMap<Integer, AbstractCqelsListener> cqelsListeners = new HashMap<Integer, AbstractCqelsListener>();

	/**
	 * Incremented before each use, so a service built at time 1000 hands out 1001 first. Ids
	 * therefore start above the construction time.
	 */
	private long nextId = System.currentTimeMillis();

	private boolean started = false;
	/**
	 * Bound to this service, so its calls fail while isStarted is false.
	 */
	private AsyncEntityManager<?, ?> entityManager = new AsyncEntityManager<>(new DataStorage(this));

	/**
	 * Creates a new instance.
	 *
	 * @param name This parameter should be equal to the name of the base class.
	 *            It is used as log tag.
	 */
	public AbstractService(String name) {
		super();
		this.name = name;
	}

	/**
	 * Returns whether the service has been started by the cysaria platform.
	 *
	 * @return true, if the service is started, false otherwise.
	 */
	public boolean isStarted() {
		return started;
	}

	/**
	 * Sets whether the service is started.
	 *
	 * @param started true, if the service is started, false otherwise.
	 */
	protected void setStarted(boolean started) {
		this.started = started;
	}

	/**
	 * Returns the entity manager for the local data storage.
	 *
	 * @return An instance of the generic entity manager class using native
	 *         rdf data types.
	 */
	public AsyncEntityManager<?, ?> getEntityManager() {
		return entityManager;
	}

	/**
	 * Retrieves an entity manager instance to query a remote endpoint.
	 *
	 * @param iri The (SPARQL) endpoint where the query shall be executed.
	 * @return An instance of the generic entity manager class using native
	 *         rdf data types.
	 */
	public AsyncEntityManager<?, ?> getEntityManager(String iri) {
		// Creates a new manager per call, and its queries are rewritten to run at the given
		// endpoint.
		return new AsyncEntityManager<>(new DataStorage(this, iri));
	}

	/**
	 * Adds a new recognition configuration and sends it to the cysaria
	 * platform. The names of the configurations must be locally unique,
	 * otherwise an exception is thrown.
	 *
	 * @param configuration The new configuration to add.
	 */
	public void addConfiguration(RecognitionConfiguration configuration) {
		// The check and the add share one lock, so two threads cannot register the same name. A
		// duplicate throws before anything is added or sent.
		synchronized (this.configurations) {
			/* Configuration names must be locally unique. */
			for (RecognitionConfiguration c : this.configurations) {
				if (c.getName().equals(configuration.getName())) {
					throw new IllegalArgumentException("The configuration name is not locally unique.");
				}
			}

			/* Now add the configuration to the local list. */
			this.configurations.add(configuration);

			/* Inform the core application about the new configuration. */
			Intent intent = createIntent(IConstants.INTENT_ADD_CONFIGURATION);
			intent.putExtra(IConstants.EXTRA_DATA, new ParcelableConfiguration(configuration));
			// Sent while holding the lock, so add intents are issued in list order.
			startService(intent);
		} /* End of locked segment. */
	}

	/**
	 * Removes the configuration with the given name and informs the cysaria
	 * platform.
	 *
	 * @param name The name of the configuration to remove
	 * @return true, if the configuration was found, false otherwise
	 */
	public boolean removeConfiguration(String name) {
		synchronized (this.configurations) {
			/* Find a configuration with a matching name. */
			for (int i = this.configurations.size() - 1; i >= 0; i--) {
				RecognitionConfiguration c = configurations.get(i);
				if (c.getName().equals(name)) {
					/* Remove it from the local list. */
					this.configurations.remove(i);

					/* Inform the core application about the removed configuration. */
					Intent intent = createIntent(IConstants.INTENT_REMOVE_CONFIGURATION);
					intent.putExtra(IConstants.EXTRA_DATA, name);
					startService(intent);
					return true;
				}
			}

			/* Not found. */
			return false;
		} /* End of locked segment. */
	}

	/**
	 * Returns the names of the configurations added by this service.
	 *
	 * @return A set of configuration names.
	 */
	public Set<String> getConfigurations() {
		Set<String> result = new HashSet<String>();

		synchronized (this.configurations) {
			/* Collect the names of all configurations. */
			for (RecognitionConfiguration c : this.configurations) {
				result.add(c.getName());
			}

			// A fresh set, so changes made by the caller do not touch the service list.
			return result;
		} /* End of locked segment. */
	}

	/**
	 * Sends a certificate to the cysaria platform.
	 *
	 * @param id The IRI of the certificate.
	 * @param certificate The certificate.
	 */
	public void addCertificate(String id, String certificate) {
		Intent intent = createIntent(IConstants.INTENT_ADD_CERTIFICATE);
		intent.putExtra(IConstants.EXTRA_DATA, certificate);
		intent.putExtra(IConstants.EXTRA_ID, id);
		startService(intent);
	}

	/**
	 * Executes a one-time query. The results are delivered asynchronously to
	 * the query.
	 *
	 * @param query The {@link AbstractOnetimeQuery} to execute.
	 */
	public void executeOnetimeQuery(AbstractOnetimeQuery query) {
		synchronized (queries) {
			/* Generate a new id. */
			do {
				// Skips ids still held by pending queries. This must run under the queries lock,
				// which containsId relies on.
				nextId++;
			} while (containsId(nextId));

			/* Add the query instance. */
			query.setId(nextId);
			// Registered before the intent is sent, so a quick result finds its query.
			queries.add(query);
		} /* End of locked segment. */

		/* Execute the query. */
		Intent intent = createIntent(IConstants.INTENT_QUERY_DATA_ONCE);
		intent.putExtra(IConstants.EXTRA_DATA, query.getQuery());
		intent.putExtra(IConstants.EXTRA_ID, query.getId());
		startService(intent);
	}

	/**
	 * Executes a continuous query. The results are delivered asynchronously to
	 * the query.
	 *
	 * @param query The {@link AbstractContinuousQuery} to execute.
	 */
	public void executeContinuousQuery(AbstractContinuousQuery query) {
		synchronized (queries) {
			/* Generate a new id. */
			do {
				nextId++;
			} while (containsId(nextId));

			/* Add the query instance. */
			query.setId(nextId);
			queries.add(query);
		} /* End of locked segment. */

		/* Execute the query. */
		Intent intent = createIntent(IConstants.INTENT_QUERY_DATA_CONT);
		intent.putExtra(IConstants.EXTRA_DATA, query.getQuery());
		intent.putExtra(IConstants.EXTRA_ID, query.getId());
		startService(intent);
	}

	/**
	 * Executes a continuous CQELS query and registers the listener to be
	 * called on incoming data via {@link AbstractCqelsListener#onReceive(String)}.
	 *
	 * @param listener The {@link AbstractCqelsListener} providing the query.
	 */
	public void executeCqelsContinuousQuery(AbstractCqelsListener listener) {
		/* Track the query. */
		synchronized (cqelsListeners) {
			// A second listener with the same id replaces the first.
			cqelsListeners.put(listener.getId(), listener);
		}

		/* Execute the query. */
		Intent intent = createIntent(IConstants.INTENT_QUERY_DATA_STREAM);
		intent.putExtra(IConstants.EXTRA_DATA, listener.getData());
		intent.putExtra(IConstants.EXTRA_ID, listener.getId());

		startService(intent);
	}

	/**
	 * Returns true, if the local query list contains the id.
	 * @param id The id to look up
	 * @return true, if a query with the id exists.
	 */
	private boolean containsId(long id) {
		boolean result = false;

		for (AbstractQuery query : queries) {
			if (query.getId() == id) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * Sends a sequence of updates to the local data storage.
	 *
	 * @param updates The updates to store.
	 */
	public void executeUpdate(List<DataUpdate> updates) {
		Intent intent = createIntent(IConstants.INTENT_STORE_DATA);
		intent.putExtra(IConstants.EXTRA_DATA, new ParcelableUpdates(updates));
		// There is no started check here; DataStorage performs it before calling.
		startService(intent);
	}


	/**
	 * Transfers a sequence of updates under the given pseudonym.
	 *
	 * @param id The identifier of the target pseudonym.
	 * @param updates The updates to transfer.
	 */
	public void executeTransfer(Pseudonym id, List<DataUpdate> updates) {
		Intent intent = createIntent(IConstants.INTENT_TRANSFER_DATA);
		intent.putExtra(IConstants.EXTRA_DATA, new ParcelableUpdates(updates));
		// id must not be null, because its string form travels as the pseudonym extra.
		intent.putExtra(IConstants.EXTRA_PSEUDONYM, id.asString());
		startService(intent);
	}

	/**
	 * Creates a new intent addressed to the core service of the cysaria
	 * platform.
	 *
	 * @param action The action of the intent.
	 * @return An intent without data that can be sent to cysaria via
	 *         startService.
	 */
	private Intent createIntent(String action) {
		/* Add the action to the intent. */
		Intent intent = new Intent(action);

		/* Address the core service of the platform. */
		intent.setComponent(new ComponentName(IConstants.CYSARIA_PACKAGE, IConstants.CYSARIA_SERVICE));

		/* Transmit the name of the current application for verification. */
		intent.putExtra(IConstants.EXTRA_PACKAGE, getApplicationInfo().packageName);

		/* Deliver the generated intent. */
		return intent;
	}

	/**
	 * Handles the start, stop and result intents sent by the cysaria platform.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		/* Send the initial registration if the service gets restarted. */
		if (intent == null) {
			// A null intent is the sticky restart after the system killed the process. The
			// registration, configurations and queries are sent again.
			Log.d(name, "Restarting application.");

			/* The service was killed and restarted by the system. */
			sendRegistration();
			setStarted(true);
		} else {
			// Logged before the sender check, so rejected intents also appear in the log.
			Log.d(name, "Received intent with action " + intent.getAction());

			/* Only handle intents from permitted senders. */
			if ((intent != null) && checkPermission(intent)) {
				/* Received a start command from the cysaria core application. */
				if (IConstants.INTENT_START_APPLICATION.equals(intent.getAction())) {
					Log.d(name, "Starting application.");

					// The registration goes out before started is set, so storage calls keep
					// failing until it is sent.
					sendRegistration();
					setStarted(true);
				}

				/* Received a stop command from the cysaria core application. */
				else if (IConstants.INTENT_STOP_APPLICATION.equals(intent.getAction())) {
					Log.d(name, "Stopping application.");

					// Cleared before stopSelf, so storage calls fail from here on.
					setStarted(false);
					stopSelf();
				}

				/* Received result from the cysaria core application. */
				else if (IConstants.INTENT_QUERY_RESULT.equals(intent.getAction())) {
					Log.d(name, "Returning query response.");

					/* Success indicator */
					boolean success = intent.getBooleanExtra(IConstants.EXTRA_SUCCESS, false);

					/* Retrieved a valid result. */
					if (success) {
						// A missing id reads as 0, which no query id matches, since ids start
						// above the clock value.
						assignQuery(
								intent.getLongExtra(IConstants.EXTRA_ID, 0),
								true,
								intent.<ParcelableResults>getParcelableExtra(IConstants.EXTRA_DATA),
								null
						);

					} else {
						/* Something went wrong, the data holds the message. */
						assignQuery(
								intent.getLongExtra(IConstants.EXTRA_ID, 0),
								false,
								null,
								intent.getStringExtra(IConstants.EXTRA_DATA)
						);
					}

				}

				/* Received result from the cqels engine. */
				else if (IConstants.INTENT_STREAM_RESULT.equals(intent.getAction())) {
					// A missing complete flag reads as true.
					assignCqelsQuery(
							intent.getIntExtra(IConstants.EXTRA_ID, 0),
							intent.getBooleanExtra(IConstants.EXTRA_SUCCESS, false),
							intent.getStringExtra(IConstants.EXTRA_DATA),
							intent.getBooleanExtra(IConstants.EXTRA_COMPLETE, true)
					);
				}
			}
		}

		/* Let the system restart the service with a null intent if it is killed. */
		return Service.START_STICKY;
	}

	/**
	 * Validates if the sender of the intent was legitimate.
	 *
	 * @param intent The intent to verify.
	 * @return True, if it is valid to handle the intent, false otherwise.
	 */
	private boolean checkPermission(Intent intent) {
		/* Retrieve information from the platform. */
		// Outside a binder call this is the own uid, so started intents from other apps are kept
		// out by the service's android:permission, IConstants.CYSARIA_PERMISSION, in the manifest.
		int uid = Binder.getCallingUid();

		/* Calls from the own application are always accepted. */
		if (uid != getApplicationInfo().uid) {
			/* Compare the list of packages against cysaria. */
			String[] packages = getPackageManager().getPackagesForUid(uid);
			// A foreign caller is accepted only if a package sharing its uid is the core
			// application.
			for (int i = 0; i < packages.length; i++) {
				if (packages[i].equals(IConstants.CYSARIA_PACKAGE)) {
					return true;
				}
			}

			/* The package did not match the cysaria system. */
			return false;
		}

		/* The caller is the application itself. */
		return true;
	}

	/**
	 * Sends the registration and repeats all configurations and queries to the
	 * cysaria platform.
	 */
	private void sendRegistration() {
		/* Send the current registration. */
		Intent registration = createIntent(IConstants.INTENT_SET_REGISTRATION);
		// The registration goes out before the repeated configurations and queries.
		registration.putExtra(IConstants.EXTRA_DATA, new ParcelableRegistration(getRegistration()));
		startService(registration);

		/* Repeat all configurations. */
		synchronized (this.configurations) {
			for (RecognitionConfiguration c : this.configurations) {
				Intent intent = createIntent(IConstants.INTENT_ADD_CONFIGURATION);
				intent.putExtra(IConstants.EXTRA_DATA, new ParcelableConfiguration(c));
				startService(intent);
			}
		}

		/* Execute all queries. */
		synchronized (queries) {
			for (AbstractQuery query : queries) {
				/* Execute the query. */
				Intent intent;
				if (query instanceof AbstractOnetimeQuery) {
					intent = createIntent(IConstants.INTENT_QUERY_DATA_ONCE);

				} else if (query instanceof AbstractContinuousQuery) {
					intent = createIntent(IConstants.INTENT_QUERY_DATA_CONT);

				} else {
					// A query of neither subtype ends the resend, and later queries in the list
					// are not sent.
					return;
				}

				intent.putExtra(IConstants.EXTRA_DATA, query.getQuery());
				intent.putExtra(IConstants.EXTRA_ID, query.getId());
				startService(intent);
			}
		} /* End of locked segment. */
	}

	/**
	 * Passes a query result to the query with the matching id by invoking
	 * {@link AbstractQuery#onReceive(boolean, ParcelableResults, String)}.
	 *
	 * @param id The id of the query.
	 * @param success True, if the response was valid, false otherwise.
	 * @param results An object containing the set of (intermediate) results.
	 * @param message The error message, if the response was not valid.
	 */
	private void assignQuery(long id, boolean success, ParcelableResults results, String message) {
		// results is null on failure, hence the null check before isLast.
		Log.d(name, "Received query results for id " + id + " success is " + success + " message is " + message + " last result is " + (results != null && results.isLast()));

		AbstractQuery query = null;
		synchronized (queries) {
			/* Find a matching query id. */
			for (int i = 0; i < queries.size(); i++) {
				AbstractQuery candidate = queries.get(i);
				if (candidate.getId() == id) {
					/* Remove the query once it has failed or received its last part. */
					if (!success || results.isLast()) {
						queries.remove(i);
					}

					query = candidate;
					break;
				}
			}
		}

		/* Deliver the result to the query. */
		if (query != null) {
			// Delivered outside the lock, so a long callback does not block other queries.
			query.onReceive(
				success,
				results,
				message
			);
		}
	}

	/**
	 * Passes a CQELS result to the listener registered with
	 * {@link AbstractService#executeCqelsContinuousQuery(AbstractCqelsListener)}.
	 * Results for unknown ids are ignored.
	 *
	 * @param id The id of the query.
	 * @param success True, if the response was valid, false otherwise.
	 * @param message The received data.
	 * @param complete True, if that's the last piece of the response.
	 */
	private void assignCqelsQuery(int id, boolean success, String message, boolean complete) {
		AbstractCqelsListener query;
		synchronized (cqelsListeners) {
			/* Find a matching query id. */
			query = cqelsListeners.get(id);
		}

		/* Deliver the data to the listener. */
		if (query != null) {
			// Only the data reaches the listener. success and complete are not passed on, and the
			// entry stays registered.
			query.onReceive(message);
		}
	}

	/**
	 * Removes all configurations from the cysaria platform and reports a
	 * failure to the pending queries.
	 */
	@Override
	public void onDestroy() {
		/* Collect the names of the configurations to remove. */
		List<String> names = new LinkedList<String>();
		// Names are copied first because removeConfiguration removes from this list, which would
		// otherwise break this iteration with a ConcurrentModificationException.
		for (RecognitionConfiguration c : this.configurations) {
			names.add(c.getName());
		}

		/* Removal of the previously stored configurations. */
		for (String name : names) {
			// Each removal also sends a remove intent to the core application.
			removeConfiguration(name);
		}

		/* Notify pending queries. */
		for (AbstractQuery query : queries) {
			// Pending queries get onFailure directly and are left in the list.
			query.onFailure("Service is destroyed.");
		}
	}

	/**
	 * This method is called when the application has to send its
	 * registration. The registration indicates what kind of data storage
	 * access the application needs.
	 */
	public abstract AbstractRegistration getRegistration();

	/**
	 * Handles the local binder interface.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// Each bind gets a new binder for this service.
		return new ServiceBinder(this);
	}
}
