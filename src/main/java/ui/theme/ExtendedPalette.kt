/*
 * Holds the header surface colour kept outside the Material scheme.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

data class ExtendedPalette(val headerSurface: Color) {
    override fun toString(): String {
        return "ThemessExtendedPalette(headerSurface=" + headerSurface + ")"
    }
}
