package eu.cysaria.sdk.api.generic.sparql.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Set of variables that are to be returned as part of a SPARQL query.
 * 
 * All variables are added by their names. If it is needed, they are created for the first time, and are
 * remembered afterwards. Note that this class does not ensure that all used variables are returned as part of
 * the set.
 */
class ResultVariableSet {

    private boolean shouldReturnAll = false;
    private ArrayList<Variable> variables = new ArrayList<Variable>();

    public void add(String varName) {
        // Adding a name that is already present, judged by Variable equality, keeps the single
        // first entry, so first-added order is kept.
        if (!variables.contains(new Variable(varName))) {
            variables.add(new Variable(varName));
        }
    }

    public void setShouldReturnAllVariables() {
        this.shouldReturnAll = true;
    }

    public boolean isReturnAllVariablesSelected() {
        return shouldReturnAll;
    }

    public boolean contains(Variable name) {
        return variables.contains(name);
    }

    public List<Variable> asList() {
        return Collections.unmodifiableList(variables);
    }

    public String asSparqlString() {
        String sparql;

        // The return-all flag outweighs any added variables. They are still kept and still seen by
        // contains and asList.
        if (this.isReturnAllVariablesSelected()) {
            sparql = " *";
        }
        else {
            StringBuffer varList = new StringBuffer();
            for (Variable var : variables) {
                varList.append(var.asSparqlString());
                varList.append(" ");
            }
            // Trim drops the trailing separator. An empty set writes an empty string.
            sparql = varList.toString().trim();
        }
        
        return sparql;
    }

}
