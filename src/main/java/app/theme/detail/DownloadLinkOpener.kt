package app.theme.detail

import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel

class DownloadLinkOpener(
    private val viewModel: ThemeDetailViewModel,
    private val action: ThemeSource
) {
    suspend fun open() {
        // Cast throws ClassCastException unless the action is an External.
        val link = (action as External).url
        viewModel.eventFlow.emit(
            OpenExternalLink(link)
        )
    }
}
