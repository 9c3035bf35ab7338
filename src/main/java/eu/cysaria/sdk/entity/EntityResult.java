package eu.cysaria.sdk.entity;

import eu.cysaria.sdk.entity.model.Entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Per-query identity map, so each IRI of a type becomes a single instance across all solution
 * rows. Only flagged entities reach the results.
 */
public class EntityResult {

	/**
	 * Keyed by the exact class passed in, so the same IRI under two classes yields two instances.
	 */
	final Map<Class<? extends Entity>, Map<String, Entity>> cache = new HashMap<>();
	final Set<Entity> results = new HashSet<>();

	/**
	 * Get a specific entity of a class
	 * 
	 * @param type
	 *            The type we are looking for
	 * @param iri
	 *            The iri of the entity
	 * 
	 * @return The entity we are looking for
	 */
	public <T extends Entity> Entity getEntity(Class<T> type, String iri) {
		Map<String, Entity> map = cache.get(type);
		return map != null ? map.get(iri) : null;
	}

	/**
	 * Put an entity in cache and add it to results
	 * 
	 * @param type
	 *            The type of the entity
	 * @param iri
	 *            The iri of the entity
	 * @param entity
	 *            The entity itself
	 * @param result
	 *            If it actually should be returned in the final result.
	 */
	public <T extends Entity> void putEntity(Class<T> type, String iri, Entity entity, boolean result) {

		// Load map
		Map<String, Entity> map = cache.get(type);

		// Create it?
		if (map == null) {
			// Created on the first entity of each type.
			map = new HashMap<>();
			cache.put(type, map);
		}

		// Put it
		map.put(iri, entity);

		// Is it a result?
		if (result) {
			// Repeated rows for one root entity collapse here, subject to Entity equals/hashCode.
			this.results.add(entity);
		}
	}

	/**
	 * Get the set of results
	 * 
	 * @return The set of results
	 */
	public Set<Entity> getResults() {
		// Returns the live set, not a copy.
		return results;
	}
}
