/*
 * Implements IService as a Binder so that a client holding it can call the service's methods
 * directly. Each method delegates to the wrapped AbstractService. Only the int overload of
 * addCertificate adds work: it loads a raw resource, converts it to text and passes that text on.
 * No state is kept here beyond the service reference.
 */
package eu.cysaria.sdk.api.android;

import android.os.Binder;

import eu.cysaria.data.user.Pseudonym;
import eu.cysaria.sdk.api.generic.security.CertificateUtils;
import eu.cysaria.sdk.entity.AsyncEntityManager;
import eu.cysaria.sdk.rdf.DataUpdate;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import mobi.ixrora.recognition.configuration.RecognitionConfiguration;

/**
 * Represents the Binder-Interface of the CYSARIA service.
 * 
 *
 */
public class ServiceBinder extends Binder implements IService {

	/**
	 * Protected so subclasses can reach the same service that every delegating method uses.
	 */
	protected AbstractService service;

	public ServiceBinder(AbstractService service) {
		this.service = service;
	}

	@Override
	public AsyncEntityManager<?, ?> getEntityManager() {
		return service.getEntityManager();
	}
	
	@Override
	public AsyncEntityManager<?, ?> getEntityManager(String iri) {
		return service.getEntityManager(iri);
	}

	@Override
	public void addConfiguration(RecognitionConfiguration configuration) {
		service.addConfiguration(configuration);
	}

	@Override
	public void addCertificate(String pseudonym, int certificateId) {
		try {
			// The id must name a raw resource of the service; its stream is turned into text by
			// CertificateUtils before it is stored under the pseudonym.
			service.addCertificate(pseudonym, CertificateUtils.convertToString(service.getResources().openRawResource(certificateId)));
		} catch (IOException e) {
			// The IOException is wrapped in an unchecked exception because the interface method
			// declares no checked exceptions.
			throw new RuntimeException("Failed to load certificate.", e);
		}
	}
	
	@Override
	public void addCertificate(String pseudonym, String certificate) {
		service.addCertificate(pseudonym, certificate);
	}

	@Override
	public void executeOnetimeQuery(AbstractOnetimeQuery query) {
		service.executeOnetimeQuery(query);
	}

	@Override
	public void executeContinuousQuery(AbstractContinuousQuery query) {
		service.executeContinuousQuery(query);
	}

	@Override
	public void executeTransfer(Pseudonym recipient, List<DataUpdate> updates) {
		service.executeTransfer(recipient, updates);
	}

	@Override
	public void executeUpdate(List<DataUpdate> updates) {
		service.executeUpdate(updates);
	}

	@Override
	public Set<String> getConfigurations() {
		return service.getConfigurations();
	}

	@Override
	public boolean removeConfiguration(String configuration) {
		return service.removeConfiguration(configuration);
	}

	@Override
	public boolean isStarted() {
		return service.isStarted();
	}

	@Override
	public void executeCqelsContinuousQuery(AbstractCqelsListener cqelsListener) {
		service.executeCqelsContinuousQuery(cqelsListener);
	}

}
