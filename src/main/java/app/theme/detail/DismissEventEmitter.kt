/*
 * Pushes the AdDismissed event into the detail view model's event flow each time emit is called.
 */
package app.theme.detail

import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel
import themedetail.AdDismissed

class DismissEventEmitter(
    private val viewModel: ThemeDetailViewModel
) {
    suspend fun emit() {
        viewModel.eventFlow.emit(AdDismissed)
    }
}
