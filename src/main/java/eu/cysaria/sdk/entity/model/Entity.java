package eu.cysaria.sdk.entity.model;

/**
 * Base class of every entity that an entity manager maps to triples. The iri
 * is null until the entity is persisted or read from a storage.
 */
public abstract class Entity {

	/**
	 * Read and written by EntityReflection under this exact name.
	 */
	private String iri;

	public String getIri() {
		return iri;
	}

	public void setIri(String iri) {
		this.iri = iri;
	}
}
