package eu.cysaria.sdk.data;

/**
 * Provides a common interface for sparql query solutions.
 */
public interface SparqlQueryResults extends Iterable<SparqlQuerySolution> {
  
  /**
   * The number of results for this query.
   * @return Result count.
   */
  public int size();
  
  /**
   * Returns the non distinct variables of this query results.
   * @return String array with the variable names.
   */
  public String[] getVariables();

}
