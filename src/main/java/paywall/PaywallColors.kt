/*
 * Fixed colours for the paywall, given as packed ARGB Long values.
 */
package paywall

import androidx.compose.ui.graphics.Color

object PaywallColors {
    val primaryColor = Color(4279592384L)

    val secondaryColor = Color(4282557941L)

    val surfaceColor = Color(4279049526L)

    val accentColor = Color(4294953512L)
}
