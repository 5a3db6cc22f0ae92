/*
 * Holds theme colors as static constants, each built once at class load by ColorKt.Color from a
 * packed 32-bit color value and stored as the long that Compose uses for its inline Color class.
 * Callers read the fields directly, and nothing here changes after initialization, so no call
 * order is needed.
 */
package ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {
    public static final long color0 = ColorKt.Color(4294310140L);
    /**
     * Built from the same argument as white below, so the two fields hold equal values.
     */
    public static final long color1 = ColorKt.Color(4294967295L);
    public static final long headerSurface = ColorKt.Color(4293981691L);
    public static final long color3 = ColorKt.Color(4279592384L);
    public static final long color4 = ColorKt.Color(4278356177L);
    public static final long color5 = ColorKt.Color(4279179050L);
    public static final long color6 = ColorKt.Color(4284773515L);
    public static final long color7 = ColorKt.Color(4280166715L);
    public static final long color8 = ColorKt.Color(4293455864L);
    public static final long color9 = ColorKt.Color(4292667122L);
    public static final long color10 = ColorKt.Color(4292206829L);
    public static final long glassSurface = ColorKt.Color(3439329279L);
    public static final long glassSurfaceLight = ColorKt.Color(2583691263L);
    /**
     * This and the next field pass an int literal, so the Int overload of Color is chosen, and
     * both overloads read the bits as a packed color.
     */
    public static final long glassBorder = ColorKt.Color(437609920);
    public static final long glassHighlight = ColorKt.Color(219506112);
    public static final long color15 = ColorKt.Color(4278851112L);
    public static final long color16 = ColorKt.Color(4279181888L);
    public static final long darkHeaderSurface = ColorKt.Color(4279049526L);
    public static final long color18 = ColorKt.Color(4285314286L);
    public static final long color19 = ColorKt.Color(4283417591L);
    public static final long color20 = ColorKt.Color(4293456378L);
    public static final long color21 = ColorKt.Color(4287932612L);
    public static final long color22 = ColorKt.Color(4292667637L);
    public static final long color23 = ColorKt.Color(4279577162L);
    public static final long color24 = ColorKt.Color(4279907164L);
    public static final long color25 = ColorKt.Color(4280564574L);
    public static final long darkGlassSurface = ColorKt.Color(1712663114);
    public static final long darkGlassSurfaceLight = ColorKt.Color(1075458908);
    public static final long darkGlassBorder = ColorKt.Color(862762222);
    public static final long darkGlassHighlight = ColorKt.Color(443331822);
    /**
     * Same argument as color3, so the two constants are equal.
     */
    public static final long color30 = ColorKt.Color(4279592384L);
    public static final long color31 = ColorKt.Color(4279858898L);
    public static final long color32 = ColorKt.Color(4282557941L);
    /**
     * Equal to color1, since both wrap the same argument.
     */
    public static final long white = ColorKt.Color(4294967295L);
}
