/*
 * Wires the theme detail screen's UI state holders and helpers to the view model's event stream.
 * collect builds one ThemeDetailEventCollector from the view model, the calling scope, the
 * context, the snackbar host, the navigator, the toaster and the five mutable states. It hands
 * that collector to eventFlowWrapper's events flow, so every emitted event is handled against the
 * same set of states.
 */
package app.theme.detail

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ads.RegionalAdManager
import app.storage.ImageStore
import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThemeDetailCollector(
    private val viewModel: ThemeDetailViewModel,
    private val resumeLabel: d.l_2,
    private val context: Context,
    private val navigator: RegionalAdManager,
    private val snackbarHostState: SnackbarHostState,
    private val toaster: ImageStore,
    private val loadingState: MutableState<Any?>,
    private val themeState: MutableState<Any?>,
    private val relatedState: MutableState<Any?>,
    private val downloadingState: MutableState<Any?>,
    private val favoriteState: MutableState<Any?>
) {
    /**
     * The same scope is used for launch and is also passed into the event collector as a
     * constructor argument.
     */
    suspend fun collect(scope: CoroutineScope) {
        scope.launch {
            viewModel.appWallpaperRepository
        }
        // Never returns: the event flow is collected for the lifetime of the scope
        viewModel.eventFlowWrapper.events.collect(
            ThemeDetailEventCollector(
                resumeLabel,
                context,
                navigator,
                viewModel,
                scope,
                snackbarHostState,
                toaster,
                loadingState,
                themeState,
                relatedState,
                downloadingState,
                favoriteState
            )
        )
    }
}
