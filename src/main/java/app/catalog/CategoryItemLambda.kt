/*
 * Composable item body that draws the all-themes entry for variant 0 and, for any other variant, a
 * 120 dp wide, full-height trailing card; both are wired to the same click callback. Each branch
 * skips its content when the composer allows it. When tracing is active, the real work is wrapped
 * in trace events.
 */
package app.catalog

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.FeaturedThemesRow

class CategoryItemLambda(
    val variant: Int,
    val onClick: () -> Unit
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        lazyItemScope: Any?,
        composer: Any?,
        bitFlags: Any?
    ): Any? {
        lazyItemScope as LazyItemScope
        val composerImpl = composer as Composer
        val changed = bitFlags as Int
        when (variant) {
            0 -> {
                // Masking with 0x11 keeps two bits, and only a result of exactly 16 passes false:
                // changed = 16 lets the composer skip, while 0 or 17 give values other than 16, so
                // the body runs.
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -52537742, changed, -1,
                            "com.miui.xiaomi.themess.presentation.categories.CategoriesContent.<anonymous>.<anonymous>.<anonymous> (CategoriesScreen.kt:102)"
                        )
                    }
                    CategoriesScreen.allThemesEntry(onClick, null, composerImpl, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping leaves the previously composed content of this group in place.
                    composerImpl.skipToGroupEnd()
                }
            }

            else -> {
                // Same skip test as variant 0, with its own trace key, so both branches react to
                // the flags identically.
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            301256954, changed, -1,
                            "com.miui.xiaomi.themess.presentation.components.FeaturedThemesRow.<anonymous>.<anonymous>.<anonymous> (FeaturedThemesRow.kt:83)"
                        )
                    }
                    val modifier = Modifier.width(120.dp).fillMaxHeight()
                    FeaturedThemesRow.trailingCard(onClick, modifier, composerImpl, 48)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
