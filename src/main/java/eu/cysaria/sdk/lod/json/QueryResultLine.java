/*
 * Holds one variable and the RDF node bound to it, and converts this pair to and from one JSON
 * member of a result row, such as "s": {"type": "uri", "value": "..."}. Reading walks a JsonReader
 * placed just before the member name. Writing hands the node to a NodeVisitor that emits the type
 * and value keys and, for literals, an optional language or datatype key. Both directions expect
 * the keys in the order type, then value, then at most one of xml:lang or datatype.
 */
package eu.cysaria.sdk.lod.json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.hp.hpl.jena.datatypes.BaseDatatype;
import com.hp.hpl.jena.datatypes.RDFDatatype;
import com.hp.hpl.jena.graph.Node;
import com.hp.hpl.jena.graph.NodeVisitor;
import com.hp.hpl.jena.graph.Node_ANY;
import com.hp.hpl.jena.graph.Node_Blank;
import com.hp.hpl.jena.graph.Node_Literal;
import com.hp.hpl.jena.graph.Node_URI;
import com.hp.hpl.jena.graph.Node_Variable;
import com.hp.hpl.jena.graph.impl.LiteralLabel;
import com.hp.hpl.jena.rdf.model.AnonId;
import com.hp.hpl.jena.sparql.core.Var;

import java.io.IOException;

class QueryResultLine {

	public enum NodeType {
		UNKNOWN, URI, LITERAL, BLANK;

		/**
		 * Matches the JSON type names exactly and case-sensitively; any other string, null
		 * included, gives UNKNOWN, which read rejects.
		 */
		public static NodeType fromString(String s) {
			return "uri".equals(s) ? URI :
				(
					"literal".equals(s) ? LITERAL :
						(
							"bnode".equals(s) ? BLANK : UNKNOWN
						)
				);
		}
	}


	private static final class Keywords {
		public static final String TYPE = "type";
		public static final String VALUE = "value";
		public static final String NODETYPE_URI = "uri";
		public static final String NODETYPE_LITERAL = "literal";
		public static final String LANGUAGE = "xml:lang";
		public static final String DATATYPE = "datatype";
		public static final String NODETYPE_BLANK = "bnode";
	}

	/**
	 * NodeVisitor methods cannot throw IOException, so each visit method catches it and returns it
	 * instead, and write rethrows any non-null result. A successful visit returns null.
	 */
	private static class NodeToJsonConverter implements NodeVisitor {

		private JsonWriter writer;

		public void setWriter(JsonWriter writer) {
			this.writer = writer;
		}

		/**
		 * Wildcard nodes have no JSON form, so the returned exception makes write fail.
		 */
		@Override
		public Object visitAny(Node_ANY it) {
			return new IOException();
		}

		@Override
		public Object visitBlank(Node_Blank it, AnonId id) {
			try {
				writeType(Keywords.NODETYPE_BLANK);
				writeValue(id.getLabelString());
			} catch (IOException e) {
				return e;
			}
			return null;
		}

		private void writeType(String type) throws IOException {
			writeNameValuePair(Keywords.TYPE, type);
		}

		private void writeNameValuePair(String name, String value) throws IOException {
			writer.name(name);
			writer.value(value);
		}

		private void writeValue(String value) throws IOException {
			writeNameValuePair(Keywords.VALUE, value);
		}

		@Override
		public Object visitLiteral(Node_Literal it, LiteralLabel lit) {
			try {
				writeType(Keywords.NODETYPE_LITERAL);
				writeValue(lit.getLexicalForm());
				writeDatatypeOrLanguage(lit);
			} catch (IOException e) {
				return e;
			}
			return null;
		}

		/**
		 * The datatype wins when both could apply: a literal whose getDatatypeURI is non-null gets
		 * only a datatype key. xml:lang is written only when there is no datatype URI and the
		 * language is non-empty, and a literal with neither gets no extra key.
		 */
		private void writeDatatypeOrLanguage(LiteralLabel lit) throws IOException {
			if (hasDatatype(lit)) {
				writeDatatype(lit.getDatatypeURI());
			} else if (hasLanguage(lit)) {
				writeLanguage(lit.language());
			}
		}

		private boolean hasDatatype(LiteralLabel lit) {
			String datatype = lit.getDatatypeURI();
			return datatype != null;
		}

		private boolean hasLanguage(LiteralLabel lit) {
			return !"".equals(lit.language());
		}

		private void writeDatatype(String datatype) throws IOException {
			writeNameValuePair(Keywords.DATATYPE, datatype);
		}

		private void writeLanguage(String language) throws IOException {
			writeNameValuePair(Keywords.LANGUAGE, language);
		}

		@Override
		public Object visitURI(Node_URI it, String uri) {
			try {
				writeType(Keywords.NODETYPE_URI);
				writeValue(uri);
			} catch (IOException e) {
				return e;
			}
			return null;
		}

		/**
		 * Variable nodes have no JSON form either, so write throws the returned exception.
		 */
		@Override
		public Object visitVariable(Node_Variable it, String name) {
			return new IOException();
		}

	}

	// container properties
	private String var;
	private Node node;

	// helper class
	private NodeToJsonConverter nodeConverter;


	public QueryResultLine(String var, Node node) {
		this.var = var;
		this.node = node;
	}

	public QueryResultLine(JsonReader in) throws IOException {
		read(in);
	}

	/**
	 * The member name is read first, so the reader must sit inside a row object. The node object
	 * must close right after its last expected key, otherwise endObject fails.
	 */
	private void read(JsonReader reader) throws IOException {
		var = reader.nextName();
		reader.beginObject();
		NodeType type = readType(reader);
		switch (type) {
		case URI :
			node = readURI(reader);
			break;
		case LITERAL :
			node = readLiteral(reader);
			break;
		case BLANK :
			node = readBlank(reader);
			break;
		default:
			// An UNKNOWN type, for example a misspelt type name, ends the read with an
			// IOException.
			throw new IOException();
		}
		reader.endObject();
	}

	private NodeType readType(JsonReader reader) throws IOException {
		final String name = reader.nextName();
		if (! Keywords.TYPE.equals(name)) {
			throw new IOException();
		}
		final String type = reader.nextString();
		return NodeType.fromString(type);
	}

	private Node readURI(JsonReader reader) throws IOException {
		final String value = readValue(reader);
		return Node.createURI(value);
	}

	private Node readLiteral(JsonReader reader) throws IOException {
		final String value = readValue(reader);
		// If the object ends right after value, the literal is plain, with no language or
		// datatype.
		return hasNeitherLanguageNorDatatype(reader)
				? shortLiteral(value)
				: longLiteral(value, reader);
	}

	private boolean hasNeitherLanguageNorDatatype(JsonReader reader) throws IOException {
		return reader.peek().equals(JsonToken.END_OBJECT);
	}

	private Node shortLiteral(final String value) {
		return Node.createLiteral(value);
	}

	private Node longLiteral(final String value, JsonReader reader) throws IOException {
		// Only one extra key is consumed here, so a literal carrying both xml:lang and datatype
		// leaves the second unread and read fails at endObject.
		final String elementName = reader.nextName();
		final Node node;
		if (hasLanguage(elementName)) {
			node = literalWithLanguage(value, reader);
		} else if (hasDatatype(elementName)) {
			node = literalWithDatatype(value, reader);
		} else {
			throw new IOException();
		}
		return node;
	}

	private boolean hasLanguage(String elementName) {
		return Keywords.LANGUAGE.equals(elementName);
	}

	private Node literalWithLanguage(final String value, JsonReader reader) throws IOException {
		String language = readLanguage(reader);
		return Node.createLiteral(value, language, null);
	}

	private String readLanguage(JsonReader reader) throws IOException {
		String lang = reader.nextString();
		return lang;
	}

	private boolean hasDatatype(String elementName) {
		return Keywords.DATATYPE.equals(elementName);
	}

	private Node literalWithDatatype(final String value, JsonReader reader) throws IOException {
		final String datatype = readDatatype(reader);
		// The datatype URI is wrapped in a BaseDatatype so the literal keeps the URI string as
		// given, and the literal is created with an empty language.
		final RDFDatatype dtype = new BaseDatatype(datatype);
		return Node.createLiteral(value, "", dtype);
	}

	private String readDatatype(JsonReader reader) throws IOException {
		final String type = reader.nextString();
		return type;
	}

	private Node readBlank(JsonReader reader) throws IOException {
		final String value = readValue(reader);
		// The value string becomes the blank node's label, matching getLabelString used when
		// writing.
		return Node.createAnon(new AnonId(value));
	}

	private String readValue(JsonReader reader) throws IOException {
		final String name = reader.nextName();
		if (! Keywords.VALUE.equals(name)) {
			throw new IOException();
		}
		final String value = reader.nextString();
		return value;
	}

	public void write(JsonWriter writer) throws IOException {
		// The converter is created once per line and reused. Its writer is reset on every call
		// because the target stream may differ.
		if (nodeConverter == null) {
			nodeConverter = new NodeToJsonConverter();
		}
		nodeConverter.setWriter(writer);
		writer.name(var);
		writer.beginObject();
		// The visitor writes its keys into the object opened above and returns null on success or
		// the IOException to throw.
		IOException e = (IOException) node.visitWith(nodeConverter);
		if (e != null) {
			throw e;
		}
		writer.endObject();
	}

	public Var getVar() {
		return Var.alloc(var);
	}

	public Node getNode() {
		return node;
	}

}
