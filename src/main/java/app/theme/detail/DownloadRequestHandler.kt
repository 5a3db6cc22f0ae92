package app.theme.detail

import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel

class DownloadRequestHandler(
    private val viewModel: ThemeDetailViewModel,
    private val action: ThemeSource
) {
    suspend fun handle() {
        // Cast throws ClassCastException unless the action is an InApp.
        val request = action as InApp
        ThemeDetailViewModel.applyTheme(viewModel, request.theme, request.folderUri)
    }
}
