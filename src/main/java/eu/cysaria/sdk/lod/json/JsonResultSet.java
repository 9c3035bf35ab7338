/*
 * Holds SPARQL query results in memory together with their JSON text. Built from a live result
 * set, it copies the rows and renders the JSON through ResultSetAdapter. Built from JSON text, it
 * parses the text through the same adapter and keeps that text unchanged for asJsonString.
 */
package eu.cysaria.sdk.lod.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.sparql.resultset.ResultSetMem;

import eu.cysaria.sdk.lod.BindingFactory;

public class JsonResultSet extends ResultSetMem { 

	private String jsonString;

	public JsonResultSet(ResultSet resultSet, BindingFactory bindingFactory) {
		super(resultSet);
		jsonString = constructJsonString(bindingFactory);
	}

	private String constructJsonString(BindingFactory bindingFactory) {
		GsonBuilder builder = new GsonBuilder();
		// JsonResultSet is itself a ResultSet, so the hierarchy adapter also handles this object
		// in toJson. nullSafe makes a null result set read and write as JSON null.
		builder.registerTypeHierarchyAdapter(ResultSet.class, new ResultSetAdapter(bindingFactory).nullSafe());
		Gson gson = builder.create();
		return gson.toJson(this);
	}

	public JsonResultSet(String resultSetAsJsonString, BindingFactory bindingFactory) {
		super(constructResultSet(resultSetAsJsonString, bindingFactory));
		jsonString = resultSetAsJsonString;
	}

	private static ResultSet constructResultSet(String resultSetAsJsonString, BindingFactory bindingFactory) {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeHierarchyAdapter(ResultSet.class, new ResultSetAdapter(bindingFactory).nullSafe());
		Gson gson = builder.create();
		return gson.fromJson(resultSetAsJsonString, ResultSet.class);		
	}

	public String asJsonString() {
		return jsonString;
	}

	@Override
	public String toString() {
		return "JsonResultSet [jsonString=" + jsonString + "]";
	}
}
