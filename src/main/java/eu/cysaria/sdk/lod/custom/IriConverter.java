/*
 * Converts IRI notations to plain IRI strings: an angle-bracketed IRI is unwrapped, and a prefixed
 * name is expanded using the PrefixList given at construction.
 */
package eu.cysaria.sdk.lod.custom;

public class IriConverter {

    private PrefixList prefixes;

    public IriConverter(PrefixList prefixes){
        this.prefixes = prefixes;
    }

    public boolean isIri(String input){
        if(input == null){ throw new NullPointerException();}
        return input.startsWith("<") && input.endsWith(">");
    }

    public String createFromIri(String iri){
        if(iri == null){ throw new NullPointerException();}

        // At least one character must lie between the brackets: "<a>" gives "a", while "<>" is
        // rejected with IllegalArgumentException.
        if(iri.length() < 3 || !iri.startsWith("<") || !iri.endsWith(">")){
            throw new IllegalArgumentException();
        }

        return iri.substring(1, iri.length() - 1);
    }

    public String createFromPrefixedName(String prefixedName) {
        String prefix = getPrefix(prefixedName);
        String name = getName(prefixedName);
        String iriPrefix = prefixes.resolve(prefix).toString();
        String iri = construct(iriPrefix, name);
        return iri;
    }

    private String getPrefix(String prefixedName){
        // split with limit 2 cuts at the first colon only, so "p:a:b" gives prefix "p" and name
        // "a:b"; with no colon, getName fails on index 1.
        String prefix = prefixedName.split(":", 2)[0];
        return prefix;
    }

    private String getName(String prefixedName){
        String name = prefixedName.split(":", 2)[1];
        return name;
    }

    private String construct(String iriPrefix, String name){
        // A prefix IRI ending in "/" or "#" is joined directly, as P# with name gives P#name; any
        // other ending gets a "/" between them.
        return (iriPrefix.endsWith("/") || iriPrefix.endsWith("#")) ?
                iriPrefix + name : iriPrefix + "/" + name;
    }
}
