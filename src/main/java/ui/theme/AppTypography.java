package ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class AppTypography {

    public static final TextStyle bodyStyle;

    public static final TextStyle headlineStyle;

    public static final TextStyle labelStyle;

    public static final TextStyle titleStyle;
    public static final Typography typography;

    static {
        // Every style shares the sans-serif family, so changing this one value changes all text in
        // the theme.
        GenericFontFamily sansSerif = FontFamily.Companion.getSansSerif();
        // Mask 16645977 marks every argument left at a placeholder as "use default". Only size,
        // weight, family, letter spacing and line height are set.
        bodyStyle = new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getNormal(), null, null, sansSerif, null, TextUnitKt.getSp(0.3d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(18), null, null, null, 0, 0, null, 16645977, null);
        titleStyle = new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getMedium(), null, null, sansSerif, null, TextUnitKt.getSp(0.2d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(22), null, null, null, 0, 0, null, 16645977, null);
        headlineStyle = new TextStyle(0L, TextUnitKt.getSp(19), FontWeight.Companion.getMedium(), null, null, sansSerif, null, TextUnitKt.getSp(0.15d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645977, null);
        labelStyle = new TextStyle(0L, TextUnitKt.getSp(11), FontWeight.Companion.getNormal(), null, null, sansSerif, null, TextUnitKt.getSp(0.2d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(14), null, null, null, 0, 0, null, 16645977, null);
        // Typography slots run displayLarge through labelSmall. Mask 2342 (bits 1, 2, 5, 8, 11)
        // makes displayMedium, displaySmall, headlineSmall, titleSmall and bodySmall use Material
        // defaults. The styles with mask 16646105 add bit 128, so their letter spacing stays at
        // the default instead of the 0L passed. The last three styles match bodyStyle and
        // labelStyle in size, spacing and line height but use Light weight.
        typography = new Typography(new TextStyle(0L, TextUnitKt.getSp(32), FontWeight.Companion.getLight(), null, null, sansSerif, null, TextUnitKt.getSp(-0.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(40), null, null, null, 0, 0, null, 16645977, null), null, null, new TextStyle(0L, TextUnitKt.getSp(28), FontWeight.Companion.getLight(), null, null, sansSerif, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(36), null, null, null, 0, 0, null, 16646105, null), new TextStyle(0L, TextUnitKt.getSp(22), FontWeight.Companion.getLight(), null, null, sansSerif, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(28), null, null, null, 0, 0, null, 16646105, null), null, new TextStyle(0L, TextUnitKt.getSp(20), FontWeight.Companion.getLight(), null, null, sansSerif, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(26), null, null, null, 0, 0, null, 16646105, null), new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getLight(), null, null, sansSerif, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(22), null, null, null, 0, 0, null, 16646105, null), null, new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getLight(), null, null, sansSerif, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16646105, null), new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getLight(), null, null, sansSerif, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16646105, null), null, new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getLight(), null, null, sansSerif, null, TextUnitKt.getSp(0.3d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(18), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.getLight(), null, null, sansSerif, null, TextUnitKt.getSp(0.3d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(11), FontWeight.Companion.getLight(), null, null, sansSerif, null, TextUnitKt.getSp(0.2d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(14), null, null, null, 0, 0, null, 16645977, null), 2342, null);
    }
}
