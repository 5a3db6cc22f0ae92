package ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Sizes here are in sp, so they scale with the user's font size setting.
 */
object AppTypography {
        // Every style shares the sans-serif family, so changing this one value changes all text in
        // the theme.
    private val sansSerif = FontFamily.SansSerif

        // Only size,
        // weight, family, letter spacing and line height are set.
    private fun style(size: Float, weight: FontWeight, spacing: Float?, lineHeight: Float) = TextStyle(
        fontSize = size.sp, fontWeight = weight, fontFamily = sansSerif,
        letterSpacing = spacing?.sp ?: TextStyle.Default.letterSpacing, lineHeight = lineHeight.sp,
    )

    /**
     * These four styles sit outside the Material Typography below and keep Normal or Medium
     * weight. For example, bodyStyle is 14sp text on an 18sp line with 0.3sp spacing.
     */
    val bodyStyle = style(14f, FontWeight.Normal, 0.3f, 18f)
    val titleStyle = style(16f, FontWeight.Medium, 0.2f, 22f)
    val headlineStyle = style(19f, FontWeight.Medium, 0.15f, 24f)
    val labelStyle = style(11f, FontWeight.Normal, 0.2f, 14f)
    /**
     * This is an alias, not a new style: headerTitle is the same TextStyle object as
     * headlineStyle.
     */
    val headerTitle = headlineStyle

        // Typography slots run displayLarge through labelSmall. displayMedium, displaySmall,
        // headlineSmall, titleSmall and bodySmall use Material
        // defaults. The styles with a null spacing
        // keep the default letter spacing. The last three styles match bodyStyle and
        // labelStyle in size, spacing and line height but use Light weight.
    val typography = Typography(
        displayLarge = style(32f, FontWeight.Light, -0.5f, 40f),
        headlineLarge = style(28f, FontWeight.Light, null, 36f),
        headlineMedium = style(22f, FontWeight.Light, null, 28f),
        titleLarge = style(20f, FontWeight.Light, null, 26f),
        titleMedium = style(16f, FontWeight.Light, null, 22f),
        bodyLarge = style(16f, FontWeight.Light, null, 24f),
        bodyMedium = style(14f, FontWeight.Light, null, 20f),
        labelLarge = style(14f, FontWeight.Light, 0.3f, 18f),
        labelMedium = style(12f, FontWeight.Light, 0.3f, 16f),
        labelSmall = style(11f, FontWeight.Light, 0.2f, 14f),
    )
}
