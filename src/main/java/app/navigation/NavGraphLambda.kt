/*
 * One callable class serves as several navigation callbacks chosen by mode, and invoke(Any?) casts
 * its argument to the type that mode expects before dispatching to an overload. A mode-0 tab
 * navigation builds its options by running a mode-1 instance, which pops to the start destination
 * with saved state and restores state on return. Mode 2 registers every destination on a
 * NavGraphBuilder, each backed by a NavContentLambda with its own index. Any other mode opens a
 * theme's detail route.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navOptions

/** A destination's content as navigation-compose takes it. */
private typealias DestinationContent = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

// mode picks the action: 0 opens a tab route, 1 fills the tab nav options,
// 2 builds the nav graph, anything else opens a theme's detail screen
internal class NavGraphLambda(
    private val navController: NavController,
    private val mode: Int,
) : (Any?) -> Unit {
    /**
     * navOptions runs a mode-1 instance as its builder block, so every tab switch gets the options
     * from invoke(NavOptionsBuilder). For example, going from "home" to "favorites" pops back to
     * the start destination, saving its state.
     */
    operator fun invoke(route: String) = navController.navigate(route, navOptions(NavGraphLambda(navController, 1)))

    /**
     * Uses no options, so the detail entry is pushed onto the current back stack.
     */
    fun openThemeDetail(themeId: String) = navController.navigate("theme_detail/$themeId")

    /**
     * Registers ten destinations. The NavContentLambda index given to each does not follow route
     * order; "home", for instance, uses 5.
     */
    operator fun invoke(graphBuilder: NavGraphBuilder) {
        graphBuilder.composable(
            "home",
            content = composableLambdaInstance(-1175647437, tracked = true, NavContentLambda(navController, 5)) as DestinationContent,
        )
        graphBuilder.composable(
            "categories",
            content = composableLambdaInstance(175635292, tracked = true, NavContentLambda(navController, 9)) as DestinationContent,
        )
        // The two placeholders are filled from the path as strings, so "category_themes/5/Nature"
        // gives categoryId "5" and categoryName "Nature".
        graphBuilder.composable(
            "category_themes/{categoryId}/{categoryName}",
            listOf(
                navArgument("categoryId") { type = NavType.StringType },
                navArgument("categoryName") { type = NavType.StringType },
            ),
            content = composableLambdaInstance(419172155, tracked = true, NavContentLambda(navController, 0)) as DestinationContent,
        )
        graphBuilder.composable(
            "favorites",
            content = composableLambdaInstance(662709018, tracked = true, NavContentLambda(navController, 1)) as DestinationContent,
        )
        graphBuilder.composable(
            "more",
            content = composableLambdaInstance(906245881, tracked = true, NavContentLambda(navController, 2)) as DestinationContent,
        )
        // welcomePaywallCoroutine opens this route as "paywall/welcome", so variant is "welcome"
        // there.
        graphBuilder.composable(
            "paywall/{variant}",
            listOf(navArgument("variant") { type = NavType.StringType }),
            content = composableLambdaInstance(1149782744, tracked = true, NavContentLambda(navController, 3)) as DestinationContent,
        )
        graphBuilder.composable(
            "all_themes",
            content = composableLambdaInstance(1393319607, tracked = true, NavContentLambda(navController, 4)) as DestinationContent,
        )
        graphBuilder.composable(
            "how_to_install",
            content = composableLambdaInstance(1636856470, tracked = true, NavContentLambda(navController, 6)) as DestinationContent,
        )
        graphBuilder.composable(
            "search",
            content = composableLambdaInstance(1880393333, tracked = true, NavContentLambda(navController, 7)) as DestinationContent,
        )
        // This is the target of openThemeDetail and themeSnackbarCoroutine.
        graphBuilder.composable(
            "theme_detail/{themeId}",
            listOf(navArgument("themeId") { type = NavType.StringType }),
            content = composableLambdaInstance(2123930196, tracked = true, NavContentLambda(navController, 8)) as DestinationContent,
        )
    }

    /**
     * The argument must match the mode: a String for 0 and for other modes, a NavOptionsBuilder
     * for 1, and a NavGraphBuilder for 2. A mismatch throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> invoke(value as String)
            1 -> invoke(value as NavOptionsBuilder)
            2 -> invoke(value as NavGraphBuilder)
            else -> openThemeDetail(value as String)
        }
    }

    operator fun invoke(optionsBuilder: NavOptionsBuilder) {
        // findStartDestination follows nested graphs down to their start leaf. Reading graph
        // requires that the graph has already been set on the controller.
        optionsBuilder.popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        // Tapping the current tab again reuses the top entry instead of stacking a duplicate.
        optionsBuilder.launchSingleTop = true
        optionsBuilder.restoreState = true
    }
}
