package eu.cysaria.sdk.lod.custom;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public class IriPrefixes {

	private final static class Keywords {
		final static public String PREFIXES = "p";
	}

	// ATTRIBUTES

	private PrefixList prefixes;
	private IriConverter converter;

	// CONSTRUCTORS AND JSON DESERIALIZATION

	public IriPrefixes(PrefixList prefixes) {
		if (prefixes == null)
			throw new NullPointerException("Parameter must not be null");
		this.prefixes = prefixes;
		converter = new IriConverter(prefixes);
	}

	public IriPrefixes(JsonReader reader) throws IOException {
		prefixes = new PrefixList();
		// The list is filled before the converter is created, so the converter is built over every
		// mapping read from the stream.
		readPrefixes(reader);
		converter = new IriConverter(prefixes);
	}

	private void readPrefixes(JsonReader reader) throws IOException {
		startReading(reader);
		readEntries(reader);
		endReading(reader);
	}

	private void startReading(JsonReader reader) throws IOException {
		// The next token must be the name "p"; any other name ends reading with an IOException
		// before any mapping is added.
		String name = reader.nextName();
		if (!Keywords.PREFIXES.equals(name))
			throw new IOException();
		reader.beginArray();
	}

	private void readEntries(JsonReader reader) throws IOException {
		while (hasMoreEntries(reader))
			readEntry(reader);
	}

	private void readEntry(JsonReader reader) throws IOException {
		reader.beginObject();
		// Each entry object holds exactly one pair, with the prefix as the name and the IRI as the
		// value; a second pair makes endObject fail.
		String prefix = reader.nextName();
		String iri = reader.nextString();
		reader.endObject();
		prefixes.addMapping(prefix, iri);
	}

	private boolean hasMoreEntries(JsonReader reader) throws IOException {
		return !reader.peek().equals(JsonToken.END_ARRAY);
	}

	private void endReading(JsonReader reader) throws IOException {
		reader.endArray();
	}

	// JSON SERIALIZATION

	public void write(JsonWriter writer) throws IOException {
		writer.name(Keywords.PREFIXES);
		writer.beginArray();
		// Keys come out of the hash map with any trailing colon already removed and in no
		// guaranteed order; reading them back through addMapping gives the same mappings.
		for (Map.Entry<String, String> entry : prefixes.asSet())
			writeEntry(writer, entry);
		writer.endArray();
	}

	private void writeEntry(JsonWriter writer, Map.Entry<String, String> entry)
			throws IOException {
		writer.beginObject();
		writer.name(entry.getKey());
		writer.value(entry.getValue());
		writer.endObject();
	}
	
	// LOGIC
	
	public String createPrefixedIri(String iri){
		// Returns null when no mapped IRI is a prefix of the given IRI.
		return prefixes.convertToPrefixedNameIfPossible(iri);
	}
	
	public String convertToFullIri(String prefixedIri){
		return converter.createFromPrefixedName(prefixedIri);
	}
	
	public PrefixList getPrefixList(){
		return prefixes;
	}
}
