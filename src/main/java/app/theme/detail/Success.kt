package app.theme.detail

/**
 * Message slot for a completed operation, holding the file name.
 */
data class Success(
    val fileName: String
) : ContentSlots
