/*
 * Event carrying the file name for a successful theme action.
 */
package app.theme.detail

import themedetail.ThemeDetailEvent

data class Success(
    val fileName: String
) : ThemeDetailEvent
