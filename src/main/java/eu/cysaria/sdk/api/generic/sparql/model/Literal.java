package eu.cysaria.sdk.api.generic.sparql.model;

/**
 * A literal node of a query, such as {@link SimpleLiteral}.
 */
public interface Literal extends GraphNode {

}
