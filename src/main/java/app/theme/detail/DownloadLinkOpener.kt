package app.theme.detail

import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel

class DownloadLinkOpener(
    private val viewModel: ThemeDetailViewModel,
    private val action: AutoAdvanceEffect
) {
    suspend fun open() {
        // Cast throws ClassCastException unless the action is a FeatureItem.
        val link = (action as FeatureItem).link
        viewModel.eventFlow.emit(
            DownloadLinkEvent(link)
        )
    }
}
