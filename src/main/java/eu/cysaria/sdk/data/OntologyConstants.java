/*
 * Holds the RDF namespace prefixes, predicate and class names used by the SDK, and builds IRIs
 * from them. Each "_FULL" constant is a namespace followed by a local name, and each "_PREF"
 * constant is the same name written with its short prefix, as declared by the two SPARQL PREFIX
 * strings. The three static helpers add the project namespace, a random number, or both to a given
 * string and return an ASCII-encoded IRI.
 */
package eu.cysaria.sdk.data;

import java.net.URI;
import java.util.Random;

public class OntologyConstants {
  
  public static final String DEFINE_FOAF_PREFIX = "PREFIX foaf: <http://xmlns.com/foaf/0.1/> ";
  
  public static final String DEFINE_CYSARIA_PREFIX = "PREFIX gbs: <http://www.cysaria-ict.eu/ont/> ";
  
  public static final String RDF_PREFIX = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";

  public static final String RDF_TYPE_FULL = RDF_PREFIX + "type";

  public static final String HAS_PERMIT = "hasPermit";

  /**
   * The qualified name makes this a compile-time constant, so it is inlined even though
   * CYSARIA_PREFIX is declared further down. An unqualified forward reference to it here would not
   * compile.
   */
  public static final String HAS_PERMIT_FULL = OntologyConstants.CYSARIA_PREFIX + HAS_PERMIT;

  public static final String FOAF_PREFIX = "http://xmlns.com/foaf/0.1/";
  
  public static final String TYPE_PRED = "type";
  
  public static final String NAME_PRED = "name";
  
  public static final String TITLE_PRED = "title";
  
  public static final String PSEUDO_PRED = "pseudo";
  
  public static final String KEY_PRED = "key";

  public static final String SEATING_CAPACITY_PRED = "seatingCapacity";
  
  public static final String KNOWS_PRED = "knows";
  
  public static final String KNOWS_PRED_FULL = FOAF_PREFIX + KNOWS_PRED;
  
  public static final String KNOWS_PRED_PREF = "foaf:knows";

  public static final String FOAF_PREFIX_ID = "foaf";

  public static final String NEARBY_PRED = "nearby";

  public static final String CYSARIA_PLACE_TYPE = "Place";

  public static final String FOAF_NAME_PREF = "foaf:name";
  
  public static final String PSEUDO_PRED_PREF = "gbs:pseudo";

  public static final String KEY_PRED_PREF = "gbs:key";

  public static final String FOAF_NAME_FULL = FOAF_PREFIX + NAME_PRED;
  
  public static final String DC_PREFIX = "http://purl.org/dc/elements/1.1/";

  public static final String DC_TITLE_FULL = DC_PREFIX + TITLE_PRED;

  public static final String PSEUDO_PRED_FULL = OntologyConstants.CYSARIA_PREFIX + PSEUDO_PRED;
  
  public static final String KEY_PRED_FULL = OntologyConstants.CYSARIA_PREFIX + KEY_PRED;
  
  public static final String DSO_SEATING_CAPACITY_FULL = OntologyConstants.VSO_PREFIX + SEATING_CAPACITY_PRED;

  public static final String SPITFIRE_NEARBY_FULL = OntologyConstants.SPITFIRE_PREFIX + NEARBY_PRED;

  public static final String CYSARIA_PLACE_FULL = OntologyConstants.CYSARIA_PREFIX + CYSARIA_PLACE_TYPE;

  public static final String SPITFIRE_PREFIX = "http://spitfire-project.eu/ontology/ns/";
  
  public static final String VSO_PREFIX = "http://www.heppnetz.de/ontologies/vso/ns#";
  
  public static final String WGS84_POS_PREFIX = "http://www.w3.org/2003/01/geo/wgs84_pos#";
  
  /**
   * The lat, long and alt names are declared below, so this uses the same qualified forward
   * reference to a constant.
   */
  public static final String GEO_LATITUDE_FULL = WGS84_POS_PREFIX + OntologyConstants.LATITUDE_PRED;

  public static final String GEO_LONGITUDE_FULL = WGS84_POS_PREFIX + OntologyConstants.LONGITUDE_PRED;

  public static final String GEO_ALTITUDE_FULL = WGS84_POS_PREFIX + OntologyConstants.ALTITUDE_PRED;

  public static final String LATITUDE_PRED = "lat";
  
  public static final String LONGITUDE_PRED = "long";
  
  public static final String ALTITUDE_PRED = "alt";
  
  public static final String CYSARIA_PREFIX = "http://www.cysaria-ict.eu/ont/";

  public static final String CYSARIA_PREFIX_ID = "gbs";

  public static final String CYSARIA_BUS_TYPE = "Bus";

  public static final String GBS_BUS_FULL = CYSARIA_PREFIX + CYSARIA_BUS_TYPE;
  
  public static final String TIMESTAMP = "timestamp";
  
  public static final String TIMESTAMP_FULL = CYSARIA_PREFIX + TIMESTAMP;
  
  public static final String CONTEXT_TYPE = "contextType";
  
  public static final String CONTEXT_TYPE_FULL = CYSARIA_PREFIX + CONTEXT_TYPE;
  
  public static final String PERMIT_TYPE = "permitType";
  
  public static final String PERMIT_TYPE_FULL = CYSARIA_PREFIX + PERMIT_TYPE;
  
  public static final String SHARED_WITH = "sharedWith";
  
  public static final String SHARED_WITH_FULL = CYSARIA_PREFIX + SHARED_WITH;

  public static final String AES_KEY = "aesKey";
  
  public static final String AES_KEY_FULL = CYSARIA_PREFIX + AES_KEY;
  
  public static final String HMAC_KEY = "hmacKey";
  
  public static final String HMAC_KEY_FULL = CYSARIA_PREFIX + HMAC_KEY;

  /**
   * Only static members are used, so the private constructor blocks instances.
   */
  private OntologyConstants() {
  }
  
  /**
   * Appends a random long to the given base uri and transforms the result into an ascii uri.
   * @param base The base url.
   * @return The randomized uri string.
   */
  public static String createRandomizedIri(final String base) {
    // A null base returns null, so callers get no IRI rather than one ending in the text "null".
    if (base == null) {
      return null;
    }
    return URI.create(base + new Random().nextLong()).toASCIIString();
  }
  
  /**
   * Transforms the string into an uri using the cysaria prefix.
   * @param string The string to convert.
   * @return The uri.
   */
  public static String createCysariaIri(final String string) {
    // No null check here: a null string becomes the text "null" after the prefix. Invalid
    // characters make URI.create throw.
    return URI.create(OntologyConstants.CYSARIA_PREFIX + string).toASCIIString();
  }
  
  /**
   * @see createRandomizedIri, createCysariaIri
   */
  public static String createRandomizedCysariaIri(final String string) {
    // The prefix is added first, so the base passed on is never null and the randomized IRI is
    // always built.
    return createRandomizedIri(OntologyConstants.CYSARIA_PREFIX + string);
  }

}
