/*
 * Holds two shared PathSegment constants, one of type Done and one of type Close, each with a
 * zero-length point array and weight 0, built once when the class initializes.
 */
package graphics.path;

import android.graphics.PointF;

import androidx.graphics.path.PathSegment;

public abstract class EmptyPathSegments {
  public static final PathSegment emptyDone;

  public static final PathSegment emptyClose;

  static {
    emptyDone = new PathSegment(PathSegment.Type.Done, new PointF[0], 0.0F);
    emptyClose = new PathSegment(PathSegment.Type.Close, new PointF[0], 0.0F);
  }
}
