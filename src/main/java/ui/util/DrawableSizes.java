package ui.util;

import android.graphics.drawable.Drawable;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class DrawableSizes {
    /**
     * Built by LazyKt.lazy from DrawableLambdas.initializer rather than here in the static
     * initializer.
     */
    public static final Object mainHandler = LazyKt.lazy(LazyThreadSafetyMode.NONE, DrawableLambdas.initializer);

    // Intrinsic size of the drawable, or Unspecified when it reports no intrinsic width or height.
    public static final long intrinsicSize(Drawable drawable) {
        // Drawables report -1 when they have no intrinsic dimension. Both must be non-negative, so
        // a size of 0 still counts as known.
        return drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0
                ? SizeKt.Size(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                : SizeKt.Size(Float.NaN, Float.NaN);
    }

}
