/*
 * Shows a fixed-height horizontal row of featured themes, limited to maxItems, and a see-all card,
 * all drawn with GlassSurface. FeaturedThemesRow caps the list and hands it, the click handlers
 * and the current Context to FeaturedRowContent. FeaturedSeeAllCard is a clickable glass card
 * whose content is fixed.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.miui.xiaomi.themess.domain.model.Theme
import ui.theme.AppShapes

@Composable
fun FeaturedSeeAllCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    GlassSurface(
        modifier = modifier.clickable(onClick = onClick),
        shape = AppShapes.largeShape,
        content = EmptyPlaceholder.seeAllContent
    )
}
@Composable
fun FeaturedThemesRow(
    themes: List<Theme>,
    onThemeClick: (Theme) -> Unit,
    onSeeAllClick: () -> Unit,
    modifier: Modifier = Modifier,
    maxItems: Int,
) {
    val context = LocalContext.current
    // take throws IllegalArgumentException for a negative maxItems and returns the whole list when
    // maxItems exceeds its size.
    val items = themes.take(maxItems)
    // This flag tracks the full list, not the capped one. With ten themes and maxItems 6, six
    // themes pass on and showSeeAll is true. With maxItems 0, no theme passes but showSeeAll stays
    // true.
    val hasItems = themes.isNotEmpty()
    // The row height is fixed at 228 dp.
    LazyRow(
        modifier = modifier.height(228.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        content = FeaturedRowContent(
            themes = items,
            showSeeAll = hasItems,
            onThemeClick = onThemeClick,
            context = context,
            onSeeAllClick = onSeeAllClick
        )
    )
}
