/*
 * Signals that applying a theme has started by wrapping ApplyStarted in a UiEvent and emitting it
 * on the view model's event flow.
 */
package app.theme.detail

import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel
import themedetail.ApplyStarted
import themedetail.UiEvent

class LoadingEventEmitter(
    private val viewModel: ThemeDetailViewModel
) {
    suspend fun emit() {
        viewModel.eventFlow.emit(UiEvent(ApplyStarted))
    }
}
