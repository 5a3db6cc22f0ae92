/*
 * Emits a ShareTheme event for the current theme, or nothing when there is none.
 */
package app.theme.detail

import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.domain.model.Theme
import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel

suspend fun ThemeDetailViewModel.shareThemeCoroutine() {
    // The message is share_theme_message formatted with the title and the store listing address.
    ThemeDetailViewModel.getCurrentTheme(this)?.let { theme: Theme ->
        eventFlow.emit(ShareTheme(theme.title, context.getString(R.string.share_theme_message, theme.title, "https://play.google.com/store/apps/details?id=com.miui.xiaomi.themess")))
    }
}
