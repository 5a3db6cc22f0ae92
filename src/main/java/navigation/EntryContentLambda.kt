package navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

/**
 * Content of one back-stack entry inside the nav host's transition: the entry's composable
 * destination drawn in the transition scope. kind is the caller's merged-lambda slot; every kind
 * draws the entry.
 */
@Suppress("UNUSED_PARAMETER")
fun EntryContentLambda(kind: Int, entry: NavBackStackEntry, scope: AnimatedContentScope): @Composable () -> Unit =
    { DestinationContent.of(entry.destination as ComposeNavigator.Destination).invoke(scope, entry, currentComposer, 0) }
