/*
 * Hosts the navigation graph inside the scaffold's padding. Start and end always follow
 * innerPadding for the current layout direction, while two flags decide whether top and bottom use
 * the scaffold padding alone.
 */
package app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

@Composable
fun ScaffoldContent(innerPadding: PaddingValues, consumeBottomInset: Boolean, consumeTopInset: Boolean, navController: NavHostController) {
    val layoutDirection = LocalLayoutDirection.current
    val density = LocalDensity.current
    // This is the height of the system navigation bar inset in dp, converted with the current
    // density.
    val bottomSystemInset =
        WindowInsets.navigationBars
            .asPaddingValues(density)
            .calculateBottomPadding()
    val bottomPadding =
        if (consumeBottomInset) {
            // Without consuming, the larger of the two values is used, so content clears the
            // system bar. A 0dp scaffold bottom with a 48dp bar gives 48dp, and an 80dp bottom bar
            // gives 80dp.
            innerPadding.calculateBottomPadding()
        } else {
            maxOf(
                innerPadding.calculateBottomPadding(),
                bottomSystemInset,
            )
        }
    val topPadding =
        if (consumeTopInset) {
            innerPadding.calculateTopPadding()
        } else {
            // When the top inset is not consumed, content starts at the very top.
            0.dp
        }
    ThemessNavHost(
        modifier =
            Modifier.padding(
                start = innerPadding.calculateStartPadding(layoutDirection),
                top = topPadding,
                end = innerPadding.calculateEndPadding(layoutDirection),
                bottom = bottomPadding,
            ),
        navController = navController,
    )
}
