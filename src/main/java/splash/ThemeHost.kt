/*
 * Wraps the app in its theme and picks dark or light colours from ThemeViewModel. It runs start-up
 * once and then invokes the launch view model's onSplashFinished. Three state flows are collected
 * here and handed to the content lambda. The lambda also gets a flag that stays true while the
 * splash state is visible or no launch state exists yet.
 */
package splash

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.catalog.CategoryActionReference
import app.ui.compose.ThemessTheme
import app.ui.screens.ThreeArgContentLambda
import com.miui.xiaomi.themess.presentation.splash.SplashViewModel
import com.miui.xiaomi.themess.presentation.theme.ThemeViewModel
import com.miui.xiaomi.themess.presentation.welcome.AppLaunchViewModel
import ui.theme.DarkExtendedPalette
import ui.theme.DarkGlassColors
import ui.theme.LocalExtendedPalette
import ui.theme.ThemeColorsLocal

/** The app's themed root: the splash while start-up runs, then the launch flow. */
object ThemeHost {
    @Composable
    fun Content(modifier: Modifier, viewModel: SplashViewModel, appLaunchViewModel: AppLaunchViewModel) {
        val progress = viewModel.progress.collectAsState()
        val launch = appLaunchViewModel.launchState.collectAsState()
        val splash = appLaunchViewModel.state.collectAsState()
        // Start-up runs once; the splash hides when it is done.
        LaunchedEffect(viewModel) {
            // runStartup returns before the onSplashFinished reference is invoked, so the launch
            // view model is told only after start-up. Because the effect is keyed on viewModel, it
            // reruns only if a different SplashViewModel is passed.
            runStartup(viewModel)
            CategoryActionReference(0, appLaunchViewModel, AppLaunchViewModel::class.java, "onSplashFinished", "onSplashFinished()V", 0, 15).invoke()
        }
        // The saved appearance (More screen) picks the dark or light scheme.
        val darkTheme = hiltViewModel<ThemeViewModel>().isDarkMode.collectAsState()
        val dark = darkTheme.value
        // In dark mode the fixed dark sets replace whatever the composition locals currently
        // provide.
        ThemessTheme(
            if (dark) DarkGlassColors else ThemeColorsLocal.current,
            if (dark) DarkExtendedPalette else LocalExtendedPalette.current,
            dark,
        ) {
            Box(modifier) {
                ThreeArgContentLambda(appLaunchViewModel, progress, launch, 3)
                    .invoke(splash.value.visible || launch.value == null, null, null)
            }
        }
    }
}
