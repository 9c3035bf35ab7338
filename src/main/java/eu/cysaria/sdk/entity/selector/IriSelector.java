/*
 * Restricts a selection to the one entity whose node equals the given iri, as a FILTER on the
 * tree's variable.
 */
package eu.cysaria.sdk.entity.selector;

import eu.cysaria.sdk.entity.AbstractSelector;
import eu.cysaria.sdk.entity.AsyncEntityManager;
import eu.cysaria.sdk.entity.EntityTree;
import eu.cysaria.sdk.entity.model.Entity;

import java.util.List;

/**
 * Selects the one entity with the given iri.
 */
public class IriSelector extends AbstractSelector {
    private final String iri;

    public IriSelector(final String iri) {
        this.iri = iri;
    }

    @Override
    public <T extends Entity> String getSelection(final AsyncEntityManager<?, ?> storage, final EntityTree<?, ?> tree, final List<String> variables) {
        // For a tree named e this gives FILTER (?e = X) . where X is what encodeUri returns for
        // the iri.
        return "FILTER (?" + tree.getName() + " = " + encodeUri(iri) + ") . ";
    }
}
