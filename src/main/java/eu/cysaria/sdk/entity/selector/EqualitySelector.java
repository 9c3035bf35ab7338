/*
 * Builds a SPARQL graph-pattern fragment that requires an entity's referenced property to equal
 * one of several given values. The reference is resolved into a chain of fields. Every field but
 * the last becomes a triple pattern through a fresh variable, and the last field is matched
 * against each value in a UNION of groups. Values are encoded once in the constructor, as IRIs or
 * as literals, and each new variable name is appended to the caller's list.
 */
package eu.cysaria.sdk.entity.selector;

import eu.cysaria.sdk.entity.AbstractSelector;
import eu.cysaria.sdk.entity.AsyncEntityManager;
import eu.cysaria.sdk.entity.EntityField;
import eu.cysaria.sdk.entity.EntityTree;
import eu.cysaria.sdk.entity.model.Entity;

import java.util.List;

public class EqualitySelector extends AbstractSelector {
    private final String reference;
    private final String values[];

    public EqualitySelector(final String reference, final String value) {
        this(reference, value, false);
    }

    public EqualitySelector(final String reference, final String values[]) {
        this(reference, values, false);
    }

    public EqualitySelector(final String reference, final String value, boolean iri) {
        this(reference, new String[] { value }, iri);
    }

    public EqualitySelector(final String reference, final String values[], boolean iri) {
        this.reference = reference;

        // Values are encoded into a new array here, so later changes to the caller's array do not
        // reach the selection.
        this.values = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            if (iri)
                this.values[i] = encodeUri(values[i]);
            else
                this.values[i] = encodeLiteral(values[i]);
        }
    }

    @Override
    public <T extends Entity> String getSelection(final AsyncEntityManager<?, ?> storage, final EntityTree<?, ?> tree, final List<String> variables) {
        final EntityField[] fields = getReferencedFields(storage, tree.getType(), reference);
        return getSelection(tree, fields, values, variables);
    }

    protected String getSelection(final EntityTree<?, ?> tree, final EntityField[] fields, final String[] values, final List<String> variables) {
        // With no resolved field or no value there is nothing to match, and the selector
        // contributes an empty string.
        if (fields.length <= 0 || values.length <= 0)
            return "";

        String variable = tree.getName();

        final StringBuilder builder = new StringBuilder();

        // Example: a reference resolving to fields f1, f2 with values x and y yields the pattern
        // for ?root f1 ?v, then { pattern ?v f2 x } UNION { pattern ?v f2 y } . where ?root is the
        // tree's name and ?v the fresh variable made here.
        for (int i = 0; i < fields.length - 1; i++) {
            final String next = tree.createVariable(variables, fields[i].field.getName());
            // The new name is added to the shared list so that it is among the names already in
            // use when the next variable is created.
            variables.add(next);

            builder.append(getSelection("?" + variable, "<" + fields[i].predicate + ">", "?" + next, fields[i].reverse));
            builder.append(". ");

            variable = next;
        }

        for (int i = 0; i < values.length; i++) {
            builder.append("{ ");

            builder.append(getSelection("?" + variable, "<" + fields[fields.length - 1].predicate + ">", values[i], fields[fields.length - 1].reverse));

            builder.append("} ");

            // The last group is closed with a dot; every earlier one is joined to the next by
            // UNION.
            if (values.length - 1 == i)
                builder.append(". ");
            else
                builder.append("UNION ");
        }

        return builder.toString();
    }
}
