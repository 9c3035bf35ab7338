package eu.cysaria.sdk.data;

import java.util.List;

/**
 * A interface for storing semantic data. Implementations should support classes
 * for their given rdf-model with the same behavior without changing original 
 * data.
 * 
 * @param <ResultSetType> The result set type for this query results.
 * @param <TripleType> The triple type for this rdf-model.
 * @param <NodeType> The node type for this rdf-model.
 */
public interface SemanticDataStorage<ResultSetType, TripleType, NodeType> extends DataStorage<TripleType, NodeType> {
  
  /**
   * @param turtle A semantic graph as turtle formatted string.
   */
  void addTriples(String turtle);
  
  /**
   * Same as the turtle variant, with the triples built through getTripleFactory().
   */
  void addTriples(List<TripleType> triples);
  
  /**
   * Counterpart of addTriples(String). The turtle names the triples to delete.
   */
  void removeTriples(String turtle);
  
  /**
   * Counterpart of addTriples(List). The triples should come from getTripleFactory() so they match
   * the storage's model.
   */
  void removeTriples(List<TripleType> triples);
  
  /**
   * Sets all data with the new data.
   * @param turtle New data as triples.
   */
  void updateTriples(String source, String turtle);
  
  /**
   * @param query A SPARQL query.
   * @return The resulting data as triples.
   */
  String queryForTriples(String query);
  
  /**
   * @param query A SPARQL query.
   * @return The resulting data in a class format suitable for the rdf-model.
   */
  ResultSetType queryForResultSet(String query);
  
  /**
   * Executes the given query and returns the result using the API of the native query results.
   * @param query The SPARQL query.
   * @return The query results.
   */
  SparqlQueryResults queryForSparqlQueryResults(String query);

  /**
   * Builds nodes and triples in this storage's rdf model, as required by the list-based add and
   * remove methods.
   */
  TripleFactory<TripleType, NodeType> getTripleFactory();
  
  /**
   * Waits until all changes are persisted in a replicated environment. If the implementation
   * is for local purpose only, this method must have no impact on the process.
   */
  void sync();

  /**
   * Shuts the storage down.
   */
  void shutdown();

}
