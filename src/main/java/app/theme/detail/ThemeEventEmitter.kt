/*
 * Emits the ShowToast event on the view model's event flow each time emit is called.
 */
package app.theme.detail

import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel
import themedetail.ShowToast

class ThemeEventEmitter(
    private val viewModel: ThemeDetailViewModel
) {
    suspend fun emit() {
        viewModel.eventFlow.emit(ShowToast)
    }
}
