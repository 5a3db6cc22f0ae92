package graphics.path;

import android.graphics.PointF;

public abstract class EmptyPathSegments {
  public static final PathSegment emptyDone;

  public static final PathSegment emptyClose;

  static {
    // These are shared instances with empty point arrays and zero weight. Verbs that carry no
    // points can reuse them instead of allocating.
    emptyDone = new PathSegment(PathVerb.Done, new PointF[0], 0.0F);
    emptyClose = new PathSegment(PathVerb.Close, new PointF[0], 0.0F);
  }
}
