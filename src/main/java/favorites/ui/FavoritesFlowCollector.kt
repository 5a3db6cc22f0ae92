/*
 * Suspending collector that turns the favorites store's data into theme lists with no size limit.
 * Each list is mapped through the view model and pushed to its UI result.
 */
package favorites.ui

import app.theme.cache.themeFlow
import com.miui.xiaomi.themess.presentation.favorites.FavoritesViewModel
import kotlinx.coroutines.flow.map

/**
 * 收藏页数据流采集器。
 * 采集收藏数据并更新界面状态。
 */
suspend fun FavoritesFlowCollector(
    viewModel: FavoritesViewModel,
) {
    viewModel.favoritesStore.dataStore.data
        .themeFlow(
            limitSize = null,
            singleThemeFlowFunction = viewModel.favoritesStore.requestSingleThemeFlow,
        )
        .map(viewModel::map)
        .collect { viewModel.setUiResult(it) }
}
