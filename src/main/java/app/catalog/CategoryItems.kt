package app.catalog

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.miui.xiaomi.themess.domain.model.ThemeCategory
import icons.CategoryIconMapper

/** The categories as the view model publishes them. */
typealias CategoryList = List<ThemeCategory>

/**
 * The "all themes" row first, then one row per category; a tap hands the category's id and name
 * on.
 */
fun LazyListScope.categoryItems(
    categories: CategoryList,
    onSeeAllThemes: () -> Unit,
    onCategoryClick: (String, String) -> Unit,
) {
    // The fixed key "all" must not equal any category id, or the list would hold two rows with one
    // key.
    item(key = "all") {
        AllThemesListRow(onClick = onSeeAllThemes)
    }
    // Category ids serve as the row keys, so they must be unique within the list.
    items(categories, key = { it.id }) { category ->
        CategoryListRow(
            category = CatalogCategoryItem(category.id, category.name, iconRes = CategoryIconMapper.resolveIcon(category), themeCount = category.themeCount),
            onClick = { onCategoryClick(category.id, category.name) },
        )
    }
}
