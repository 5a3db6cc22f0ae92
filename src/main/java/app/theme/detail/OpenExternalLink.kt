/*
 * Event asking the UI to open the given url externally.
 */
package app.theme.detail

import themedetail.ThemeDetailEvent

data class OpenExternalLink(
    val url: String
) : ThemeDetailEvent
