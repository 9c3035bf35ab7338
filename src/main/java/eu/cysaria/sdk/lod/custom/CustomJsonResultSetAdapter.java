/*
 * Serializes a Jena result set to a compact JSON object and parses it back, writing the result
 * variables, the IRI prefixes and then an array of bindings, in that fixed order. Each binding is
 * written either in full or as a delta against an earlier full binding held in a small cache, and
 * a delta names only the variables whose values differ. Reading mirrors writing: both sides fill
 * the same kind of cache in the same order, so the cache index written as a delta's key points to
 * the same binding on read. The reader or writer, variables, prefixes and cache are kept in
 * fields, and the cache is never cleared, so its contents carry over from one call into the next.
 */
package eu.cysaria.sdk.lod.custom;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.hp.hpl.jena.graph.Node;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.sparql.core.Var;
import com.hp.hpl.jena.sparql.engine.binding.Binding;

import eu.cysaria.sdk.lod.BindingFactory;
import eu.cysaria.sdk.lod.ModifyableResultSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class CustomJsonResultSetAdapter extends TypeAdapter<CustomJsonResultSet> {

    /**
     * readBinding tests for the full-binding key first and parses every other key as a cache
     * index.
     */
    private static final class Keywords {

        public static final String BINDINGS = "b";

        public static final String FULL_BINDING = "";

    }

    private JsonWriter writer;
    private QueryResultVars resultVars;
    /**
     * Both write and read use SimpleBindingCache, whose indices never shift, so a delta's base
     * index stays valid for the whole result set.
     */
    private BindingCache solutionCache = new SimpleBindingCache();
    private final BindingFactory bindingFactory;
    private IriPrefixes prefixes;
    private JsonReader reader;

    public CustomJsonResultSetAdapter(BindingFactory bindingFactory) {
        if (bindingFactory == null) {
            throw new NullPointerException("bindingFactory must not be null");
        }
        this.bindingFactory = bindingFactory;
        // With this constructor the adapter has no prefixes until read replaces them with those
        // read from the stream.
        this.prefixes = null; // no writing
    }

    public CustomJsonResultSetAdapter(BindingFactory bindingFactory, IriPrefixes prefixes){
        if(bindingFactory == null || prefixes == null){
            throw new NullPointerException("Parameter must not be null");
        }
        this.bindingFactory = bindingFactory;
        this.prefixes = prefixes;
    }

    @Override
    public void write(JsonWriter out, CustomJsonResultSet value) throws IOException {
        writer = out;
        // The variable order taken here fixes the index of each value in the lines written below.
        resultVars = new QueryResultVars(value.getResultVars());

        writer.beginObject();

        // Variables, then prefixes, then bindings: readResultSetContents expects exactly this
        // order.
        resultVars.write(out);

        prefixes.write(out);

        writeResults(value);

        writer.endObject();
    }

    private void writeResults(ResultSet results) throws IOException{
        startWritingBindings();
        while(results.hasNext()){
            Binding binding = results.nextBinding();
            writeBinding(binding);
        }
        endWritingBindings();
    }

    private void startWritingBindings() throws IOException{
        writer.name(Keywords.BINDINGS);
        writer.beginArray();
    }

    private void writeBinding(Binding binding) throws IOException{
        // -1 means no cached full binding scores above zero against this one, so it is written in
        // full and cached itself.
        int similarTo = getSimilarBinding(binding);
        if(similarTo == -1) {
            writeFullBinding(binding);
        }
        else{
            writeDeltaBinding(binding, similarTo);
        }
    }

    private int getSimilarBinding(Binding solution){
        return solutionCache.getMostSimilar(solution);
    }

    private void writeFullBinding(Binding binding) throws IOException{
        // Cached before writing; SimpleBindingCache keeps only the first ten full bindings, so
        // later full bindings are written but cannot serve as delta bases.
        solutionCache.add(binding);

        writer.beginObject();
        writer.name(Keywords.FULL_BINDING);
        writer.beginArray();

        Iterator<Var> iter = resultVars.iterator();

        int numberOfResultVars = resultVars.size();

        // continuesIndex is false right after an unbound variable, telling QueryResultLine that
        // this line does not directly follow the previously written index; with variables ?a ?b ?c
        // and ?b unbound, ?a is written with true and ?c with false.
        boolean continuesIndex = true;
        for(int i=0;i<numberOfResultVars;i++){
            Var var = iter.next();
            Node value = binding.get(var);
            if(value != null){
                QueryResultLine line = new QueryResultLine(i, value, prefixes, resultVars, continuesIndex);
                line.write(writer);
                continuesIndex = true;
            }
            else{
                continuesIndex = false;
            }
        }

        writer.endArray();
        writer.endObject();
    }

    /**
     * Writes only variables whose value differs from the cached base; unbound variables and equal
     * values are skipped and break the index run. Example: base {?s=A, ?p=B} and new {?s=A, ?p=C,
     * ?o=D} with order ?s ?p ?o give lines for ?p (continuesIndex false) and ?o (true). The delta
     * itself is never cached, matching readDeltaBinding.
     */
    private void writeDeltaBinding(Binding solutionToWrite, int similarSolutionIndex) throws IOException {
        Binding similarSolution = solutionCache.get(similarSolutionIndex);

        writer.beginObject();

        // The key is the decimal cache index of the base, which readDeltaBinding parses back with
        // Integer.parseInt.
        writer.name("" + similarSolutionIndex);
        writer.beginArray();

        int numberOfResultVars = resultVars.size();

        Iterator<Var> iter = resultVars.iterator();
        Var var;
        Node value;
        Node cachedValue;

        boolean continuesIndex = true;
        for(int i=0;i<numberOfResultVars;i++){
            var = iter.next();
            value = solutionToWrite.get(var);
            if(value != null){
                cachedValue = similarSolution.get(var);
                if(!value.equals(cachedValue)) {
                    QueryResultLine line = new QueryResultLine(i, value, prefixes, resultVars, continuesIndex);
                    line.write(writer);
                    continuesIndex = true;
                }
                else{
                    continuesIndex = false;
                }
            }
            else{
                continuesIndex = false;
            }
        }

        writer.endArray();
        writer.endObject();

        // For SimpleBindingCache tag does nothing; with a plain BindingCache it would move the
        // base to the end and renumber entries.
        solutionCache.tag(similarSolution);
    }

    private void endWritingBindings() throws IOException{
        writer.endArray();
    }

    @Override
    public CustomJsonResultSet read(JsonReader in) throws IOException {
        reader = in;

        // Bindings are collected in a ModifyableResultSet and copied into a CustomJsonResultSet at
        // the end.
        ModifyableResultSet resultSetToFill = new ModifyableResultSet();

        startReadingResultSet();

        readResultSetContents(resultSetToFill);

        endReadingResultSet();

        // The prefixes passed on are those just read from the stream, which replace any given to
        // the constructor.
        return CustomJsonResultSet.fromResultSet(resultSetToFill, bindingFactory, prefixes.getPrefixList());
    }

    private void startReadingResultSet() throws IOException{
        reader.beginObject();
    }

    private void readResultSetContents(ModifyableResultSet resultSetToFill) throws IOException{
        readAndSetResultVars(resultSetToFill);

        readAndSetPrefixes();

        readAndAddResults(resultSetToFill);
    }

    private void readAndSetResultVars(ModifyableResultSet resultSetToFill) throws IOException{
        resultVars = new QueryResultVars(reader);
        // Variable names are set before any binding is read, since each line's index is resolved
        // against this list.
        resultSetToFill.setVarNames(resultVars.asStringList());
    }

    private void readAndSetPrefixes() throws IOException {
        prefixes = new IriPrefixes(reader);
    }

    private void readAndAddResults(ModifyableResultSet res) throws IOException{
        startReadingBindings();

        while(hasMoreBindings()){
            Binding binding = readBinding();
            res.addBinding(binding);
        }

        endReadingBindings();
    }

    private void startReadingBindings() throws IOException{
        // A bindings array under any other key fails with a bare IOException.
        String name = reader.nextName();
        if(!Keywords.BINDINGS.equals(name)){
            throw new IOException();
        }
        reader.beginArray();
    }

    private void endReadingBindings() throws IOException{
        reader.endArray();
    }

    private boolean hasMoreBindings() throws IOException{
        return !reader.peek().equals(JsonToken.END_ARRAY);
    }

    private Binding readBinding() throws IOException{
        // Each binding is an object with a single key that tells a full binding from a delta.
        reader.beginObject();
        String type = reader.nextName();
        Binding result;
        if(type.equals(Keywords.FULL_BINDING)) {
            result = readFullBinding();
        }
        else {
            result = readDeltaBinding(type);
        }
        reader.endObject();
        return result;
    }

    private Binding readFullBinding() throws IOException{
        reader.beginArray();

        // currentVar, one past the previous line's index, is the index a continuing line would
        // have; it is the reading counterpart of continuesIndex.
        int currentVar = 0;

        List<QueryResultLine> lines = new ArrayList<>();

        QueryResultLine line;
        while(hasMoreLines()){
            line = new QueryResultLine(reader, prefixes, resultVars, currentVar);
            currentVar = line.getVarIndex() + 1;
            lines.add(line);
        }

        Binding result = convertToBinding(lines);

        // Full bindings are cached in the order read, which reproduces the indices the writer
        // assigned.
        solutionCache.add(result);

        reader.endArray();

        return result;
    }

    private boolean hasMoreLines() throws IOException{
        return !reader.peek().equals(JsonToken.END_ARRAY);
    }

    private Binding readDeltaBinding(String bindingIndex) throws IOException {
        reader.beginArray();

        // A non-numeric key throws NumberFormatException, and an index beyond the cache throws
        // IndexOutOfBoundsException.
        Binding similar = solutionCache.get(Integer.parseInt(bindingIndex));

        int currentVar = 0;

        List<QueryResultLine> lines = new ArrayList<>();

        QueryResultLine line;
        while(hasMoreLines()){
            line = new QueryResultLine(reader, prefixes, resultVars, currentVar);
            lines.add(line);
            currentVar = line.getVarIndex() + 1;
        }

        // The merged result is not cached, mirroring writeDeltaBinding.
        Binding result = convertToBindingWithSimilar(lines, similar);

        reader.endArray();

        solutionCache.tag(similar);

        return result;
    }

    /**
     * Zero lines give the empty binding, one line a single-pair binding, and more lines a binding
     * built from a map of variable to node; each line's index selects its variable from the list
     * read at the start.
     */
    private Binding convertToBinding(List<QueryResultLine> lines){
        Binding binding;
        if(lines.size() == 0){
            binding = bindingFactory.binding();
        }
        else if(lines.size() == 1){
            QueryResultLine line = lines.get(0);
            int varIndex = line.getVarIndex();
            Var var = resultVars.asList().get(varIndex);
            binding = bindingFactory.binding(var, line.getNode());
        }
        else{
            QueryResultLine line;
            int varIndex;
            Var var;
            Map<Var, Node> entries = new HashMap<>();
            for(Iterator<QueryResultLine> iter = lines.iterator();iter.hasNext();){
                line = iter.next();
                varIndex = line.getVarIndex();
                var = resultVars.asList().get(varIndex);
                entries.put(var, line.getNode());
            }
            binding = bindingFactory.binding(entries);
        }
        return binding;
    }

    /**
     * Values from the lines override the base, and base variables the lines do not mention are
     * copied over; base {?s=A, ?p=B} with a line ?p=C yields {?s=A, ?p=C}. An empty base just
     * converts the lines, and no lines return the base itself.
     */
    private Binding convertToBindingWithSimilar(List<QueryResultLine> lines, Binding similar){
        if(similar.size() == 0){
            similar = convertToBinding(lines);
        }
        else if(lines.size() == 0){
            // keep similar
        }
        else {
            QueryResultLine line;
            int varIndex;
            Var var;
            Map<Var, Node> entries = new HashMap<>();
            for (Iterator<QueryResultLine> iter = lines.iterator(); iter.hasNext(); ) {
                line = iter.next();
                varIndex = line.getVarIndex();
                var = resultVars.asList().get(varIndex);
                entries.put(var, line.getNode());
            }

            Iterator<Var> vars = similar.vars();
            Var v;
            while (vars.hasNext()){
                v = vars.next();
                if(!entries.containsKey(v)){
                   entries.put(v, similar.get(v));
                }
            }

            similar = bindingFactory.binding(entries);
        }
        return similar;
    }

    private void endReadingResultSet() throws IOException{
        reader.endObject();
    }

    /**
     * Fixed-capacity list of earlier bindings addressed by position; this version evicts the
     * oldest entry on overflow and moves a tagged binding to the end, and both renumber entries.
     */
    private static class BindingCache{

        private static final int STANDARD_CACHE_SIZE = 10;
        protected List<Binding> cached = new ArrayList<>();
        protected final int size;

        public BindingCache(int size){
            this.size = size;
        }

        public BindingCache(){
            this(STANDARD_CACHE_SIZE);
        }

        public Binding get(int index){
            return cached.get(index);
        }

        /**
         * When full, dropping index 0 shifts every remaining entry down by one.
         */
        public void add(Binding solution){
            if(cached.size() >= size){
                cached.remove(0);
            }
            cached.add(solution);
        }

        /**
         * @param solution a {@code Binding} to check for similarity with the ones in the Bindings cache.
         * @return the index of the first encountered {@code Binding} in the cache that is similar-enough {@see(isSimilar(solution, cachedSolution} to the given Binding, -1 if no similar Binding is found in the cache.
         */
        public int getSimilar(Binding solution){
            Binding cachedSolution;
            for(int i=0;i<cached.size();i++) {
                cachedSolution = cached.get(i);
                if(isSimilar(solution, cachedSolution)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Returns the first index with the highest positive getSimilarity score, or -1 when every
         * score is 0, including for an empty cache; ties keep the earlier index because only a
         * strictly greater score replaces it.
         */
        public int getMostSimilar(Binding solution){
            Binding cachedSolution;
            int mostSimIndex = -1;
            int highestSimLevel = 0;
            for (int i = 0; i < cached.size(); i++) {
                cachedSolution = cached.get(i);
                int simLevel = getSimilarity(solution, cachedSolution);
                if(simLevel > highestSimLevel) {
                    highestSimLevel = simLevel;
                    mostSimIndex = i;
                }
            }
            return mostSimIndex;
        }

        /**
         * @param solutionToCompare the new {@code Binding} to compare.
         * @param cachedSolution a cached {@code Binding} to check for similarity with the new one (compare).
         * @return true; iff:
         *                  1) compare has a value for every variable in cachedSolution
         *                  2) at least 1 of these values equals the value of the same variable in cachedSolution
         */
        private boolean isSimilar(Binding solutionToCompare, Binding cachedSolution){
            boolean result = false;

            Iterator<Var> cachedNames = cachedSolution.vars();
            Var varName;
            Node nodeToCompare, cachedNode;
            int similarityLevel = 0;

            while(cachedNames.hasNext()){
                varName = cachedNames.next();

                nodeToCompare = solutionToCompare.get(varName);
                if(nodeToCompare == null) {
                    return false;
                }

                cachedNode = cachedSolution.get(varName);

                if(nodeToCompare.equals(cachedNode)){
                  similarityLevel++;
                }
            }

            if(similarityLevel > 0){
                result = true;
            }

            return result;
        }

        /**
         * Counts variables of the cached binding whose value the new binding repeats; if the new
         * binding leaves any of them unbound, the score is 0. A delta therefore never has to
         * express removing a variable, which convertToBindingWithSimilar could not do. Cached
         * {?s=A, ?p=B} against new {?s=A, ?p=C, ?o=D} scores 1.
         */
        private int getSimilarity(Binding bindingToCompare, Binding cachedBinding){
            Iterator<Var> cachedNames = cachedBinding.vars();
            Var varName;
            Node nodeToCompare, cachedNode;
            int similarityLevel = 0;

            while(cachedNames.hasNext()){
                varName = cachedNames.next();
                nodeToCompare = bindingToCompare.get(varName);
                if(nodeToCompare == null) {
                    similarityLevel = 0;
                    break;
                }

                cachedNode = cachedBinding.get(varName);

                if(nodeToCompare.equals(cachedNode)){
                    similarityLevel++;
                }
            }
            return similarityLevel;
        }

        /**
         * Removal matches by equals and drops the first equal entry, then re-adds it at the end.
         */
        public void tag(Binding similarSolution){
            cached.remove(similarSolution);
            cached.add(similarSolution);
        }
    }

    /**
     * Keeps only the first size bindings and ignores tag, so an entry's index never changes once
     * it is assigned.
     */
    private static class SimpleBindingCache extends BindingCache {

        public SimpleBindingCache(){
            super();
        }

        public SimpleBindingCache(int size){
            super(size);
        }

        @Override
        public void add(Binding solution) {
            if(cached.size() < size) {
                cached.add(solution);
            }
        }

        @Override
        public void tag(Binding similarSolution) {
        }
    }
}
