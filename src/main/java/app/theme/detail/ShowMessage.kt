package app.theme.detail

import themedetail.ThemeDetailEvent

/**
 * Event wrapping a message event such as Success or Failure.
 */
data class ShowMessage(
    val message: ThemeDetailEvent
) : ThemeDetailEvent
