/*
 * Drives the theme detail screen: it loads one theme, chosen by the themeId navigation argument,
 * into a state flow, keeps its favorite flag in step with the favorites store, and sends one-off
 * events such as ad prompts and apply results through a shared flow. Download taps go to
 * ThemeActionHandler. A queued download action is kept in pendingEvent and started by
 * flushPendingEvent, either at once or after the ad. Applying goes through the static applyTheme,
 * which uses applyInProgress to allow one run at a time and releases both flags when it ends.
 */
package com.miui.xiaomi.themess.presentation.detail

import app.ads.RegionalAdManager
import app.ads.ConsentInfo
import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.domain.model.Theme
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.theme.repository.ThemeRepository
import app.result.Loading
import app.result.ResultState
import app.result.Success
import app.theme.cache.ApplyCountPreferences
import app.theme.cache.FavoritesRepository
import themedetail.AdDismissed
import themedetail.AdError
import themedetail.AdShown
import themedetail.ApplyError
import themedetail.ApplyStarted
import themedetail.ApplySuccess
import app.theme.detail.InApp as DownloadRequest
import app.theme.detail.External as OpenDownloadLink
import app.theme.detail.ThemeSource as PendingAction
import app.theme.detail.DownloadLinkOpener
import app.theme.detail.DownloadRequestHandler
import app.theme.detail.ThemeActionHandler
import app.theme.detail.ThemeDetailLoader
import app.theme.detail.ThemeDownloadRunner
import app.theme.detail.importThemeCoroutine
import app.theme.detail.openFolderPickerCoroutine
import app.theme.detail.recordThemeCoroutine
import app.theme.detail.shareThemeCoroutine
import themedetail.ThemeDetailEvent
import app.theme.detail.ThemeDetailUiData
import themedetail.UiEvent
import app.theme.file.ThemeDownloader

@HiltViewModel
class ThemeDetailViewModel @Inject constructor(
    @param:ApplicationContext val context: Context,
    savedStateHandle: SavedStateHandle,
    val themeRepository: ThemeRepository,
    val downloadManager: ThemeDownloader,
    val adManager: RegionalAdManager,
    val favoritesStore: FavoritesRepository,
    val applyReviewTracker: ApplyCountPreferences,
) : ViewModel() {

    companion object {
        /**
         * Returns null whenever the state is Loading or an error, so callers must handle a theme
         * that has not loaded yet.
         */
        fun getCurrentTheme(viewModel: ThemeDetailViewModel): Theme? {
            return (viewModel.uiState.value as? Success<ThemeDetailUiData>)?.data?.theme
        }

        @JvmStatic
        suspend fun applyTheme(viewModel: ThemeDetailViewModel, theme: Theme, userImageUri: Uri?) {
            // Ignores new requests while an apply is still running
            if (viewModel.applyInProgress) {
                return
            }
            viewModel.applyInProgress = true
            try {
                viewModel.setApplyingState(true)
                viewModel.eventFlow.emit(UiEvent(ApplyStarted))
                // Any exception from the import is caught by runCatching and becomes an ApplyError
                // event, including the IllegalStateException that checkNotNull throws for a null
                // userImageUri; a null message falls back to the apply_wallpaper_error string.
                coroutineScope {
                    runCatching {
                        viewModel.importThemeCoroutine(theme, checkNotNull(userImageUri))
                    }
                }.onSuccess { applied ->
                    viewModel.eventFlow.emit(UiEvent(ApplySuccess(applied)))
                }.onFailure { err ->
                    viewModel.eventFlow.emit(
                        UiEvent(ApplyError(err.message ?: viewModel.context.getString(R.string.apply_wallpaper_error)))
                    )
                }
            } finally {
                // This runs on success, failure and cancellation alike, so the screen's busy flag
                // and the re-entry guard are released and any queued action is dropped.
                viewModel.setApplyingState(false)
                viewModel.applyInProgress = false
                viewModel.pendingEvent = null
            }
        }
    }

    /**
     * Holds at most one queued download action; flushPendingEvent clears it before launching it,
     * and applyTheme clears it when an apply ends.
     */
    var pendingEvent: PendingAction? = null
    var applyInProgress = false

    val themeId: String = checkNotNull(savedStateHandle["themeId"])
    val uiState = MutableStateFlow<ResultState<ThemeDetailUiData>>(Loading)
    val uiStateFlow = uiState.asStateFlow()

    /**
     * It has no replay, so an event emitted while nothing collects is lost, and emit suspends
     * until current collectors have taken it.
     */
    val eventFlow = MutableSharedFlow<ThemeDetailEvent>()
    val eventFlowWrapper = eventFlow.asSharedFlow()

    suspend fun emitAdState() {
        when (adManager.delegate.getConsentInfo()) {
            // With no ad required the queued action runs at once; otherwise the screen shows the ad
            // and runs it when the ad closes.
            ConsentInfo.NONE -> flushPendingEvent()
            ConsentInfo.REQUIRE_REWARDED -> eventFlow.emit(ThemeDetailEvent.ShowAd)
        }
    }

    fun flushPendingEvent() {
        when (val pending = pendingEvent) {
            is DownloadRequest -> {
                // Clearing before the launch means a second flush finds null and does not start
                // the same download twice.
                pendingEvent = null
                viewModelScope.launch {
                    DownloadRequestHandler(this@ThemeDetailViewModel, pending).handle()
                }
            }
            is OpenDownloadLink -> {
                pendingEvent = null
                viewModelScope.launch {
                    DownloadLinkOpener(this@ThemeDetailViewModel, pending).open()
                }
            }
            null -> Unit
        }
    }

    fun setApplyingState(isApplying: Boolean) {
        val current = uiState.value
        // Only a Success state is changed, and the applying flag is stored as isDownloading; while
        // Loading or after an error the call does nothing.
        if (current is Success) {
            uiState.update { Success(current.data.copy(isDownloading = isApplying)) }
        }
    }

    init {
        adManager.preload()
        loadTheme()
        viewModelScope.launch {
            // Each favorites emission recomputes isFavorite from whether the map has this themeId
            // as a key. Emissions that arrive while the state is not Success leave it unchanged.
            favoritesStore.favoriteEntries.collect { favorites ->
                uiState.update { state ->
                    if (state is Success) {
                        Success(state.data.copy(isFavorite = favorites.containsKey(themeId)))
                    } else {
                        state
                    }
                }
            }
        }
    }

    fun loadTheme() {
        viewModelScope.launch { ThemeDetailLoader(this@ThemeDetailViewModel).load() }
    }

    fun toggleFavorite() {
        viewModelScope.launch { recordThemeCoroutine() }
    }

    fun onShareClicked() {
        viewModelScope.launch { shareThemeCoroutine() }
    }

    fun onDownloadClicked() {
        viewModelScope.launch { ThemeActionHandler(this@ThemeDetailViewModel).handle() }
    }

    fun onFolderAccessConfirmed() {
        viewModelScope.launch { openFolderPickerCoroutine() }
    }

    /** Result of the folder picker; a cancelled pick ([uri] null) changes nothing. */
    fun onFolderSelected(context: Context, uri: Uri?) {
        if (uri != null) viewModelScope.launch { ThemeDownloadRunner(this@ThemeDetailViewModel, uri).run() }
    }

    /**
     * Confirming an apply takes the same path as a download tap, through ThemeActionHandler.
     */
    fun onApplyConfirmed() = onDownloadClicked()

    fun onDeleteConfirmed() = Unit

    fun onDeleteDismissed() = Unit

    fun onPaywallDismissed() = Unit
}
