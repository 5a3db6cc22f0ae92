/*
 * Lists seven path verbs; PathVerbs.verbs keeps this declared order, so ordinals 0 (Move) through
 * 6 (Done) each pick one.
 */
package graphics.path;

public enum PathVerb {
  Move,
  Line,
  Quadratic,
  Conic,
  Cubic,
  Close,
  Done,
  ;

  private PathVerb() {}
}
