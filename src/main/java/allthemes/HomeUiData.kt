package allthemes

import com.miui.xiaomi.themess.domain.model.Theme
import com.miui.xiaomi.themess.domain.model.ThemeCategory as Category

/**
 * Aggregates data for the Home screen UI.
 * - [featured]: row of featured themes
 * - [categories]: list of categories for the horizontal special strip
 */
data class HomeUiData(
    val featured: List<Theme>,
    val categories: List<Category>,
)
