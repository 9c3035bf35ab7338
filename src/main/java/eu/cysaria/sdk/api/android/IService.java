/*
 * Declares the operations an application can call on the running SDK service, covering recognition
 * configurations, certificates, one-time, continuous and stream queries, data updates and
 * transfers, and entity managers; ServiceBinder implements each by delegating to the service.
 */
package eu.cysaria.sdk.api.android;

import eu.cysaria.data.user.Pseudonym;
import eu.cysaria.sdk.entity.AsyncEntityManager;
import eu.cysaria.sdk.rdf.DataUpdate;

import java.util.List;
import java.util.Set;

import mobi.ixrora.recognition.configuration.RecognitionConfiguration;

/**
 * Interface of the CYSARIA Android SDK Service.
 * 
 *
 */
public interface IService {

	void addConfiguration(RecognitionConfiguration configuration);

	/**
	 * In ServiceBinder the int overload reads a raw resource by this id, converts it to text and
	 * passes that text to the String overload's path.
	 */
	void addCertificate(String pseudonymIri, int certificateId);
	void addCertificate(String pseudonymIri, String certificate);

	void executeContinuousQuery(AbstractContinuousQuery query);
	void executeOnetimeQuery(AbstractOnetimeQuery query);
	void executeCqelsContinuousQuery(AbstractCqelsListener cqelsListener);
	
	void executeTransfer(Pseudonym recipient, List<DataUpdate> updates);

	void executeUpdate(List<DataUpdate> updates);

	AsyncEntityManager<?, ?> getEntityManager();
	AsyncEntityManager<?, ?> getEntityManager(String iri);

	Set<String> getConfigurations();

	boolean removeConfiguration(String configuration);

	boolean isStarted();

}
