package eu.cysaria.sdk.data;

/**
 * The Sdk needs a TripleFactory for every rdf model it supports. If the sdk should support
 * another model in future, implement a custom TripleFactory.
 * 
 * @param <TripleType>
 * @param <NodeType>
 */
public interface TripleFactory<TripleType, NodeType> {

  /**
   * Creates a new node from a string.
   * 
   * @param literal
   *          Any string.
   * @return The generated node.
   */
  NodeType createLiteral(String literal);

  /**
   * Creates a new node from a string.
   * 
   * @param iri
   *          Any string.
   * @return The generated node.
   */
  NodeType createURI(String iri);

  /**
   * Creates a new triple with the given statements.
   * 
   * @param subject
   *          The subject.
   * @param predicate
   *          The predicate.
   * @param object
   *          The object.
   * @return The generated triple.
   */
  TripleType createTriple(NodeType subject, NodeType predicate, NodeType object);

}
