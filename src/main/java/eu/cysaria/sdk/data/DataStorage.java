/*
 * Declares the blocking counterpart of AsyncDataStorage: queries return SparqlQueryResults
 * directly and add or remove return nothing.
 */
package eu.cysaria.sdk.data;

import java.util.List;

public interface DataStorage<TripleType, NodeType> {
	
	public void addTriples(List<TripleType> tripleList);

	public void removeTriples(List<TripleType> tripleList);

	public SparqlQueryResults queryForSparqlQueryResults(String query);

	public TripleFactory<TripleType, NodeType> getTripleFactory();
}
