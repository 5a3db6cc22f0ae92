package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun ScrollStateCollector(
    listState: LazyListState,
    enabled: Boolean,
    canLoadMore: Boolean,
    threshold: Int,
    onLoadMore: () -> Unit
) {
    // An empty list reports index 0; distinctUntilChanged keeps the trigger from running again
    // until the last visible index or the item count moves.
    snapshotFlow { (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) to listState.layoutInfo.totalItemsCount }
        .distinctUntilChanged()
        .collect(LoadMoreTrigger(enabled, !canLoadMore, threshold, onLoadMore))
}
