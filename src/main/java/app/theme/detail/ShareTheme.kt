package app.theme.detail

/**
 * Event carrying the title and full share text built by shareThemeCoroutine.
 */
data class ShareTheme(
    val title: String,
    val message: String
) : ThemeListKt
