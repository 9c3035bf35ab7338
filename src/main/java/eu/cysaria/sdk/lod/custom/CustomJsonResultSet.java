/*
 * An in-memory Jena result set that converts to and from the compact JSON format of
 * CustomJsonResultSetAdapter, carrying the binding factory and IRI prefix list that the adapter
 * needs. Instances come from the static factories. fromResultSet copies an existing result set
 * with the given prefixes; fromJsonString parses JSON through Gson with the adapter registered for
 * the ResultSet type hierarchy. asJsonString goes the other way, serializing a copy built over
 * this instance with the same factory and prefixes.
 */
package eu.cysaria.sdk.lod.custom;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.sparql.resultset.ResultSetMem;

import eu.cysaria.sdk.lod.BindingFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class CustomJsonResultSet extends ResultSetMem {

    private BindingFactory bindingFactory;
    private PrefixList prefixes = PrefixList.EMPTY;

    private CustomJsonResultSet(ResultSet resultSet, BindingFactory bindingFactory, PrefixList prefixes){
        super(resultSet);
        setBindingFactory(bindingFactory);
        setPrefixes(prefixes);
    }

    /**
     * On this path the prefixes field keeps PrefixList.EMPTY, since only the parsed bindings and
     * variables pass through the ResultSetMem constructor.
     */
    private CustomJsonResultSet(String resultSetAsJsonString, BindingFactory bindingFactory){
        super(constructResultSet(resultSetAsJsonString, bindingFactory));
        setBindingFactory(bindingFactory);
    }

    public static CustomJsonResultSet fromResultSet(ResultSet resultSet, BindingFactory bindingFactory, PrefixList prefixes){
        return new CustomJsonResultSet(resultSet, bindingFactory, prefixes);
    }

    public static CustomJsonResultSet fromJsonString(String resultSet, BindingFactory bindingFactory){
        return new CustomJsonResultSet(resultSet, bindingFactory);
    }

    public CustomJsonResultSet fromJsonStream(InputStream in, BindingFactory bindingFactory) throws IOException {
        JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
        CustomJsonResultSetAdapter adapter = new CustomJsonResultSetAdapter(bindingFactory);
        CustomJsonResultSet resultSet = adapter.read(reader);
        reader.close();
        return resultSet;
    }

    /**
     * Both setters reject null with NullPointerException, so a constructed instance always has a
     * factory and a prefix list.
     */
    private void setBindingFactory(BindingFactory bindingFactory){
        if (bindingFactory == null) {
            throw new NullPointerException("Parameter cannot be null");
        }
        this.bindingFactory = bindingFactory;
    }

    private void setPrefixes(PrefixList prefixes){
        if (prefixes == null) {
            throw new NullPointerException("Parameter cannot be null");
        }
        this.prefixes = prefixes;
    }

    /**
     * Gson hands the JSON to the adapter, whose read returns a CustomJsonResultSet; the caller
     * then copies that into the new instance through ResultSetMem.
     */
    private static ResultSet constructResultSet(String resultSetAsJsonString, BindingFactory bindingFactory){
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeHierarchyAdapter(ResultSet.class, new CustomJsonResultSetAdapter(bindingFactory));
        Gson gson = builder.create();
        return gson.fromJson(resultSetAsJsonString, ResultSet.class);
    }

    public String asJsonString(){
        // The adapter's write consumes the set it is given through nextBinding, so it is given a
        // copy rather than this instance.
        CustomJsonResultSet copy = CustomJsonResultSet.fromResultSet(this, bindingFactory, prefixes);
        return copy.constructJsonString();
    }

    private String constructJsonString(){
        GsonBuilder builder = new GsonBuilder();
        // The two-argument adapter is used because writing emits prefixes; nullSafe makes a null
        // value serialize as JSON null.
        builder.registerTypeHierarchyAdapter(ResultSet.class,
                new CustomJsonResultSetAdapter(bindingFactory, new IriPrefixes(prefixes)).nullSafe());
        Gson gson = builder.create();
        return gson.toJson(this);
    }

    @Override
    public String toString(){
        // Each call performs a full JSON serialization.
        return "JsonResultSet [jsonString=" + asJsonString() + "]";
    }
}
