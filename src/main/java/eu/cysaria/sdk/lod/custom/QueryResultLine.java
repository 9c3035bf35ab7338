/*
 * Encodes one variable binding of a query result row, made of an index and a Jena node, as compact
 * JSON, and decodes it back. Writing passes the node to a NodeVisitor that chooses between a long
 * form, an object keyed by a node-type letter, and a short form, a bare value. It chooses by
 * comparing the node's kind with the type last recorded for that variable in the shared
 * QueryResultVars. Reading mirrors this: it takes the type from an object key or, for a bare
 * value, from that same record. Encoder and decoder therefore agree only when both start from
 * fresh QueryResultVars and handle the lines in the same order. Full IRIs are shortened to
 * prefixed names through IriPrefixes on write and expanded again on read.
 */
package eu.cysaria.sdk.lod.custom;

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

import java.io.IOException;
import java.util.regex.Pattern;

class QueryResultLine {

	private final static class Keywords {
		final static public String DATATYPE = "d";

		final static public String LANGUAGE = "x";

		final static public String NODETYPE_BLANK = "b";

		final static public String NODETYPE_LITERAL = "l";

		final static public String NODETYPE_PREFIXED = "p";

		final static public String NODETYPE_URI = "u";
	}

	/**
	 * fromString maps the one-letter keys in Keywords to types; any other string, including null,
	 * gives UNKNOWN, which both read paths reject with an IOException.
	 */
	public enum NodeType {
		UNKNOWN, URI, PREFIXED, LITERAL, BLANK;

		public static NodeType fromString(String s) {
			return Keywords.NODETYPE_LITERAL.equals(s) ? LITERAL
					: Keywords.NODETYPE_URI.equals(s) ? URI
							: Keywords.NODETYPE_PREFIXED.equals(s) ? PREFIXED
									: Keywords.NODETYPE_BLANK.equals(s) ? BLANK
											: UNKNOWN;

		}
	}

	/**
	 * Visits one node and writes it to the current writer, updating the variable's recorded type
	 * whenever it writes a long form. Each visit method returns a failure as its result object
	 * instead of throwing it, and a null result means success.
	 */
	private static class NodeToJsonConverter implements NodeVisitor {

		private JsonWriter writer;
		private IriPrefixes prefixes;
		/**
		 * Index into vars of the variable being written; it stays fixed for the life of the
		 * converter.
		 */
		private int var;
		private QueryResultVars vars;

		public NodeToJsonConverter(int var, IriPrefixes prefixes,
				QueryResultVars vars) {
			if (prefixes == null)
				throw new NullPointerException("Prefixes may not be null");
			this.prefixes = prefixes;
			this.var = var;
			this.vars = vars;
		}

		public void setWriter(JsonWriter writer) {
			this.writer = writer;
		}

		@Override
		public Object visitAny(Node_ANY it) {
			// ANY nodes have no encoding; the returned exception is what write rethrows.
			return new IOException();
		}

		@Override
		public Object visitBlank(Node_Blank it, AnonId id) {
			try {
				// The first blank node for this variable, or one that follows another kind, is
				// written as {"b": label} and marks the variable as blank; later blank nodes are
				// bare labels.
				if (!vars.isBlank(var)) {
					writer.beginObject();
					writer.name(Keywords.NODETYPE_BLANK);
					writer.value(id.getLabelString());
					writer.endObject();
					vars.setAsBlank(var);
				} else
					writer.value(id.getLabelString());
			} catch (IOException e) {
				return e;
			}
			return null;
		}

		private void writeNameValuePair(String name, String value)
				throws IOException {
			writer.name(name);
			writer.value(value);
		}

		@Override
		public Object visitLiteral(Node_Literal it, LiteralLabel lit) {
			try {
				// The long form is needed when the recorded type is not literal, or when a
				// datatype or language must travel with the value, since the short form carries
				// only the text. Example: types start as LITERAL, so a first literal with no
				// datatype or language is written bare, while one with language en becomes {"l":
				// value, "x": "en"}.
				if (!vars.isLiteral(var) || hasDatatype(lit)
						|| hasLanguage(lit))
					writeLiteralLong(lit);
				else
					writeLiteralShort(lit);
			} catch (IOException e) {
				return e;
			}
			return null;
		}

		private void writeLiteralLong(LiteralLabel lit) throws IOException {
			writer.beginObject();
			writer.name(Keywords.NODETYPE_LITERAL);
			writeLiteralValue(lit);
			// Recording LITERAL here lets a following literal for this variable with no datatype
			// or language use the short form.
			vars.setAsLiteral(var);
			writeDatatypeOrLanguage(lit);
			writer.endObject();
		}

		private void writeLiteralValue(LiteralLabel lit) throws IOException {
			String value = lit.getLexicalForm();
			// Integer lexical forms are written as JSON numbers only where the number reads back
			// as the same text, so "-007" and "-0" stay strings. Values beyond long range fail
			// parseLong and are written as strings.
			if (QueryResultLine.isInteger(value)) {
				try {
					long v = Long.parseLong(value);
					if (Long.toString(v).equals(value))
						writer.value(v);
					else
						writer.value(value);
				} catch (NumberFormatException e) {
					writer.value(value);
				}
			} else
				writer.value(value);
		}

		private void writeDatatypeOrLanguage(LiteralLabel lit)
				throws IOException {
			// The datatype is checked first, so a literal reporting both writes only "d".
			if (hasDatatype(lit))
				writeDatatype(lit.getDatatypeURI());
			else if (hasLanguage(lit))
				writeLanguage(lit.language());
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

		private void writeLiteralShort(LiteralLabel lit) throws IOException {
			writeLiteralValue(lit);
		}

		@Override
		public Object visitURI(Node_URI it, String uri) {
			try {
				handleUri(uri);
			} catch (IOException e) {
				return e;
			}
			return null;
		}

		private void handleUri(String uri) throws IOException {
			// A null result means no mapped IRI is a prefix of this one, so the full IRI goes
			// under "u"; otherwise the prefixed name goes under "p".
			String prefixed = prefixes.createPrefixedIri(uri);
			if (prefixed == null)
				handleUnprefixedUri(uri);
			else
				handlePrefixedUri(prefixed);
		}

		private void handleUnprefixedUri(String uri) throws IOException {
			// Unprefixed and prefixed IRIs are tracked as separate types, so a variable whose
			// values alternate between them repeats the long form at every switch.
			if (!vars.isUri(var)) {
				vars.setAsUri(var);
				writeUnprefixedUriFull(uri);
			} else
				writeUnprefixedUriShort(uri);
		}

		private void writeUnprefixedUriFull(String uri) throws IOException {
			writer.beginObject();
			writeNameValuePair(Keywords.NODETYPE_URI, uri);
			writer.endObject();
		}

		private void writeUnprefixedUriShort(String uri) throws IOException {
			writer.value(uri);
		}

		private void handlePrefixedUri(String prefixed) throws IOException {
			if (!vars.isPrefixed(var)) {
				vars.setAsPrefixed(var);
				writePrefixedUriFull(prefixed);
			} else
				writePrefixedUriShort(prefixed);
		}

		private void writePrefixedUriFull(String prefixed) throws IOException {
			writer.beginObject();
			writeNameValuePair(Keywords.NODETYPE_PREFIXED, prefixed);
			writer.endObject();
		}

		private void writePrefixedUriShort(String prefixed) throws IOException {
			writer.value(prefixed);
		}

		@Override
		public Object visitVariable(Node_Variable it, String name) {
			// Variable nodes have no encoding either; as with ANY, the exception is returned for
			// write to throw.
			return new IOException();
		}
	}

	/**
	 * Matches an optional minus followed by one or more ASCII digits: "-12" matches, while "+1",
	 * "1.0" and "" do not. It checks only the shape, not whether the value fits an int or a long.
	 */
	public static boolean isInteger(String str) {
		return Pattern.compile("-?[0-9]+").matcher(str).matches();
	}

	// ATTRIBUTES

	private NodeToJsonConverter nodeConverter;

	/**
	 * Index of the bound variable in vars. When reading, it is the expected index, and an index
	 * named in the entry replaces it.
	 */
	private int var;
	private Node node;
	private IriPrefixes prefixes;
	private QueryResultVars vars;
	/**
	 * When true, the node is written without the surrounding {"<index>": ...} object, so the
	 * reader must already know the index.
	 */
	private boolean continuesIndex;

	// CONSTRUCTORS AND JSON DESERIALIZATION

	public QueryResultLine(int var, Node node, IriPrefixes prefixes,
			QueryResultVars vars, boolean continuesIndex) {
		this.var = var;
		this.node = node;
		this.prefixes = prefixes;
		this.vars = vars;
		this.continuesIndex = continuesIndex;
	}

	public QueryResultLine(JsonReader in, IriPrefixes prefixes,
			QueryResultVars vars, int var) throws IOException {
		this.prefixes = prefixes;
		this.vars = vars;
		this.var = var;
		read(in);
	}

	private void read(JsonReader reader) throws IOException {
		// An object holds either an explicit variable index or a type key. Anything else is a
		// short-form bare value, decoded with the variable's recorded type.
		if (reader.peek().equals(JsonToken.BEGIN_OBJECT))
			readLong(reader);
		else
			readShort(reader);
	}

	private void readLong(JsonReader reader) throws IOException {
		reader.beginObject();
		String name = reader.nextName();
		// A numeric key such as "3" names the variable explicitly, which is what write produces
		// when continuesIndex is false; any other key is a type letter for the current variable.
		if (isInteger(name))
			readEntryForArbitraryResultVariable(name, reader);
		else
			readEntryForNextResultVariableWithNewType(name, reader);
		reader.endObject();
	}

	private void readEntryForArbitraryResultVariable(String name,
			JsonReader reader) throws IOException {
		try {
			// The index must lie within the variable count, or the array access in QueryResultVars
			// throws. A digit string too large for an int lands in the catch and is then read as a
			// type key, which yields UNKNOWN and an IOException.
			int var = Integer.parseInt(name);
			this.var = var;
			if (reader.peek().equals(JsonToken.BEGIN_OBJECT)) {
				reader.beginObject();
				NodeType type = NodeType.fromString(reader.nextName());
				// Recorded as the writer does, so later short values for this variable decode with it.
				vars.setType(var, type);
				readNode(type, reader);
				reader.endObject();
			} else {
				// A bare value after an index key is decoded with the type already recorded for
				// that variable.
				NodeType type = vars.getType(var);
				readNode(type, reader);
			}
		} catch (NumberFormatException e) {
			readEntryForNextResultVariableWithNewType(name, reader);
		}
	}

	private void readEntryForNextResultVariableWithNewType(String name,
			JsonReader reader) throws IOException {
		NodeType type = NodeType.fromString(name);
		// The type is recorded before decoding, matching the writer, which records it whenever it
		// emits a long form.
		vars.setType(var, type);
		readNode(type, reader);
	}

	private void readNode(NodeType type, JsonReader reader) throws IOException {
		switch (type) {
		case URI:
			node = readURI(reader);
			break;
		case PREFIXED:
			node = readPrefixed(reader);
			break;
		case LITERAL:
			node = readLiteral(reader);
			break;
		case BLANK:
			node = readBlank(reader);
			break;
		default: {
			throw new IOException();
		}
		}
	}

	private void readShort(JsonReader reader) throws IOException {
		NodeType type = vars.getType(var);
		switch (type) {
		case URI:
			node = readURI(reader);
			break;
		case PREFIXED:
			node = readPrefixed(reader);
			break;
		case LITERAL:
			// A short literal is always plain text, because the writer uses the bare form only for
			// literals with no datatype or language.
			node = shortLiteral(readValue(reader));
			break;
		case BLANK:
			node = readBlank(reader);
			break;
		default: {
			throw new IOException();
		}
		}
	}

	private Node readURI(JsonReader reader) throws IOException {
		String value = readValue(reader);
		return Node.createURI(value);
	}

	private Node readPrefixed(JsonReader reader) throws IOException {
		String prefixedIri = readValue(reader);
		String fullIri = prefixes.convertToFullIri(prefixedIri);
		return Node.createURI(fullIri);
	}

	private Node readLiteral(JsonReader reader) throws IOException {
		String value = readValue(reader);
		// A literal object continues with an "x" or "d" name only when the literal has a language
		// or a datatype; otherwise the next token closes the object.
		return hasNeitherLanguageNorDatatype(reader) ? shortLiteral(value)
				: longLiteral(value, reader);
	}

	private boolean hasNeitherLanguageNorDatatype(JsonReader reader)
			throws IOException {
		return !reader.peek().equals(JsonToken.NAME);
	}

	private Node shortLiteral(String value) {
		return Node.createLiteral(value);
	}

	private Node longLiteral(String value, JsonReader reader)
			throws IOException {
		String elementName = reader.nextName();
		Node node;
		if (hasLanguage(elementName))
			node = literalWithLanguage(value, reader);
		else if (hasDatatype(elementName))
			node = literalWithDatatype(value, reader);
		else
			throw new IOException();
		return node;
	}

	private boolean hasLanguage(String elementName) {
		return Keywords.LANGUAGE.equals(elementName);
	}

	private Node literalWithLanguage(String value, JsonReader reader)
			throws IOException {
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

	private Node literalWithDatatype(String value, JsonReader reader)
			throws IOException {
		String datatype = readDatatype(reader);
		// A fresh BaseDatatype is built from the datatype IRI for each literal read.
		RDFDatatype dtype = new BaseDatatype(datatype);
		return Node.createLiteral(value, "", dtype);
	}

	private String readDatatype(JsonReader reader) throws IOException {
		String type = reader.nextString();
		return type;
	}

	private Node readBlank(JsonReader reader) throws IOException {
		String value = readValue(reader);
		return Node.createAnon(new AnonId(value));
	}

	private String readValue(JsonReader reader) throws IOException {
		// Gson's nextString also accepts a number token and returns its text, so integers written
		// as JSON numbers read back as the same lexical form; for example, 42 gives "42".
		String value = reader.nextString();
		return value;
	}

	// JSON SERIALIZATION

	public void write(JsonWriter writer) throws IOException {
		// The converter is created on first write with this line's index, prefixes and vars, and
		// only the writer changes between calls. A null prefixes object fails here with
		// NullPointerException.
		if (nodeConverter == null)
			nodeConverter = new NodeToJsonConverter(var, prefixes, vars);
		nodeConverter.setWriter(writer);
		// the visitor returns a write failure instead of throwing it
		if (continuesIndex) {
			IOException e = (IOException) node.visitWith(nodeConverter);
			if (e != null)
				throw e;
		} else {
			writer.beginObject();
			// The index becomes the key, so variable 2 is written as {"2": ...}, which readLong
			// recognises as a numeric key.
			writer.name("" + var);
			IOException e = (IOException) node.visitWith(nodeConverter);
			if (e != null)
				throw e;
			writer.endObject();
		}
	}

	// GETTERS

	public int getVarIndex() {
		return var;
	}

	public Node getNode() {
		return node;
	}
}
