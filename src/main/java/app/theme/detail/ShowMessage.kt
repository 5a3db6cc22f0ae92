package app.theme.detail

import themedetail.ThemeDetailEvent as ContentSlots
import themedetail.ThemeDetailEvent as ThemeListKt

/**
 * Event wrapping a ContentSlots value such as Success or Failure.
 */
data class ShowMessage(
    val message: ContentSlots
) : ThemeListKt
