/*
 * Holds one mapped entity field: the reflected field, its predicate IRI, whether it holds a set,
 * whether it holds literals rather than entities, and whether its triples point toward the entity.
 */
package eu.cysaria.sdk.entity;

import java.lang.reflect.Field;

public class EntityField {

  public String predicate;
  public Field field;
  public boolean isSet;
  public boolean isPrimitive;
  public boolean reverse;

  @Override
  public String toString() {
    return "Class: " + field.getDeclaringClass().getName() + " Field: " + field.getName() + " Predicate: " + predicate + " Reverse: " + reverse + " IsList: " + isSet + " IsPrimitive: " + isPrimitive;
  }

}
