/*
 * Wraps the Navigation Compose `composable` call so every route registered through it gets the
 * same enter, exit and pop animations, passing the route name, arguments and content straight
 * through.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** Registers a composable destination without deep links, using the app's fixed transitions. */
fun NavGraphBuilder.addComposable(
    navType: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // Only the pop-enter case adds `scaleIn`, so a screen revealed by back navigation grows into
    // place while every other transition only fades.
    composable(navType, arguments, enterTransition = {
        fadeIn()
    }, exitTransition = {
        fadeOut()
    }, popEnterTransition = {
        fadeIn() + scaleIn()
    }, popExitTransition = {
        fadeOut()
    }, content = content)
}
