/*
 * Caches PathVerb.values() once, since every values() call returns a new copy of the array.
 */
package graphics.path;

public abstract class PathVerbs {
  public static final PathVerb[] verbs = PathVerb.values();
}
