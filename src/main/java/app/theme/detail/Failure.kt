/*
 * Event carrying a reason string when a theme detail action fails.
 */
package app.theme.detail

import themedetail.ThemeDetailEvent

data class Failure(
    val reason: String
) : ThemeDetailEvent
