/*
 * Reacts to a theme apply request by deciding where the theme comes from, staging it as the view
 * model's pending event and then emitting the ad state. A theme whose link type needs an external
 * browser becomes an External carrying its download link. Any other theme becomes an InApp tied to
 * the restored storage folder, or a folder-access request is emitted when no folder is stored.
 */
package app.theme.detail

import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel
import themedetail.ThemeDetailEvent.RequestFolderAccess
import themedetail.ThemeDetailEvent.ShowReviewRequest

class ThemeActionHandler(
    private val viewModel: ThemeDetailViewModel
) {
    suspend fun handle() {
        // Returns before the review counter is touched, so taps made while an apply is running do
        // not inflate the count.
        if (viewModel.applyInProgress) return
        // The review request is emitted whenever incrementApplyCount returns true, even if no
        // current theme is found afterwards.
        if (viewModel.applyReviewTracker.incrementApplyCount()) {
            viewModel.eventFlow.emit(ShowReviewRequest)
        }
        val theme = ThemeDetailViewModel.getCurrentTheme(viewModel) ?: return
        if (theme.linkType.requiresExternalBrowser()) {
            viewModel.pendingEvent = External(
                theme = theme,
                url = theme.downloadLink
            )
            viewModel.emitAdState()
        } else {
            // A null folder URI means no saved folder access, so the user is asked to grant one
            // instead of a download being staged.
            val uri = viewModel.downloadManager.storageManager.restoreFolderUri()
            if (uri != null) {
                viewModel.pendingEvent = InApp(
                    theme = theme,
                    folderUri = uri
                )
                viewModel.emitAdState()
            } else {
                viewModel.eventFlow.emit(RequestFolderAccess)
            }
        }
    }
}
