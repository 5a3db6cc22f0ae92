package app.navigation

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.ui.compose.NavigationBarScrim
import app.support.DocumentPermissionChecker
import app.ui.compose.AppHeader
import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.presentation.home.RandomThemeViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Main scaffold with bottom navigation, top bar and snackbar. Snackbar: shown after a theme apply
 * event (success or failure).
 */
@Composable
fun MainScaffold(showPaywall: Boolean, onDone: () -> Unit, modifier: Modifier = Modifier) {
    val navController = rememberNavController()
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route
    val activity = LocalContext.current as ComponentActivity
    // Scoped to the activity rather than this nav entry, so the same RandomThemeViewModel instance
    // backs the header's dice button and the random-theme events collected below.
    val viewModel: RandomThemeViewModel = hiltViewModel(activity)
    val isRandomThemeLoading by DocumentPermissionChecker.observeAsState(viewModel.loadingFlow)
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the collecting coroutine.
    val noInternetMessage = stringResource(R.string.no_internet_random_theme)

    // Keyed on showPaywall, so this only reruns when the flag changes. popUpTo HOME with inclusive
    // false keeps home under the paywall, and launchSingleTop prevents stacking a second paywall.
    LaunchedEffect(showPaywall) {
      if (showPaywall) {
        navController.navigate(AppDestinations.PAYWALL) {
          popUpTo(AppDestinations.HOME) { inclusive = false }
          launchSingleTop = true
        }
        onDone()
      }
    }
    // Keyed on the view model instance, which stays the same for the activity's lifetime, so the
    // collector is started once rather than on every recomposition.
    LaunchedEffect(viewModel) {
      // A random theme opens its detail; a failed pick shows the no-internet snackbar.
      themeSnackbarCoroutine(viewModel, navController, snackbarHostState, noInternetMessage)
    }

    // Bottom bar is hidden on detail, install guide, search and paywall screens.
    val showBottomBar = currentRoute == null || (!currentRoute.startsWith("theme_detail") &&
        currentRoute != "how_to_install" && currentRoute != "search" &&
        !currentRoute.startsWith("paywall"))

    // Top bar is additionally hidden on category and all-themes lists.
    val showTopBar = currentRoute == null || (!currentRoute.startsWith("theme_detail") &&
        !currentRoute.startsWith("category_themes") && currentRoute != "all_themes" &&
        currentRoute != "how_to_install" && currentRoute != "search" &&
        !currentRoute.startsWith("paywall"))

    // Exact match on "home": the random slot, its loading spinner and the refresh action appear
    // only there. Elsewhere onRefreshClick is null.
    val isHome = currentRoute == "home"

    Box(
      modifier = modifier.fillMaxSize(),
      contentAlignment = Alignment.TopStart,
    ) {
      Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
          if (showTopBar) {
            AppHeader(
              onSearchClick = { navController.navigate(Routes.Search) },
              showRandomButton = isHome,
              onRandomClick = { viewModel.onDiceClicked() },
              isRandomizing = isHome && isRandomThemeLoading,
            )
          }
        },
        bottomBar = { BottomNavContent(visible = showBottomBar, currentRoute = currentRoute, navController = navController) },
        snackbarHost = {
          SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.statusBarsPadding(),
            snackbar = { data -> TwoLinePillSnackbar(data) },
          )
        },
        containerColor = MaterialTheme.colorScheme.background,
      ) { innerPadding ->
        ScaffoldContent(
          navController = navController,
          innerPadding = innerPadding,
          consumeBottomInset = showBottomBar,
          consumeTopInset = showTopBar,
        )
      }
      // The bottom gradient scrim shows only off the main tabs, such as on a theme's detail.
      if (!showBottomBar) {
        // Drawn after the Scaffold inside the Box, so it sits above the screen content at the
        // bottom edge whenever the bottom bar is hidden.
        NavigationBarScrim(modifier = Modifier.align(Alignment.BottomCenter))
      }
    }
}
