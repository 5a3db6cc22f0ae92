/*
 * Shows nothing when hidden. Otherwise it stacks an optional full-width banner ad above the bottom
 * navigation bar, whose tab taps go through a mode-0 NavGraphLambda that navigates with tab
 * back-stack options.
 */
package app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose.BannerAdView
import app.ui.compose.StickyBottomNavBar
import androidx.navigation.NavController

@Composable
fun BottomNavContent(
    visible: Boolean,
    currentRoute: String?,
    navController: NavController,
) {
    if (!visible) return

    // Only "categories" and "favorites" get the banner. A null route or any unlisted route falls
    // to else and shows none.
    val showAds =
        when (currentRoute) {
            "categories", "favorites" -> true
            "home", "more" -> false
            else -> false
        }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showAds) {
            BannerAdView(modifier = Modifier.fillMaxWidth())
        }
        StickyBottomNavBar(
            route = currentRoute.orEmpty(),
            onNavigate = remember(navController) {
                // Keyed on navController, so recompositions reuse one callback until the
                // controller changes. Mode 0 makes invoke(Any?) treat the argument as a route
                // string.
                NavGraphLambda(navController, 0)
            },
        )
    }
}
