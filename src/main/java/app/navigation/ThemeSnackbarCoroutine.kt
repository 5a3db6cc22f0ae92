/*
 * Handles random-theme events for as long as the calling coroutine runs. A non-null id opens that
 * theme's detail screen, and null shows the no-internet snackbar.
 */
package app.navigation

import androidx.compose.material3.SnackbarHostState
import com.miui.xiaomi.themess.presentation.home.RandomThemeViewModel
import androidx.navigation.NavController

internal suspend fun themeSnackbarCoroutine(
    viewModel: RandomThemeViewModel,
    navController: NavController,
    snackbarHostState: SnackbarHostState,
    noInternetMessage: String,
) {
    // Events are handled one at a time. showSnackbar suspends until dismissal, so later events
    // wait behind it.
    viewModel.randomThemeEventFlow.collect { themeId ->
        if (themeId != null) {
            navController.navigate("theme_detail/$themeId")
        } else {
            snackbarHostState.showSnackbar(noInternetMessage)
        }
    }
}
