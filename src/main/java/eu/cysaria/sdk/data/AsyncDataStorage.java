/*
 * Declares a triple store whose add, remove and SPARQL query calls report their outcome through an
 * AsyncCallback, with getRdfFactory supplying the factory for its triple and node types.
 */
package eu.cysaria.sdk.data;

import eu.cysaria.sdk.callback.AsyncCallback;

import java.util.List;

public interface AsyncDataStorage<TripleType, NodeType> {

	public void addTriples(final AsyncCallback<Void> callback, List<TripleType> tripleList);

	public void removeTriples(final AsyncCallback<Void> callback, final List<TripleType> tripleList);

	public void executeQuery(AsyncCallback<SparqlQueryResults> resultCallback, String query);

	public TripleFactory<TripleType, NodeType> getRdfFactory();
}
