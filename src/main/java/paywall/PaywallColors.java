package paywall;

import androidx.compose.ui.graphics.ColorKt;

public abstract class PaywallColors {
    /**
     * Color(long) reads these values as packed ARGB, so the top byte is the alpha channel.
     */
    public static final long primaryColor = ColorKt.Color(4279592384L);

    public static final long secondaryColor = ColorKt.Color(4282557941L);

    public static final long surfaceColor = ColorKt.Color(4279049526L);

    public static final long accentColor = ColorKt.Color(4294953512L);
}
