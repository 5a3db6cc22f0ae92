/*
 * Per-index item body for the category list. It works out which inputs changed and skips
 * recomposition when allowed. Otherwise it renders the category row at that index, with a click
 * action remembered across recompositions.
 */
package app.catalog

import actions.CategoryClickAction
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class CategoryItemsLambda(
    val items: ArrayList<CatalogCategoryItem>,
    val onCategoryClick: (Any?, Any?) -> Any?
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        lazyItemScope: Any?,
        index: Any?,
        composer: Any?,
        bitFlags: Any?
    ): Any? {
        val scope = lazyItemScope as LazyItemScope
        val position = (index as Number).toInt()
        val composerImpl = composer as Composer
        val flags = (bitFlags as Number).toInt()
        // When the caller left the scope bits (mask 6) unset, they become 4 if the scope changed
        // or 2 if not; the index bits (mask 0x30) are filled the same way with 32 or 16.
        var dirty = if ((flags and 6) == 0) {
            (if (composerImpl.changed(scope)) 4 else 2) or flags
        } else {
            flags
        }
        if ((flags and 0x30) == 0) {
            dirty = dirty or if (composerImpl.changed(position)) 32 else 16
        }
        // Only a masked value of exactly 146 (2 + 16 + 128) passes false. For example, flags 0x80
        // with scope and index unchanged gives dirty 0x92, while any changed input makes the test
        // true.
        if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // position must lie within items; an out-of-range index throws.
            val categoryItem = items[position]
            composerImpl.startReplaceGroup(369701311)
            // The non-short-circuit or makes both changed calls run, so each records its slot even
            // when the first already reports a change.
            val invalid = composerImpl.changed(onCategoryClick) or
                    composerImpl.changed(categoryItem)
            var clickAction = composerImpl.rememberedValue()
            // The action is rebuilt only when the callback or item changed or nothing is
            // remembered yet; otherwise the stored instance is reused, so the row receives the
            // same lambda.
            if (invalid || clickAction === Composer.Empty) {
                clickAction = CategoryClickAction(onCategoryClick, categoryItem)
                composerImpl.updateRememberedValue(clickAction)
            }
            @Suppress("UNCHECKED_CAST")
            CategoriesScreen.categoryRow(
                categoryItem,
                clickAction as () -> Unit,
                null,
                composerImpl,
                0
            )
            composerImpl.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
