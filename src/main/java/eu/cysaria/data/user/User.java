package eu.cysaria.data.user;

import eu.cysaria.sdk.entity.model.Entity;
import eu.cysaria.sdk.entity.model.OntologyClass;
import eu.cysaria.sdk.entity.model.PredicateClass;

import java.util.Set;

/**
 * <p>
 * User definition in the Ontology; Permission refers back to it through its
 * permissions.
 * </p>
 */
@OntologyClass("http://www.cysaria-ict.eu/ont/marcus/user")
public class User extends Entity {

	@PredicateClass("http://www.cysaria-ict.eu/ont/marcus/hasPermission")
	private Set<Permission> permissions;

	public Set<Permission> getPermissions() {
		return permissions;
	}

	public void setPermissions(Set<Permission> permissions) {
		this.permissions = permissions;
	}
}
