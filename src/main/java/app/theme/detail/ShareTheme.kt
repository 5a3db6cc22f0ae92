/*
 * Event carrying a share title and message text for the UI.
 */
package app.theme.detail

import themedetail.ThemeDetailEvent

data class ShareTheme(
    val title: String,
    val message: String
) : ThemeDetailEvent
