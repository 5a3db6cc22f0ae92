/*
 * Collects the favorites data store's data for the view model's theme id. Each value passes
 * through two nested FlowTransformCollector layers before reaching the collector from Q5.p_2: the
 * outer layer gets the favorites store and the inner layer gets the theme id. observe stays
 * suspended for as long as the data flow keeps emitting.
 */
package app.theme.detail

import app.theme.cache.FlowTransformCollector
import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel

class ThemeIdObserver(
    private val viewModel: ThemeDetailViewModel
) {
    suspend fun observe() {
        val favorites = viewModel.favoritesStore
        val themeId = viewModel.themeId
        val data = favorites.dataStore.data
        val collector = Q5.p_2(viewModel, 2)
        // The stored data passes through two transform steps before reaching the collector
        val preferencesFlow = FlowTransformCollector(collector, themeId, 1)
        data.collect(FlowTransformCollector(preferencesFlow, favorites, 0))
    }
}
