/*
 * Base for entities that carry an int index, stored under the annotated predicate, and expose a
 * typed entity that subclasses supply; compareTo orders them by ascending index.
 */
package eu.cysaria.sdk.entity.model;

public abstract class AbstractSortableEntity<T extends Entity> extends Entity implements Comparable<AbstractSortableEntity<T>> {
    @PredicateClass("http://www.gambbas-ict.eu/ont/hasIndex")
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public abstract T getEntity();

    public abstract void setEntity(T entity);

    @Override
    public int compareTo(AbstractSortableEntity<T> o) {
        return Integer.valueOf(index).compareTo(Integer.valueOf(o.index));
    }
}
