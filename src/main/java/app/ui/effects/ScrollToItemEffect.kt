package app.ui.effects

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Calls onLoadMore when the last visible item comes within threshold items of the list's end. */
@Composable
fun ScrollToItemEffect(state: LazyListState, enabled: Boolean, canLoadMore: Boolean, onLoadMore: () -> Unit, threshold: Int) {
    LaunchedEffect(state, enabled, canLoadMore) {
        if (!enabled || !canLoadMore) return@LaunchedEffect
        snapshotFlow { (state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) to state.layoutInfo.totalItemsCount }
            .distinctUntilChanged()
            .collect { (last, count) -> if (count > 0 && last >= count - 1 - threshold) onLoadMore() }
    }
}
