/*
 * Holds the dotted field paths that a query should follow. contains tests whether a path starts at
 * a given field, and derive rewrites the paths to start from a referenced entity, so each step of
 * the tree sees paths relative to itself.
 */
package eu.cysaria.sdk.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntityReferences {

  public static final char DELIMITER = '.';

  final List<String> references;

  private EntityReferences(final List<String> referenceList) {
    this.references = referenceList;
  }

  public EntityReferences(final String ...rawReferences) {
    this.references = new ArrayList<>();
    for (int i = 0; i < rawReferences.length; i++) {
      this.references.add(rawReferences[i]);
    }
  }

  public boolean contains(final String reference) {
    for (final String s : this.references) {
      // The appended dot keeps partial names from matching: with "owner.address", both "owner" and
      // "owner.address" match, but "own" does not.
      if (s.equals(reference) || s.startsWith(reference + '.')) {
        return true;
      }
    }
    return false;
  }

  public EntityReferences derive(final String subRef) {
    final ArrayList<String> refs = new ArrayList<>();
    for (final String s : this.references) {
      // With ["owner", "owner.address"], deriving "owner" gives ["address"]. The exact match is
      // dropped because nothing is left after it.
      if (!s.equals(subRef) && s.startsWith(subRef + '.')) {
        refs.add(s.substring(subRef.length() + 1));
      }
    }
    return new EntityReferences(refs);
  }

  @Override
  public String toString() {
    final StringBuilder b = new StringBuilder();
    for (final Iterator<String> it = this.references.iterator(); it.hasNext();) {
      b.append(it.next());
      if (it.hasNext()) {
        b.append(", ");
      }
    }
    return b.toString();
  }

}
