package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Spacing and sizes shared by the screens. */
object SpacingDp {
    val medium = 16.dp
    val large = 24.dp
    val borderWidth = 1.dp
    /**
     * cornerRadius equals large (24dp) but is a separate value, so changing one leaves the other
     * as it is.
     */
    val cornerRadius = 24.dp
    val navBarHeight = 64.dp
    val screenPadding = 16.dp
    val screenHorizontal = 16.dp
}

/**
 * toULong keeps the same 64 bits, so a packed value with the top bit set stays valid instead of
 * turning negative.
 */
private fun paletteColor(packed: Long) = Color(packed.toULong())

/** The glass surface colours; ThemessTheme provides them. */
val ThemeColorsLocal = staticCompositionLocalOf {
    // This default applies when nothing is provided. Being static, a newly provided value
    // recomposes everything under the provider, not just its readers.
    GlassColors(
        paletteColor(ColorPalette.glassSurface), paletteColor(ColorPalette.glassSurfaceLight),
        paletteColor(ColorPalette.glassBorder), paletteColor(ColorPalette.glassHighlight),
    )
}

/** The colours outside the Material scheme; ThemessTheme provides them. */
val LocalExtendedPalette = staticCompositionLocalOf { ExtendedPalette(paletteColor(ColorPalette.headerSurface)) }

/** The dark set of the same colours, for the dark appearance. */
val DarkGlassColors = GlassColors(
    paletteColor(ColorPalette.darkGlassSurface), paletteColor(ColorPalette.darkGlassSurfaceLight),
    paletteColor(ColorPalette.darkGlassBorder), paletteColor(ColorPalette.darkGlassHighlight),
)
val DarkExtendedPalette = ExtendedPalette(paletteColor(ColorPalette.darkHeaderSurface))

/** The app's named colours, read from the Material scheme and the theme's locals. */
object ThemeColors {
    // These getters read the theme at the call site, so they can only be used during composition.
    val primary: Color @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.primary
    val secondary: Color @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.secondary
    // accent reads the same slot as primary, so the two never differ.
    val accent: Color @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.primary
    val accentVariant: Color @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.tertiary
    val textPrimary: Color @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.onBackground
    val textSecondary: Color @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.onSurfaceVariant
    val glassBorder: Color @Composable @ReadOnlyComposable get() = ThemeColorsLocal.current.border
    val headerSurface: Color @Composable @ReadOnlyComposable get() = LocalExtendedPalette.current.headerSurface
}
