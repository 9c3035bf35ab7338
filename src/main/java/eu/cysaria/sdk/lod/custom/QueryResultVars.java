/*
 * Keeps the ordered result variable names together with the type each variable last carried, which
 * QueryResultLine reads and updates as it encodes or decodes each value. The names travel as a
 * JSON array named "v", inside an enclosing object. Both constructors set every type to LITERAL,
 * so a writer and a reader of its output start from the same state. Indices passed to the type
 * methods must lie between 0 and size() - 1, or the array access throws.
 */
package eu.cysaria.sdk.lod.custom;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.hp.hpl.jena.sparql.core.Var;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class QueryResultVars implements Iterable<Var> {

	private final static class Keywords {
		final static public String VARS = "v";
	}

	/**
	 * One slot per variable, sized once after the names are known; the array is not resized if the
	 * list returned by asList grows.
	 */
	private QueryResultLine.NodeType[] resultVarTypes;
	private List<Var> resultVars;

	public QueryResultVars(JsonReader in) throws IOException {
		resultVars = new ArrayList<Var>();
		readVars(in);
		initVarTypes();
	}

	public QueryResultVars(List<String> resultVarNames) {
		resultVars = new ArrayList<Var>();
		for (String name : resultVarNames)
			resultVars.add(Var.alloc(name));
		initVarTypes();
	}

	private void initVarTypes() {
		resultVarTypes = new QueryResultLine.NodeType[resultVars.size()];
		for (int i = 0; i < resultVarTypes.length; ++i)
			resultVarTypes[i] = QueryResultLine.NodeType.LITERAL;
	}

	private void readVars(JsonReader reader) throws IOException {
		startReadingVars(reader);
		readVarNames(reader);
		endReadingVars(reader);
	}

	private void startReadingVars(JsonReader reader) throws IOException {
		// Reading expects the name "v" as the next token; any other name ends with an IOException
		// before any variable is added.
		String name = reader.nextName();
		if (!Keywords.VARS.equals(name))
			throw new IOException();
		reader.beginArray();
	}

	private void readVarNames(JsonReader reader) throws IOException {
		while (hasMoreVars(reader)) {
			// Each element must be a string name. Names are passed to Var.alloc in array order, so
			// position i in the JSON is index i in the row encoding.
			String var = reader.nextString();
			resultVars.add(Var.alloc(var));
		}
	}

	private boolean hasMoreVars(JsonReader reader) throws IOException {
		return !reader.peek().equals(JsonToken.END_ARRAY);
	}

	private void endReadingVars(JsonReader reader) throws IOException {
		reader.endArray();
	}

	@Override
	public Iterator<Var> iterator() {
		return resultVars.iterator();
	}

	public List<Var> asList() {
		// Returns the backing list itself, so changes made through it affect iteration and size()
		// here.
		return resultVars;
	}

	public int size() {
		return resultVars.size();
	}

	public void write(JsonWriter writer) throws IOException {
		startWritingVars(writer);
		for (Var var : resultVars)
			writeSingleVar(writer, var);
		endWritingVars(writer);
	}

	private void startWritingVars(JsonWriter writer) throws IOException {
		writer.name(Keywords.VARS);
		writer.beginArray();
	}

	private void writeSingleVar(JsonWriter writer, Var var) throws IOException {
		writer.value(var.getName());
	}

	private void endWritingVars(JsonWriter writer) throws IOException {
		writer.endArray();
	}

	public void setAsLiteral(int var) {
		setType(var, QueryResultLine.NodeType.LITERAL);
	}

	public boolean isLiteral(int var) {
		return resultVarTypes[var] == QueryResultLine.NodeType.LITERAL;
	}

	public QueryResultLine.NodeType getType(int var) {
		return resultVarTypes[var];
	}

	public void setType(int var, QueryResultLine.NodeType type) {
		resultVarTypes[var] = type;
	}

	public boolean isBlank(int var) {
		return resultVarTypes[var] == QueryResultLine.NodeType.BLANK;
	}

	public void setAsBlank(int var) {
		setType(var, QueryResultLine.NodeType.BLANK);
	}

	public boolean isUri(int var) {
		return resultVarTypes[var] == QueryResultLine.NodeType.URI;
	}

	public void setAsUri(int var) {
		setType(var, QueryResultLine.NodeType.URI);
	}

	public boolean isPrefixed(int var) {
		return resultVarTypes[var] == QueryResultLine.NodeType.PREFIXED;
	}

	public void setAsPrefixed(int var) {
		setType(var, QueryResultLine.NodeType.PREFIXED);
	}

	public List<String> asStringList() {
		// Builds a new list of the plain names, in the same order as the variables.
		List<String> result = new ArrayList<String>();
		for (Var v : resultVars)
			result.add(v.getName());
		return result;
	}
}
