/*
 * Stores a theme from the given URI through the download manager. On success it stages the theme
 * as an InApp pending event and emits the ad state. Failures reach the event flow as an ApplyError
 * UiEvent.
 */
package app.theme.detail

import android.content.Context
import android.net.Uri
import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel
import themedetail.ApplyError
import themedetail.UiEvent

class ThemeDownloadRunner(
    private val viewModel: ThemeDetailViewModel,
    private val uri: Uri
) {
    suspend fun run() {
        val context: Context = viewModel.context
        val eventFlow = viewModel.eventFlow
        val result: Result<Unit> = viewModel.downloadManager.storeFromUri(uri)
        if (result.isSuccess) {
            val theme = ThemeDetailViewModel.getCurrentTheme(viewModel)
            // A successful store with no current theme still reports not-found instead of staging
            // an InApp.
            if (theme == null) {
                val message = context.getString(
                    R.string.error_theme_not_found
                )
                eventFlow.emit(UiEvent(ApplyError(message)))
                return
            }
            viewModel.pendingEvent = InApp(theme, uri)
            viewModel.emitAdState()
        }
        // exceptionOrNull is null on success, so this branch runs only after a failed store and
        // never after staging.
        val e = result.exceptionOrNull()
        if (e != null) {
            // Falls back to the generic download error string when the exception carries no
            // message.
            val messageText = e.message ?: context.getString(R.string.error_download)
            eventFlow.emit(UiEvent(ApplyError(messageText)))
        }
    }
}
