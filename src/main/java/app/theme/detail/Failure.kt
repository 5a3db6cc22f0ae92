package app.theme.detail

import themedetail.ThemeDetailEvent as ContentSlots

/**
 * Message slot for a failed operation, holding the reason text.
 */
data class Failure(
    val reason: String
) : ContentSlots
