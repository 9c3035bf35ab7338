/*
 * Builds DataNode values tagged as literal or IRI and joins three of them into a DataTriple, so
 * code written against TripleFactory produces the native types.
 */
package eu.cysaria.sdk.rdf;

import eu.cysaria.sdk.data.TripleFactory;

/**
 * The TripleFactory of the native rdf data types.
 */
public class DataFactory implements TripleFactory<DataTriple, DataNode> {

	@Override
	public DataNode createLiteral(String literal) {
		return new DataNode(DataNode.NodeType.LITERAL, literal);
	}

	@Override
	public DataNode createURI(String iri) {
		return new DataNode(DataNode.NodeType.IRI, iri);
	}

	@Override
	public DataTriple createTriple(DataNode subject, DataNode predicate, DataNode object) {
		return new DataTriple(subject, predicate, object);
	}
}
