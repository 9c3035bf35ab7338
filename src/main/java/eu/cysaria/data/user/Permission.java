/*
 * Ontology entity granting one user access to one context at an integer level held in scope. The
 * context and scope map to predicate IRIs, while the user is the other end of the relation named
 * by mappedBy; the accessors only get and set.
 */
package eu.cysaria.data.user;

import eu.cysaria.sdk.entity.model.Entity;
import eu.cysaria.sdk.entity.model.OntologyClass;
import eu.cysaria.sdk.entity.model.PredicateClass;
import eu.cysaria.sdk.entity.model.Relation;

@OntologyClass("http://www.cysaria-ict.eu/ont/marcus/permission")
public class Permission extends Entity {

	/**
	 * Declared through mappedBy "permissions" rather than a predicate IRI, so this side names the
	 * matching member on the user.
	 */
	@Relation(mappedBy = "permissions")
	private User user;
	
	@PredicateClass("http://www.cysaria-ict.eu/ont/marcus/grantsTo")
	private Context context;
	
	@PredicateClass("http://www.cysaria-ict.eu/ont/marcus/hasLevel")
	private	int scope;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public int getScope() {
		return scope;
	}

	public void setScope(int scope) {
		this.scope = scope;
	}
}
