package app.theme.detail

import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel

class ThemeActionHandler(
    private val viewModel: ThemeDetailViewModel
) {
    suspend fun handle() {
        // Ignores repeated taps while an apply is already running.
        if (viewModel.applyInProgress) return
        if (viewModel.applyReviewTracker.shouldShowReview()) {
            viewModel.eventFlow.emit(ShowReviewRequest)
        }
        // Without a current theme nothing further happens, though a review request may already
        // have been emitted.
        val theme = ThemeDetailViewModel.getCurrentTheme(viewModel) ?: return
        // External links are stored as a pending action and run after the ad state is emitted.
        if (theme.linkType.requiresExternalBrowser()) {
            viewModel.pendingEvent = FeatureItem(
                theme = theme,
                link = theme.downloadLink
            )
            viewModel.emitAdState()
        } else {
            val uri = viewModel.downloadManager.uriStore.getUri()
            if (uri != null) {
                viewModel.pendingEvent = StateToggleLambda(
                    theme = theme,
                    uri = uri
                )
                viewModel.emitAdState()
            } else {
                // No saved uri yet, so the UI is asked to obtain one before applying.
                viewModel.eventFlow.emit(IndexedLambda)
            }
        }
    }
}
