/*
 * Base class for query selectors that turn entity constraints into SPARQL triple patterns.
 * Subclasses build their text from helpers kept here: resolving a dotted field path into the
 * mapped fields along it, putting subject, predicate and object in order for forward or reversed
 * fields, and writing IRIs and literals in SPARQL syntax.
 */
package eu.cysaria.sdk.entity;

import eu.cysaria.sdk.entity.model.Entity;

import java.util.List;

public abstract class AbstractSelector {

  public abstract <T extends Entity> String getSelection(AsyncEntityManager<?, ?> storage, EntityTree<?, ?> tree, List<String> variables);

  /**
   * Walks a dotted path one field at a time, and each match sets the type searched at the next
   * step. For example, "owner.name" first finds field "owner" in the parent and then "name" in the
   * type declared by owner. The returned array has one field per path segment, in order. A segment
   * with no matching field name throws EntityException.
   */
  protected EntityField[] getReferencedFields(final AsyncEntityManager<?, ?> storage, final Class<? extends Entity> parent, final String reference) {
    Class<? extends Entity> type = parent;
    final char delim = EntityReferences.DELIMITER;
    // String.split takes a regular expression, and '.' would match any character, so the delimiter
    // is escaped with a backslash.
    final String regex = "\\" + Character.toString(delim);
    final String[] parts = reference.split(regex);

    final EntityField[] predicates = new EntityField[parts.length];
    for (int i = 0; i < parts.length; i++) {
      final List<EntityField> fields = storage.getEntityFields(type);
      boolean foundField = false;
      try {
        for (final EntityField field : fields) {
          if (field.field.getName().equals(parts[i])) {
            foundField = true;
            predicates[i] = field;
            type = (Class<? extends Entity>) field.field.getType();
            break;
          }
        }
      } catch (final Exception e) {
        throw new EntityException("Cannot dereference " + reference + " in type " + parent.getName() + ".", e);
      }
      if (!foundField) {
        throw new EntityException("Cannot find field for " + reference + " in type " + parent.getName() + ".");
      }
    }
    return predicates;
  }
  
  /**
   * Reversed fields are stored with the entity as object, so swapping puts the pattern in the
   * direction the triples were written.
   */
  protected String getSelection(final String subject, final String predicate, final String object, final boolean reverse) {
    if (reverse) {
      return object + " " + predicate + " " + subject;
    }
    return subject + " " + predicate + " " + object;
  }
  
  /**
   * Only adds angle brackets. The IRI text is not escaped.
   */
  protected static String encodeUri(final String uri) {
    return "<" + uri + ">";
  }

  protected static String encodeLiteral(final String literal) {
    // Backslashes are replaced first, so the backslashes added by the later replacements are not
    // doubled again. For example, a"b becomes "a\"b".
    return "\"" + literal.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r").replace("\b", "\\b").replace("\f", "\\f").replace("\"", "\\\"").replace("'", "\\'") + "\"";
  }

}
