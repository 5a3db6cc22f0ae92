package app.theme.detail

import android.net.Uri
import com.miui.xiaomi.themess.domain.model.Theme
import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/**
 * The import result or failure surfaces through await; cancelling the caller during the delay
 * cancels the import.
 */
suspend fun ThemeDetailViewModel.importThemeWithDelayCoroutine(theme: Theme, uri: Uri) = coroutineScope {
    val deferred = async { importThemeCoroutine(theme, uri) }
    delay(1500)
    // The applying state is cleared after 1.5 s, whether or not the import has finished.
    setApplyingState(false)
    deferred.await()
}
