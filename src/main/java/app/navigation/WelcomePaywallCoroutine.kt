package app.navigation

import androidx.navigation.NavController
import kotlinx.coroutines.flow.first

internal suspend fun welcomePaywallCoroutine(
    canNavigateCurrent: Boolean,
    navController: NavController,
    onDone: () -> Unit,
) {
    // Returns without calling onDone when navigation is not allowed.
    if (!canNavigateCurrent) return
    // wait until the back stack has an entry before opening the paywall
    navController
        .currentBackStackEntryFlow
        .first()
    // Single top stops a second welcome paywall from stacking on a repeated call.
    navController.navigate(
        "paywall/welcome",
    ) {
        launchSingleTop = true
    }
    // Runs only after the navigate call returns.
    onDone()
}
