/*
 * Emits the favorite hint event on the view model's event flow, but only while the ad manager's
 * delegate reports a loaded ad.
 */
package app.theme.detail

import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel
import themedetail.FavoriteHintEvent

class FavoriteHintEmitter(
    private val viewModel: ThemeDetailViewModel
) {
    suspend fun emit() {
        if (viewModel.adManager.delegate.isLoaded()) {
            viewModel.eventFlow.emit(FavoriteHintEvent)
        }
    }
}
