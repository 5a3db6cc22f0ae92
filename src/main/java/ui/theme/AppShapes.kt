package ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/**
 * Worked sizes: small is 10dp, medium is 16dp and large is 24dp, the last two taken from
 * SpacingDp.
 */
object AppShapes {
    // The Material Shapes slots are extraSmall, small, medium, large and extraLarge. The two
    // slots left out fall back to Material defaults. small is fixed
    // at 10dp.
    val shapes = Shapes(small = RoundedCornerShape(10.dp), medium = RoundedCornerShape(SpacingDp.medium), large = RoundedCornerShape(SpacingDp.large))

        // These use the same radii as the medium and large slots above. Changing SpacingDp changes
        // both.
    val largeShape = RoundedCornerShape(SpacingDp.large)
    val mediumShape = RoundedCornerShape(SpacingDp.medium)
}
