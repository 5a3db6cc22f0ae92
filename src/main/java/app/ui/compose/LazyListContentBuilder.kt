/*
 * Turns pre-chunked rows of Theme into lazy list items, each keyed by its themes' ids, with an
 * optional native ad slot and a closing loading-more item.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import com.miui.xiaomi.themess.domain.model.Theme

class LazyListContentBuilder(
    val items: ArrayList<*>,
    val showLoadingMore: Boolean,
    val nativeAd: NativeAdSlot?,
    val itemContent: (Theme) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Every element of items must be a List of Theme, or the casts below fail.
        items.forEachIndexed { index, chunk ->
            val row = chunk as List<*>
            // Lazy list keys must be unique, so no two rows may carry the same id sequence.
            scope.item(key = row.joinToString(transform = { (it as Theme).id.toString() })) {
                ThemeGridRow(row as List<Theme>, itemContent)
            }
            // The native ad goes after the fourth row
            if (nativeAd != null && index == 3) {
                // With fewer than four rows, index 3 is never reached and no ad appears.
                scope.item(key = "native_ad_$index") {
                    NativeAdCard(nativeAd)
                }
            }
        }
        if (showLoadingMore) {
            scope.item(key = "loading_more") {
                LoadingMoreItem()
            }
        }
    }
}
