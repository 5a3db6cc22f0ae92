package ui.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.ui.unit.Dp;

public abstract class AppShapes {

    public static final RoundedCornerShape largeShape;

    public static final RoundedCornerShape mediumShape;
    public static final Shapes shapes;

    static {
        // The Material Shapes slots are extraSmall, small, medium, large and extraLarge. Mask 17
        // (bits 0 and 4) makes the two null slots fall back to Material defaults. small is fixed
        // at 10dp.
        shapes = new Shapes(null, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(10)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(SpacingDp.medium), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(SpacingDp.large), null, 17, null);
        // These use the same radii as the medium and large slots above. Changing SpacingDp changes
        // both.
        largeShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(SpacingDp.large);
        mediumShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(SpacingDp.medium);
    }
}
