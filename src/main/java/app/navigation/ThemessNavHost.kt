/*
 * Declares the app's navigation graph. Each route is registered as a destination whose body hands
 * its animation scope, back stack entry and current composer to a NavContentLambda, and the fixed
 * index it receives selects the screen. Routes with arguments declare them as strings, so the
 * screens can read them from the back stack entry. The theme detail destination sets its own fade
 * transitions toward list-style screens and back from them.
 */
package app.navigation

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Main navigation host for the Themess app
 */
@Composable
fun ThemessNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    startDestination: String = "home"
) {
    // The graph starts at startDestination, which is "home" unless the caller passes another
    // route. That route must be one of those registered below.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        // 1. Home Screen
        composable(route = "home") { backStackEntry ->
            NavContentLambda(navController, 5).invoke(this, backStackEntry, currentComposer, 0)
        }

        // 2. Categories Screen
        composable(route = "categories") {
            // A new NavContentLambda is built each time this destination composes. Index 9 selects
            // the categories branch, and 0 is passed as the change flags.
            NavContentLambda(navController, 9).invoke(this, it, currentComposer, 0)
        }

        // 3. All Themes Screen
        composable(route = "all_themes") {
            NavContentLambda(navController, 4).invoke(this, it, currentComposer, 0)
        }

        // 4. Favorites Screen
        composable(route = "favorites") {
            NavContentLambda(navController, 1).invoke(this, it, currentComposer, 0)
        }

        // 5. More Screen
        composable(route = "more") {
            NavContentLambda(navController, 2).invoke(this, it, currentComposer, 0)
        }

        // 6. Paywall — argument "variant" is one of [welcome, apply, classic]
        composable(
            route = Routes.Paywall.ROUTE,
            arguments = listOf(
                navArgument(Routes.Paywall.ARG_VARIANT) {
                    // The argument is declared as a string so that branch 3 can read the variant
                    // with getString.
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->
            NavContentLambda(navController, 3).invoke(this, backStackEntry, currentComposer, 0)
        }

        // 7. How To Install Screen
        composable(route = Routes.HowToInstall) {
            // Index 6 selects the install guide branch, whose only callback pops the stack.
            NavContentLambda(navController, 6).invoke(this, it, currentComposer, 0)
        }

        // 8. Search Screen
        composable(route = Routes.Search) {
            NavContentLambda(navController, 7).invoke(this, it, currentComposer, 0)
        }

        // 9. Category Themes Screen
        composable(
            route = Routes.ROUTE_CATEGORY_THEMES,
            arguments = listOf(
                navArgument(Routes.ARG_CATEGORY_ID) {
                    // Both category arguments are strings. The name arrives encoded because
                    // CategoryClickLambda builds the route with Uri.encode.
                    type = NavType.StringType
                },
                navArgument(Routes.ARG_CATEGORY_NAME) {
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->
            NavContentLambda(navController, 0).invoke(this, backStackEntry, currentComposer, 0)
        }

        // 10. Theme Detail Screen
        composable(
            route = Routes.ROUTE_THEME_DETAIL,
            arguments = listOf(
                navArgument(Routes.ARG_THEME_ID) {
                    type = NavType.StringType
                }
            ),
            exitTransition = {
                when (targetState.destination.route) {
                    // Leaving detail for one of these routes fades it out over 100 ms.
                    // destination.route holds the registered pattern, not the filled-in path, so
                    // argument routes match by their template. Any other target returns null,
                    // which leaves the transition to the NavHost default.
                    Routes.ROUTE_CATEGORY_THEMES,
                    Routes.TABS_ALL_THEMES,
                    Routes.Favorites,
                    "home",
                    "categories",
                    "more",
                    "search" -> fadeOut(animationSpec = tween(100))

                    else -> null
                }
            },
            popEnterTransition = {
                when (initialState.destination.route) {
                    // Returning to detail by popping one of these routes fades it in over 100 ms.
                    // Any other route returns null, which again falls back to the default
                    // transition.
                    Routes.ROUTE_CATEGORY_THEMES,
                    Routes.TABS_ALL_THEMES,
                    Routes.Favorites,
                    "home",
                    "categories",
                    "more",
                    "search" -> fadeIn(animationSpec = tween(100))

                    else -> null
                }
            }
        ) { backStackEntry ->
            NavContentLambda(navController, 8).invoke(this, backStackEntry, currentComposer, 0)
        }
    }
}
