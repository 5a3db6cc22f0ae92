package ui.theme;

import androidx.compose.ui.graphics.Color;

/**
 * Holds one extra theme color outside the Material scheme. Equality and hash depend only on that
 * color.
 */
public final class ExtendedPalette {
    public final long headerSurface;

    public ExtendedPalette(long j) {
        this.headerSurface = j;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ExtendedPalette) && Color.equals_impl0(this.headerSurface, ((ExtendedPalette) other).headerSurface);
    }

    @Override
    public final int hashCode() {
        return Color.hashCode_impl(this.headerSurface);
    }

    @Override
    public final String toString() {
        // The label printed here is not the class name, so logs show that label.
        return "ThemessExtendedPalette(headerSurface=" + Color.toString_impl(this.headerSurface) + ")";
    }
}
