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
import app.util.DocumentPermissionChecker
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
    // backs the home refresh button and the apply events collected below.
    val viewModel: RandomThemeViewModel = hiltViewModel(activity)
    val isRandomThemeLoading by DocumentPermissionChecker.observeAsState(viewModel.loadingFlow)
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the collecting coroutine.
    val themeAppliedMessage = stringResource(R.string.theme_applied)

    // Keyed on showPaywall, so this only reruns when the flag changes. popUpTo HOME with inclusive
    // false keeps home under the paywall, and launchSingleTop prevents stacking a second paywall.
    LaunchedEffect(showPaywall) {
      if (showPaywall) {
        navController.navigate(AppDestinations.PAYWALL) {
          popUpTo(AppDestinations.HOME) { inclusive = false }
          launchSingleTop = true
        }
      }
    }
    // Keyed on the view model instance, which stays the same for the activity's lifetime, so the
    // collector is started once rather than on every recomposition.
    LaunchedEffect(viewModel) {
      viewModel.events.collectLatest { event ->
        when (event) {
          is ThemeApplyEvent.Success -> {
            // Success pops the current destination before the snackbar, so the user lands back on
            // the previous screen. collectLatest cancels an in-flight showSnackbar when a newer
            // event arrives, so only the latest message stays visible.
            navController.popBackStack()
            snackbarHostState.showSnackbar(themeAppliedMessage)
          }
          is ThemeApplyEvent.Error -> snackbarHostState.showSnackbar(event.message)
        }
      }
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
            app.ui.compose.TopAppBarContent(
              currentRoute = currentRoute,
              showBackButton = false,
              onBackClick = {},
              modifier = Modifier.statusBarsPadding(),
              showRandomRightSlot = isHome,
              isLoading = isHome && isRandomThemeLoading,
              onRefreshClick = if (isHome) ({ viewModel.loadRandomTheme(showToast = false) }) else null,
            )
          }
        },
        bottomBar = { BottomNavContent(showBottomNav = showBottomBar, currentRoute = currentRoute, navController = navController) },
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
          showBottomBar = showBottomBar,
          showTopBar = showTopBar,
        )
      }
      // 仅详情页等非主 tab 时显示底部渐变遮罩，主页不显示
      if (!showBottomBar) {
        // Drawn after the Scaffold inside the Box, so it sits above the screen content at the
        // bottom edge whenever the bottom bar is hidden.
        NavigationBarScrim(modifier = Modifier.align(Alignment.BottomCenter))
      }
    }
}
