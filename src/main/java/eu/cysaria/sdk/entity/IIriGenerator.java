package eu.cysaria.sdk.entity;

import eu.cysaria.sdk.entity.model.Entity;

/**
 * Creates the iri of an entity that is persisted for the first time.
 */
public interface IIriGenerator {

	/**
	 * @param entity The entity without an iri.
	 * @return The new iri, or null if none could be generated.
	 */
	String generateIri(Entity entity);
}
