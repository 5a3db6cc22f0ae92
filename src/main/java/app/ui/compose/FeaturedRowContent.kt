package app.ui.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import app.functional.SwitchLambda
import app.catalog.CategoryItemLambda
import com.miui.xiaomi.themess.domain.model.Theme

internal class FeaturedRowContent(
    private val themes: List<Theme>,
    private val showSeeAll: Boolean,
    private val onThemeClick: (Theme) -> Unit,
    private val context: Context,
    private val onSeeAllClick: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Theme items come first, then the optional trailing entry.
        val switchLambda = SwitchLambda(15)
        lazyListScope.items(
            count = themes.size,
            key = KeyLambda(6, switchLambda, themes),
            contentType = ListItemAccessor(themes, 0),
            itemContent = ComposeContentLambda(themes, onThemeClick, context, 0),
        )
        // The "see_all_featured" key must not collide with any key produced for a theme, or the
        // lazy list will throw on duplicate keys.
        if (showSeeAll) {
            lazyListScope.item(
                key = "see_all_featured",
                content = CategoryItemLambda(1, onSeeAllClick),
            )
        }
    }
}
