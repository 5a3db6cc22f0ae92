package app.theme.detail

import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel
import app.theme.detail.OpenExternalLink as DownloadLinkEvent

class DownloadLinkOpener(
    private val viewModel: ThemeDetailViewModel,
    private val action: ThemeSource
) {
    suspend fun open() {
        // Cast throws ClassCastException unless the action is a FeatureItem.
        val link = (action as External).url
        viewModel.eventFlow.emit(
            DownloadLinkEvent(link)
        )
    }
}
