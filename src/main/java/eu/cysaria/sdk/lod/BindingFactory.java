package eu.cysaria.sdk.lod;

import com.hp.hpl.jena.graph.Node;
import com.hp.hpl.jena.sparql.core.Var;
import com.hp.hpl.jena.sparql.engine.binding.Binding;

import java.util.Map;

/**
 * Factory class for creating bindings.
 */
public interface BindingFactory {

    /**
     * Returns the empty binding.
     *
     * @return the empty binding
     */
    public abstract Binding root();

    /**
     * Creates an empty binding (without variable/value pairs). Functionally
     * equivalent to {@link #root}.
     *
     * @return the empty binding
     */
    public abstract Binding binding();

    /**
     * Creates a new binding with a single variable/value pair.
     *
     * @param var
     *            A variable name
     * @param node
     *            A value
     * @return a new binding
     */
    public abstract Binding binding(Var var, Node node);

    /**
     * Creates a new Binding from the existing binding of 'parent' and the
     * variable/value pair.
     *
     * @param parent
     * @param var
     * @param node
     * @return a new binding
     */
    public abstract Binding binding(Binding parent, Var var, Node node);

    /**
     * Creates a new Binding from an existing one. Functionally equivalent to
     * returning the input binding.
     *
     * @param binding
     * @return a new binding
     */
    public abstract Binding binding(Binding binding);

    /**
     * Creates a new Binding from the given variable/value pairs.
     *
     * @param values
     * @return a new binding
     */
    public abstract Binding binding(Map<Var, Node> values);
}
