package com.miui.xiaomi.themess.presentation.detail

import ads.AdManager
import ads.AdScreenState
import android.content.Context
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
import app.theme.repository.ThemeRepositoryImpl
import state.UiState
import state.load
import app.theme.cache.ApplyCountPreferences
import app.theme.cache.FavoritesRepository
import themedetail.AdDismissed
import themedetail.AdError
import themedetail.AdShown
import themedetail.ApplyError
import themedetail.ApplyStarted
import themedetail.ApplySuccess
import themedetail.DownloadRequest
import themedetail.OpenDownloadLink
import themedetail.PendingAction
import themedetail.ThemeDetailEvent
import app.theme.detail.ThemeDetailUiData
import themedetail.UiEvent
import wallpaper.WallpaperService

@HiltViewModel
class ThemeDetailViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val themeRepository: ThemeRepositoryImpl,
    private val downloadManager: WallpaperService,
    private val adManager: AdManager,
    private val favoritesStore: FavoritesRepository,
    private val applyReviewTracker: ApplyCountPreferences,
) : ViewModel() {

    private companion object {
        fun getCurrentTheme(viewModel: ThemeDetailViewModel): Theme? {
            return (viewModel.uiState.value as? UiState.Success<ThemeDetailUiData>)?.data?.theme
        }

        /**
         * A second call while one apply is running returns at once instead of queueing.
         */
        suspend fun applyTheme(viewModel: ThemeDetailViewModel, theme: Theme, userImageUri: android.net.Uri?) {
            // Ignores new requests while an apply is still running
            if (viewModel.applyInProgress) {
                return
            }
            viewModel.applyInProgress = true
            try {
                viewModel.setApplyingState(true)
                viewModel.eventFlow.emit(UiEvent(ApplyStarted))
                // coroutineScope sits inside runCatching's result chain so a failure in the apply
                // call becomes a failure result and is reported as ApplyError.
                coroutineScope {
                    runCatching {
                        viewModel.downloadManager.applyTheme(theme, userImageUri)
                    }
                }.onSuccess { applied ->
                    viewModel.eventFlow.emit(UiEvent(ApplySuccess(applied)))
                }.onFailure { err ->
                    viewModel.eventFlow.emit(
                        UiEvent(ApplyError(err.message ?: viewModel.context.getString(R.string.apply_wallpaper_error)))
                    )
                }
            } finally {
                // The finally block always clears the flags, even on cancellation, so a later
                // apply is not blocked forever.
                viewModel.setApplyingState(false)
                viewModel.applyInProgress = false
                // Any download or link action queued behind an ad is dropped once an apply ends.
                viewModel.pendingEvent = null
            }
        }
    }

    private var pendingEvent: PendingAction? = null
    private var applyInProgress = false

    private val themeId: String = checkNotNull(savedStateHandle["themeId"])
    private val uiState = MutableStateFlow<UiState<ThemeDetailUiData>>(UiState.Loading)
    val uiStateFlow = uiState.asStateFlow()

    /**
     * No replay buffer, so events emitted while nobody collects are suspended on, not stored.
     */
    private val eventFlow = MutableSharedFlow<ThemeDetailEvent>()
    val eventFlowWrapper = eventFlow.asSharedFlow()

    private suspend fun emitAdState() {
        when (adManager.delegate.consentInfo) {
            // Only READY runs the queued action; the other states just report the ad state to the
            // screen.
            AdScreenState.READY -> flushPendingEvent()
            AdScreenState.LOADING -> eventFlow.emit(AdShown)
            AdScreenState.ERROR -> eventFlow.emit(AdError)
            AdScreenState.DISMISSED -> eventFlow.emit(AdDismissed)
        }
    }

    private fun flushPendingEvent() {
        when (val pending = pendingEvent) {
            is DownloadRequest -> {
                // The pending action is cleared before launching so a repeated flush cannot run it
                // twice.
                pendingEvent = null
                viewModelScope.launch {
                    downloadManager.download(pending.theme)
                }
            }
            is OpenDownloadLink -> {
                pendingEvent = null
                viewModelScope.launch {
                    downloadManager.openLink(pending.url)
                }
            }
            null -> Unit
        }
    }

    private fun setApplyingState(isApplying: Boolean) {
        val current = uiState.value
        // Before the theme has loaded there is nothing to flag, so the change is skipped rather
        // than queued.
        if (current is UiState.Success) {
            uiState.update { UiState.Success(current.data.copy(isDownloading = isApplying)) }
        }
    }

    init {
        adManager.stop()
        viewModelScope.launch {
            // The screen data starts with only the theme; favorite and downloading flags are
            // filled in by later updates.
            uiState.load { ThemeDetailUiData(theme = themeRepository.getTheme(themeId)) }
        }
        viewModelScope.launch {
            // Each favorites emission rewrites isFavorite; an emission that arrives before the
            // theme loads is ignored, and the next one sets it.
            favoritesStore.favoriteEntries.collect { favorites ->
                uiState.update { state ->
                    if (state is UiState.Success) {
                        UiState.Success(state.data.copy(isFavorite = favorites.containsKey(themeId)))
                    } else {
                        state
                    }
                }
            }
        }
    }
}
