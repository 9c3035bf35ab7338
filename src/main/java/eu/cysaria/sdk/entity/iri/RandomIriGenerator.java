package eu.cysaria.sdk.entity.iri;

import eu.cysaria.sdk.data.OntologyConstants;
import eu.cysaria.sdk.entity.EntityReflection;
import eu.cysaria.sdk.entity.IIriGenerator;
import eu.cysaria.sdk.entity.model.Entity;

/**
 * The default generator: the ontology class of the entity followed by a
 * random number.
 */
public class RandomIriGenerator implements IIriGenerator {

	@Override
	public String generateIri(Entity entity) {
		return OntologyConstants.createRandomizedIri(EntityReflection.getOntologyClass(entity.getClass()));
	}
}
