package presentation.more

import androidx.compose.ui.graphics.vector.ImageVector

/** What a More menu entry opens. */
enum class MoreMenuAction { URL, PLAY_STORE, PLAY_STORE_APP, HOW_TO_INSTALL, AD_PRIVACY_SETTINGS }

/** One More menu entry; url is the link for URL and the package name for PLAY_STORE_APP. */
data class MoreMenuItem(
    val labelRes: Int,
    val icon: ImageVector,
    val action: MoreMenuAction,
    val url: String?,
)
