/*
 * Holds two composables: a bottom navigation row, and a theme wrapper. The row marks the item
 * whose route equals currentRoute as selected and reports taps by route. The wrapper picks the
 * Material light or dark scheme and supplies the app's colour objects to its content through
 * composition locals.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.ExtendedPalette
import ui.theme.GlassColors
import ui.theme.LocalExtendedPalette
import ui.theme.SpacingDp
import ui.theme.ThemeColorsLocal

/**
 * カスタムボトムバー。
 */
@Composable
fun StickyBottomNavBar(
    currentRoute: String,
    items: List<NavItem>,
    onNavigate: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(SpacingDp.navBarHeight)
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Items are laid out in list order with even spacing. The match is exact string equality,
        // so if routes repeat, every matching item shows as selected. An empty list leaves an
        // empty row that still keeps its fixed height.
        items.forEach { item ->
            // Recompositionごとにラムダが新規生成されるのを抑止
            val onClick = remember(onNavigate, item) {
                { onNavigate(item.route) }
            }
            BottomNavItem(
                label = item.label,
                icon = item.icon,
                selected = currentRoute == item.route,
                onClick = onClick
            )
        }
    }
}

/**
 * テーマ用の色を CompositionLocal として子コンテンツへ渡す。
 */
@Composable
fun ThemessTheme(
    glassColors: GlassColors,
    palette: ExtendedPalette,
    darkTheme: Boolean,
    content: @Composable () -> Unit
) {
    // The default light or dark scheme is used; neither is built from glassColors or palette.
    MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()) {
        // Only composables inside content receive these two values.
        CompositionLocalProvider(
            ThemeColorsLocal provides glassColors,
            LocalExtendedPalette provides palette,
            content = content
        )
    }
}
