/*
 * Draws a bottom navigation bar of four fixed destinations inside a glass surface with rounded top
 * corners, followed by a fill for the system navigation bar area. The caller passes the current
 * route, and each item compares its own route string against it to decide its highlight. Taps
 * never change state here; they only report the tapped item's route through onNavigate, so the
 * caller must update route for the highlight to move. BottomNavItem draws one icon-and-label cell
 * and knows nothing about routes.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Category
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miui.xiaomi.themess.R
import ui.theme.AppTypography
import ui.theme.SpacingDp

/**
 * Highlighting is an exact string match, so a route such as "home/detail" highlights no item.
 */
@Composable
fun StickyBottomNavBar(
    modifier: Modifier = Modifier,
    route: String,
    onNavigate: (String) -> Unit
) {
    // List order sets the left-to-right order on screen, and the labels are read from string
    // resources on each recomposition.
    val items = listOf(
        NavItem("home", stringResource(R.string.nav_home), Icons.Outlined.Home),
        NavItem(
            "categories",
            stringResource(R.string.nav_categories),
            Icons.Outlined.Category
        ),
        NavItem("favorites", stringResource(R.string.nav_favorites), Icons.Outlined.FavoriteBorder),
        NavItem("more", stringResource(R.string.nav_more), Icons.Outlined.MoreHoriz)
    )

    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Only the top corners are rounded, since the bar sits against the bottom edge.
    val shape = RoundedCornerShape(topStart = SpacingDp.cornerRadius, topEnd = SpacingDp.cornerRadius)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GlassSurface(
            modifier = Modifier.fillMaxWidth(),
            shape = shape
        ) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // For example, route "favorites" selects only the third item, and a tap on "more"
                // calls onNavigate("more").
                items.forEach { item ->
                    BottomNavItem(
                        label = item.label,
                        icon = item.icon,
                        selected = item.route == route,
                        onClick = { onNavigate(item.route) }
                    )
                }
            }
        }

        // Sits below the surface so the bar's content stays above the system navigation bar.
        NavigationBarInsetFill()
    }
}

@Composable
fun BottomNavItem(
    label: String,
    icon: ImageVector,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The interaction source is remembered so the same instance survives recomposition.
    Column(
        modifier = Modifier
            // No ripple on the nav items
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 10.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // When selected, the icon uses the primary color and the label the secondary color;
        // otherwise both use onSurfaceVariant.
        Icon(
            imageVector = icon,
            contentDescription = label,
            tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.size(22.dp)
        )
        Text(
            text = label,
            color = if (selected) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.labelStyle
        )
    }
}
