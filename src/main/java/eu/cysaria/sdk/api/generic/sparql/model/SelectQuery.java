/*
 * Models a SPARQL SELECT query as a prefix list, a result variable set, a composed pattern and the
 * DISTINCT and REDUCED flags, and renders them with asSparqlString. The pattern drives the
 * distribution checks: isDistributed, isSimpleRemote and getServicePatterns all ask it for its
 * remote SERVICE parts. getLocalQueryForAllResultVariables and getFullQuery derive new queries
 * from it, one dropping the remote parts and one unfolding them into local patterns. Copies share
 * the prefix list and result variable set with their source, so later edits through either query
 * show in both.
 */
package eu.cysaria.sdk.api.generic.sparql.model;

import java.util.Collection;
import java.util.List;

/**
 * SPARQL select query.
 */
public class SelectQuery {

    private PrefixList prefixes = new PrefixList();
    private ResultVariableSet resultVariables = new ResultVariableSet();
    private ComposedQueryPattern queryPattern = new ComposedQueryPattern();

    private boolean distinct = false;
    private boolean reduced = false;

    public SelectQuery() {}

    /**
     * The copy holds the same prefix list, result variable set and pattern objects as the source,
     * not duplicates of them.
     */
    public SelectQuery(SelectQuery query) {
        createPartialCopyWithoutQueryPattern(this, query);
        this.queryPattern = query.queryPattern;
    }

    /**
     * Copies references, not contents; each caller sets the query pattern on its own.
     */
    private static void createPartialCopyWithoutQueryPattern(SelectQuery newQuery, SelectQuery queryToCopy) {
        newQuery.prefixes = queryToCopy.prefixes;
        newQuery.resultVariables = queryToCopy.resultVariables;
        newQuery.distinct = queryToCopy.distinct;
        newQuery.reduced = queryToCopy.reduced;
    }

    public void setPrefixes(PrefixList prefixes) {
        this.prefixes = prefixes;
    }

    public void addPrefix(String name, String iri) {
        this.prefixes.addMapping(name, iri);
    }

    public void addResultVariable(String var) {
        this.resultVariables.add(var);
    }

    public void setShouldReturnAllVariables() {
        this.resultVariables.setShouldReturnAllVariables();
    }

    public boolean shouldReturnAllVariables() {
        return this.resultVariables.isReturnAllVariablesSelected();
    }

    public boolean shouldReturnVariable(Variable var) {
        return this.resultVariables.contains(var);
    }

    public ComposedQueryPattern getQueryPattern() {
        return this.queryPattern;
    }

    public void setQueryPattern(ComposedQueryPattern pattern) {
        this.queryPattern = pattern;
    }

    public void setDistinct() {
        this.distinct = true;
    }

    public void setReduced() {
        this.reduced = true;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public boolean isReduced() {
        return reduced;
    }

    public List<Variable> getResultVariables() {
        return resultVariables.asList();
    }

    public String asSparqlString() {
        StringBuffer query = new StringBuffer();

        query.append(prefixes.asSparqlString());

        query.append("SELECT ");
        // DISTINCT wins when both flags are set, because the nested conditional tests it first;
        // with neither set nothing is added.
        query.append(distinct ? "DISTINCT " : reduced ? "REDUCED " : "");
        // With two variables, each is rendered by Variable.asSparqlString and they are joined by
        // one space; with return-all set, the set yields " *".
        query.append(resultVariables.asSparqlString());

        query.append(" WHERE ");
        query.append(this.queryPattern.asSparqlString(prefixes));

        return query.toString();
    }

    /**
     * The new query keeps this query's prefixes and flags but selects all variables instead of the
     * chosen ones, and its pattern holds only the local parts inside a fresh ComposedQueryPattern.
     */
    public SelectQuery getLocalQueryForAllResultVariables() {
        SelectQuery query = new SelectQuery();
        query.setPrefixes(this.prefixes);
        query.setShouldReturnAllVariables();
        if (distinct) {
            query.setDistinct();
        }
        if (reduced) {
            query.setReduced();
        }

        ComposedQueryPattern localParts = new ComposedQueryPattern();
        localParts.add(this.queryPattern.asLocalQueryPatternWithoutRemoteParts());
        query.setQueryPattern(localParts);

        return query;
    }
    
    /**
     * Shares prefixes, result variables and flags with this query; only the pattern is replaced by
     * its unfolded version.
     */
    public SelectQuery getFullQuery() {
    	SelectQuery query = new SelectQuery();
    	createPartialCopyWithoutQueryPattern(query, this);
    	query.setQueryPattern(queryPattern.asFullLocalQueryPattern());
    	
    	return query;
    }
    

    private void setResultVariables(ResultVariableSet resultVariables) {
        this.resultVariables = resultVariables;
    }


    /**
     * True only when the pattern has no local part and exactly one SERVICE pattern; two service
     * calls with nothing local give false.
     */
    public boolean isSimpleRemote() {
        boolean result = true;

        // Simple remote: no local part and exactly one service pattern
        if (!queryPattern.containsLocalPart()) {
            Collection<ServicePattern> patterns = getServicePatterns();
            result = (patterns.size() == 1);
        }
        else {
            result = false;
        }

        return result;
    }

    public boolean isDistributed() {
        return queryPattern.containsRemotePart();
    }

    public Collection<ServicePattern> getServicePatterns() {
        return queryPattern.getRemoteParts();
    }

    public boolean hasServicePatternWithUnboundEndpoint() {
        boolean found = false;

        // Stops at the first service pattern whose endpoint is a variable.
        for (ServicePattern pattern : this.getServicePatterns()) {
            if (pattern.isUnbound()) {
                found = true;
                break;
            }
        }

        return found;
    }

}
