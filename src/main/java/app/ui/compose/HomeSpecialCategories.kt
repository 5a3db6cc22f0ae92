/*
 * Builds the special-categories card on the home screen: a rounded, translucent, bordered panel
 * that holds a section header and the category list. It draws nothing for an empty list and passes
 * the click callback straight to HomeCategoriesList.
 */
@file:JvmName("HomeSpecialCategories")

package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.theme.ThemeColors
import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.domain.model.ThemeCategory

@Composable
fun HomeSpecialCategoriesSection(
    categories: List<ThemeCategory>,
    onCategoryClick: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // An empty list returns before any layout, so neither the card nor its header appears.
    if (categories.isEmpty()) return

    // clip comes before background, so the fill is cut to the 14.dp corners, and the border reuses
    // the same shape to line up with it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(CornerShape)
            .background(
                MaterialTheme.colorScheme.surfaceContainer
                    .copy(alpha = 0.45f)
            )
            .border(
                width = 1.dp,
                color = ThemeColors.glassBorder,
                shape = CornerShape
            )
            .padding(horizontal = 14.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HomeSectionHeader(
            // section title string and section icon drawable
            title = stringResource(R.string.special_categories),
            iconRes = R.drawable.ic_special_categories
        )
        HomeCategoriesList(
            categories = categories,
            onCategoryClick = onCategoryClick,
            modifier = Modifier.padding(top = 10.dp)
        )
    }
}

/**
 * Used for both the clip and the border, so the outline matches the filled area.
 */
val CornerShape = RoundedCornerShape(14.dp)
