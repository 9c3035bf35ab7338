/*
 * Stand-in for the core app of the cysaria middleware (eu.cysaria.application.app.CoreService),
 * another program that is not part of this project and is not rebuilt here. Under Robolectric it
 * plays the core for one app service: it sends the service the core's start and stop intents, reads
 * the intents that the app started for the core, keeps what they carry, stores data in an in-memory
 * Jena model and answers queries from that model with the SDK's own result intents. Every intent
 * crosses a Parcel, as between two apps.
 */
package eu.cysaria.application.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;

import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Statement;

import eu.cysaria.sdk.api.android.AbstractService;
import eu.cysaria.sdk.api.android.IConstants;
import eu.cysaria.sdk.api.android.ParcelableRegistration;
import eu.cysaria.sdk.api.android.ParcelableResults;
import eu.cysaria.sdk.api.android.ParcelableUpdates;
import eu.cysaria.sdk.data.CompactSparqlQueryResults;
import eu.cysaria.sdk.lod.SparqlQueryResultsForJenaDerivates;
import eu.cysaria.sdk.rdf.DataNode;
import eu.cysaria.sdk.rdf.DataTriple;
import eu.cysaria.sdk.rdf.DataUpdate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.ixrora.recognition.configuration.RecognitionConfiguration;
import mobi.ixrora.recognition.platform.android.common.ParcelableConfiguration;

import org.robolectric.shadows.ShadowBinder;

public class CoreStandIn {

	/**
	 * The uid of the core app; the app's service checks that it belongs to the core's package.
	 */
	public static final int CORE_UID = 10999;

	private final AbstractService service;

	/**
	 * The core's store.
	 */
	public final Model model = ModelFactory.createDefaultModel();

	/**
	 * The last registration the app sent.
	 */
	public ParcelableRegistration registration;

	/**
	 * The configurations the app added and did not remove, by name.
	 */
	public final Map<String, RecognitionConfiguration> configurations = new LinkedHashMap<String, RecognitionConfiguration>();

	/**
	 * Every intent the app sent to the core, in order, as the core received it.
	 */
	public final List<Intent> received = new ArrayList<Intent>();

	public CoreStandIn(AbstractService service) {
		this.service = service;
		shadowOf(service.getPackageManager()).setPackagesForUid(CORE_UID, IConstants.CYSARIA_PACKAGE);
	}

	public void start() {
		send(new Intent(IConstants.INTENT_START_APPLICATION));
	}

	public void stop() {
		send(new Intent(IConstants.INTENT_STOP_APPLICATION));
	}

	/**
	 * Delivers the intent to the app's service from the core's uid, then handles what the app
	 * sent to the core.
	 */
	public void send(Intent intent) {
		sendAs(CORE_UID, intent);
	}

	/**
	 * Delivers the intent to the app's service from the given uid.
	 */
	public void sendAs(int uid, Intent intent) {
		ShadowBinder.setCallingUid(uid);
		try {
			service.onStartCommand(cross(intent), 0, 1);
		} finally {
			ShadowBinder.reset();
		}
		handle();
	}

	/**
	 * Handles every intent that the app started for the core so far.
	 */
	public void handle() {
		Intent started;
		while ((started = shadowOf(service.getApplication()).getNextStartedService()) != null) {
			if (started.getComponent() == null || !IConstants.CYSARIA_SERVICE.equals(started.getComponent().getClassName())) {
				continue;
			}
			Intent intent = cross(started);
			received.add(intent);
			String action = intent.getAction();
			if (IConstants.INTENT_SET_REGISTRATION.equals(action)) {
				registration = intent.getParcelableExtra(IConstants.EXTRA_DATA);
			} else if (IConstants.INTENT_ADD_CONFIGURATION.equals(action)) {
				RecognitionConfiguration configuration = intent.<ParcelableConfiguration>getParcelableExtra(IConstants.EXTRA_DATA).getConfiguration();
				configurations.put(configuration.getName(), configuration);
			} else if (IConstants.INTENT_REMOVE_CONFIGURATION.equals(action)) {
				configurations.remove(intent.getStringExtra(IConstants.EXTRA_DATA));
			} else if (IConstants.INTENT_STORE_DATA.equals(action)) {
				store(intent.<ParcelableUpdates>getParcelableExtra(IConstants.EXTRA_DATA).getUpdates());
			} else if (IConstants.INTENT_QUERY_DATA_ONCE.equals(action) || IConstants.INTENT_QUERY_DATA_CONT.equals(action)) {
				query(intent.getLongExtra(IConstants.EXTRA_ID, 0), intent.getStringExtra(IConstants.EXTRA_DATA));
			}
			// Stream queries, transfers and certificates are kept in received.
		}
	}

	/**
	 * @return The intents the app sent with the given action.
	 */
	public List<Intent> received(String action) {
		List<Intent> result = new ArrayList<Intent>();
		for (Intent intent : received) {
			if (action.equals(intent.getAction())) {
				result.add(intent);
			}
		}
		return result;
	}

	private void store(List<DataUpdate> updates) {
		for (DataUpdate update : updates) {
			switch (update.getType()) {
			case INSERT:
				model.add(statement(update.getTriple()));
				break;
			case DELETE:
				model.remove(statement(update.getTriple()));
				break;
			case DELETE_QUERY:
				model.remove(QueryExecutionFactory.create(update.getQuery(), model).execConstruct());
				break;
			}
		}
	}

	private Statement statement(DataTriple triple) {
		DataNode object = triple.getObject();
		RDFNode node = object.getType() == DataNode.NodeType.IRI ? model.createResource(object.getValue()) : model.createLiteral(object.getValue());
		return model.createStatement(model.createResource(triple.getSubject().getValue()), model.createProperty(triple.getPredicate().getValue()), node);
	}

	/**
	 * Runs the query on the store and answers with its results in parts, or with the failure's
	 * message.
	 */
	private void query(long id, String text) {
		List<Intent> answers = new ArrayList<Intent>();
		try {
			CompactSparqlQueryResults results = new CompactSparqlQueryResults(new SparqlQueryResultsForJenaDerivates(QueryExecutionFactory.create(text, model).execSelect()));
			for (ParcelableResults part : ParcelableResults.createParcelables(results)) {
				answers.add(result(id, true).putExtra(IConstants.EXTRA_DATA, part));
			}
		} catch (RuntimeException | LinkageError e) {
			// Under Robolectric, Jena's HTTP client for SERVICE blocks clashes with Android's.
			answers.add(result(id, false).putExtra(IConstants.EXTRA_DATA, e.getMessage()));
		}
		for (Intent answer : answers) {
			send(answer);
		}
	}

	private static Intent result(long id, boolean success) {
		return new Intent(IConstants.INTENT_QUERY_RESULT).putExtra(IConstants.EXTRA_ID, id).putExtra(IConstants.EXTRA_SUCCESS, success);
	}

	/**
	 * Writes the intent to a Parcel and reads it back, as Android does between two apps.
	 */
	private Intent cross(Intent intent) {
		Parcel parcel = Parcel.obtain();
		try {
			intent.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			Intent result = Intent.CREATOR.createFromParcel(parcel);
			result.setExtrasClassLoader(service.getClassLoader());
			return result;
		} finally {
			parcel.recycle();
		}
	}
}
