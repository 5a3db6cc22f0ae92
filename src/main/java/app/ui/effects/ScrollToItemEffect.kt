@file:JvmName("ScrollToItemEffect")

package app.ui.effects

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import app.ui.compose.ScrollStateCollector

/**
 * Watches the list's scroll position and calls onLoadMore once the last visible item comes within
 * threshold items of the end, while enabled and canLoadMore hold.
 */
@Composable
@JvmName("ScrollToItem")
fun ScrollToItemEffect(
    listState: LazyListState,
    enabled: Boolean,
    canLoadMore: Boolean,
    onLoadMore: () -> Unit,
    threshold: Int,
) {
    // Keeps the latest onLoadMore without restarting the effect, so a fresh lambda on each
    // recomposition does not cancel the collector.
    val currentOnLoadMore = rememberUpdatedState(onLoadMore)
    // Changing any of these four keys cancels and restarts the collector. onLoadMore is not a key.
    LaunchedEffect(listState, enabled, canLoadMore, threshold) {
        ScrollStateCollector(listState, enabled, canLoadMore, threshold) { currentOnLoadMore.value() }
    }
}
