/*
 * Suspending import that passes the theme and target uri straight to downloadManager.downloadTheme
 * and returns its result.
 */
package app.theme.detail

import android.net.Uri
import com.miui.xiaomi.themess.domain.model.Theme
import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel

suspend fun ThemeDetailViewModel.importThemeCoroutine(theme: Theme, uri: Uri) =
    downloadManager.downloadTheme(theme, uri)
