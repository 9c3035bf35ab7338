/*
 * Holds the ordered list of result variable names and reads or writes it as the head member,
 * "head": {"vars": ["s", "p"]}. Reading expects head as the next name and vars as its first key,
 * and writing emits the same shape. The order of the list is the order in which ResultSetAdapter
 * writes each row's bindings.
 */
package eu.cysaria.sdk.lod.json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class QueryResultVars implements Iterable<String> {

	private static final class Keywords {
		public static final String VARS = "vars";
		public static final String HEAD = "head";
	}

	private List<String> resultVars;

	/**
	 * The given list is stored as is, so later changes to it show through iterator and asList.
	 */
	public QueryResultVars(List<String> resultVars) {
		this.resultVars = resultVars;
	}

	public QueryResultVars(JsonReader in) throws IOException {
		resultVars = new ArrayList<String>();
		readHead(in);
	}

	/**
	 * Any key in head other than vars, or placed before it, makes the read fail: startReadingVars
	 * rejects a different first name, and endObject rejects extra members.
	 */
	private void readHead(JsonReader reader) throws IOException {
		startReadingHead(reader);
		readVars(reader);
		endReadingHead(reader);
	}

	private void startReadingHead(JsonReader reader) throws IOException {
		final String name = reader.nextName();
		if (! Keywords.HEAD.equals(name)) {
			throw new IOException();
		}
		reader.beginObject();
	}

	private void readVars(JsonReader reader) throws IOException {
		startReadingVars(reader);
		readVarNames(reader);
		endReadingVars(reader);
	}

	private void startReadingVars(JsonReader reader) throws IOException {
		final String name = reader.nextName();
		if (! Keywords.VARS.equals(name)) {
			throw new IOException();
		}
		reader.beginArray();
	}

	private void readVarNames(JsonReader reader) throws IOException {
		// Reads names until the closing bracket. An empty array gives an empty list, and a
		// non-string element makes nextString fail.
		while (hasMoreVars(reader)) {
			String var = reader.nextString();
			resultVars.add(var);
		}
	}

	private boolean hasMoreVars(JsonReader reader) throws IOException {
		return ! reader.peek().equals(JsonToken.END_ARRAY);
	}

	private void endReadingVars(JsonReader reader) throws IOException {
		reader.endArray();
	}

	private void endReadingHead(JsonReader reader) throws IOException {
		reader.endObject();
	}

	@Override
	public Iterator<String> iterator() {
		return resultVars.iterator();
	}

	/**
	 * Returns the backing list itself, not a copy.
	 */
	public List<String> asList() {
		return resultVars;
	}

	public void write(JsonWriter writer) throws IOException {
		startWritingHead(writer);
		writeVars(writer);
		endWritingHead(writer);
	}

	private void startWritingHead(JsonWriter writer) throws IOException {
		writer.name(Keywords.HEAD);
		writer.beginObject();
	}

	private void writeVars(JsonWriter writer) throws IOException {
		startWritingVars(writer);
		for (String var : resultVars) {
			writeSingleVar(writer, var);
		}
		endWritingVars(writer);
	}

	private void startWritingVars(JsonWriter writer) throws IOException {
		writer.name(Keywords.VARS);
		writer.beginArray();
	}

	private void writeSingleVar(JsonWriter writer, String var) throws IOException {
		writer.value(var);
	}

	private void endWritingVars(JsonWriter writer) throws IOException {
		writer.endArray();
	}

	private void endWritingHead(JsonWriter writer) throws IOException {
		writer.endObject();
	}

}
