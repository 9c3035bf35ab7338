/*
 * Converts a whole ResultSet to and from a JSON object of the form {"head": {"vars": [...]},
 * "results": {"bindings": [row, ...]}} for Gson. Writing delegates the head to QueryResultVars and
 * each bound variable of a row to QueryResultLine. Reading rebuilds the vars and rows into a
 * ModifyableResultSet, turning each row into a Binding through the given BindingFactory. The
 * writer, reader and resultVars fields hold the stream and variable list of the current call for
 * the helper methods, so write and read set them before anything else.
 */
package eu.cysaria.sdk.lod.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.hp.hpl.jena.graph.Node;
import com.hp.hpl.jena.query.QuerySolution;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.sparql.core.Var;
import com.hp.hpl.jena.sparql.engine.binding.Binding;

import eu.cysaria.sdk.lod.BindingFactory;
import eu.cysaria.sdk.lod.ModifyableResultSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ResultSetAdapter extends TypeAdapter<ResultSet> {

	private static final class Keywords {
		public static final String RESULTS = "results";
		public static final String BINDINGS = "bindings";
	}

	private JsonWriter writer;
	private QueryResultVars resultVars;
	private JsonReader reader;
	private BindingFactory bindingFactory;

	public ResultSetAdapter(BindingFactory bindingFactory) {
		this.bindingFactory = bindingFactory;
	}

	@Override
	public void write(JsonWriter out, ResultSet value) throws IOException {
		writer = out;
		resultVars = new QueryResultVars(value.getResultVars());
		writer.beginObject();
		resultVars.write(out);
		writeResults(value);
		writer.endObject();

	}

	private void writeResults(ResultSet results) throws IOException {
		startWritingResults();
		startWritingBindings();
		// Rows are taken with next until hasNext is false, so writing consumes the given result
		// set.
		while (results.hasNext()) {
			QuerySolution solution = results.next();
			writeSolution(solution);
		}
		endWritingBindings();
		endWritingResults();
	}

	private void startWritingResults() throws IOException {
		writer.name(Keywords.RESULTS);
		writer.beginObject();
	}

	private void startWritingBindings() throws IOException {
		writer.name(Keywords.BINDINGS);
		writer.beginArray();
	}

	private void writeSolution(QuerySolution solution) throws IOException {
		writer.beginObject();
		for (String var : resultVars) {
			RDFNode value = solution.get(var);
			// Variables unbound in this solution are left out of the row object, so a row lists
			// only the bound variables, in head order.
			if (value != null) {
				QueryResultLine line = new QueryResultLine(var, value.asNode());
				line.write(writer);
			}
		}
		writer.endObject();
	}

	private void endWritingBindings() throws IOException {
		writer.endArray();
	}

	private void endWritingResults() throws IOException {
		writer.endObject();
	}

	@Override
	public ResultSet read(JsonReader in) throws IOException {
		reader = in;
		ModifyableResultSet resultSetToFill = new ModifyableResultSet();
		startReadingResultSet();
		readResultSetContents(resultSetToFill);
		endReadingResultSet();
		return resultSetToFill;
	}

	private void startReadingResultSet() throws IOException {
		reader.beginObject();
	}

	private void readResultSetContents(ModifyableResultSet resultSetToFill) throws IOException {
		readAndSetResultVars(resultSetToFill);
		readAndAddResults(resultSetToFill);
	}

	private void readAndSetResultVars(ModifyableResultSet resultSetToFill) throws IOException {
		// Head must be the first key of the top-level object and results the next one. Any other
		// order, or an extra top-level key, makes the read fail.
		resultVars = new QueryResultVars(reader);
		resultSetToFill.setVarNames(resultVars.asList());
	}

	private void readAndAddResults(ModifyableResultSet res) throws IOException {
		startReadingResults();
		startReadingBindings();
		while (hasMoreBindings()) {
			Binding binding = readBinding(res);
			res.addBinding(binding);
		}
		// These close the bindings array and the results object opened by the two start methods.
		reader.endArray();
		reader.endObject();
	}

	private void startReadingResults() throws IOException {
		final String name = reader.nextName();
		if (! Keywords.RESULTS.equals(name)) {
			throw new IOException();
		}
		reader.beginObject();
	}

	private void startReadingBindings() throws IOException {
		final String name = reader.nextName();
		if (! Keywords.BINDINGS.equals(name)) {
			throw new IOException();
		}
		reader.beginArray();
	}

	private boolean hasMoreBindings() throws IOException {
		return ! reader.peek().equals(JsonToken.END_ARRAY);
	}

	private Binding readBinding(ModifyableResultSet res) throws IOException {
		reader.beginObject();
		List<QueryResultLine> lines = new ArrayList<QueryResultLine>();
		while (hasMoreLines()) {
			QueryResultLine line = new QueryResultLine(reader);
			lines.add(line);
		}
		reader.endObject();
		return convertToBinding(lines);
	}

	/**
	 * Chooses the factory method by line count. A row {} gives the empty binding, a row {"s": ...}
	 * gives the single-pair binding for s, and a row with two or more lines is gathered into a map
	 * first.
	 */
	private Binding convertToBinding(List<QueryResultLine> lines) {
		Binding binding;
		if (lines.size() == 0) {
			binding = bindingFactory.binding();
		} else if (lines.size() == 1) {
			QueryResultLine line = lines.get(0);
			binding = bindingFactory.binding(line.getVar(), line.getNode());
		} else {
			// A variable repeated in one row keeps only its last node, since put replaces earlier
			// entries.
			Map<Var, Node> entries = new HashMap<>();
			for (QueryResultLine line : lines) {
				entries.put(line.getVar(), line.getNode());
			}
			binding = bindingFactory.binding(entries);
		}
		return binding;
	}

	private boolean hasMoreLines() throws IOException {
		return ! reader.peek().equals(JsonToken.END_OBJECT);
	}

	private void endReadingResultSet() throws IOException {
		reader.endObject();
	}

}
