/*
 * Fills a lazy list with featured themes, acting as a function over LazyListScope. Each theme
 * becomes a 120 dp wide, full-height glass card that passes its theme to the click callback and
 * draws its image through FeaturedImageContent. An optional see-all card comes after the last
 * theme.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.AppShapes
import com.miui.xiaomi.themess.domain.model.Theme

internal class FeaturedRowContent(
    private val themes: List<Theme>,
    private val showSeeAll: Boolean,
    private val onThemeClick: (Theme) -> Unit,
    private val context: Context,
    private val onSeeAllClick: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Theme ids must be unique, since lazy lists reject duplicate keys. ListItemAccessor
        // returns null for every index, so all cards share one content type.
        lazyListScope.items(
            count = themes.size,
            key = { index -> themes[index].id },
            contentType = ListItemAccessor(themes, 0),
            itemContent = { index ->
                val theme = themes[index]
                GlassSurface(
                    modifier = Modifier.width(120.dp).fillMaxHeight().clickable { onThemeClick(theme) },
                    shape = AppShapes.largeShape,
                    content = { FeaturedImageContent(context, theme)() },
                )
            },
        )
        // This card is added after every theme card, at the same width and height.
        if (showSeeAll) {
            lazyListScope.item(
                key = "see_all_featured",
                content = { FeaturedSeeAllCard(onSeeAllClick, Modifier.width(120.dp).fillMaxHeight()) },
            )
        }
    }
}
