package ui.theme;

import androidx.compose.ui.graphics.Color;

/**
 * Immutable set of four colors, each held as a packed long.
 */
public final class GlassColors {
    public final long border;
    public final long highlight;
    public final long surface;
    public final long surfaceLight;

    /**
     * The parameter order differs from the field declaration order. Callers must pass surface
     * first and highlight last.
     */
    public GlassColors(long surface, long surfaceLight, long border, long highlight) {
        this.surface = surface;
        this.surfaceLight = surfaceLight;
        this.border = border;
        this.highlight = highlight;
    }

    /**
     * Colors are compared by their packed value through Color.equals_impl0, not as boxed objects.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GlassColors)) {
            return false;
        }
        GlassColors glassColors = (GlassColors) other;
        if (!Color.equals_impl0(this.surface, glassColors.surface) || !Color.equals_impl0(this.surfaceLight, glassColors.surfaceLight) || !Color.equals_impl0(this.border, glassColors.border) || !Color.equals_impl0(this.highlight, glassColors.highlight)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the four fields in the order surface, surfaceLight, border, highlight with
        // multiplier 31. It agrees with equals because it uses the same fields.
        return Color.hashCode_impl(this.highlight) + androidx.compose.foundation.a_2.c(androidx.compose.foundation.a_2.c(Color.hashCode_impl(this.surface) * 31, 31, this.surfaceLight), 31, this.border);
    }

    @Override
    public final String toString() {
        String color_impl = Color.toString_impl(this.surface);
        long j = this.surfaceLight;
        String color_impl2 = Color.toString_impl(j);
        long j2 = this.border;
        String color_impl3 = Color.toString_impl(j2);
        long j3 = this.highlight;
        // Each color is formatted through Color.toString_impl, not as its raw long.
        return "GlassColors(surface=" + color_impl + ", surfaceLight=" + color_impl2 + ", border=" + color_impl3 + ", highlight=" + Color.toString_impl(j3) + ")";
    }
}
