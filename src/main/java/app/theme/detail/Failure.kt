package app.theme.detail

/**
 * Message slot for a failed operation, holding the reason text.
 */
data class Failure(
    val reason: String
) : ContentSlots
