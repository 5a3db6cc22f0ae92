package app.theme.detail

/**
 * Event wrapping a ContentSlots value such as Success or Failure.
 */
data class ShowMessage(
    val message: ContentSlots
) : ThemeListKt
