package navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The composable content of a navigation-compose destination, which the library keeps module-internal. */
public final class DestinationContent {
    /**
     * Calls the library's internal getter by its module-suffixed JVM name, which Kotlin callers
     * outside the library cannot use.
     */
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> of(ComposeNavigator.Destination destination) {
        return destination.getContent$navigation_compose_release();
    }
}
