/*
 * Renders the home screen from the view model's homeStateFlow as a spinner, an error panel with a
 * retry button, or a scrolling list of content. HomeScreen collects the state and picks the
 * branch. HomeContent lays out the wallpapers promo, the category strip, an optional native ad,
 * and the featured header and row. HomeErrorContent shows the message and calls loadHome on retry.
 * Navigation is left to the three callbacks the caller supplies, which are passed down unchanged.
 */
package allthemes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.result.Error as ErrorResult
import app.result.Loading as LoadingResult
import app.result.Success as SuccessResult
import app.ui.compose.FeaturedThemesRow
import app.ui.compose.HomeSectionHeader
import app.ui.compose.HomeSpecialCategoriesSection as SpecialCategoryStrip
import app.ui.compose.NativeAdCard
import app.ui.compose.WallpapersPromo
import app.ui.compose.rememberNativeAdSlot
import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.presentation.home.HomeViewModel
import ui.theme.SpacingDp

@Composable
fun HomeScreen(
    onThemeDetail: (String) -> Unit,
    onCategoryClick: (String, String) -> Unit,
    onSeeAllThemes: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    // Each new value from the flow triggers a recomposition that picks a new branch below.
    val state by viewModel.homeStateFlow.collectAsState()

    // Binding the state to s lets each branch smart-cast it to read message or data.
    when (val s = state) {
        is LoadingResult -> {
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            }
        }
        is ErrorResult -> {
            // The method reference means each retry tap calls loadHome on the same view model
            // directly.
            HomeErrorContent(
                message = s.message,
                onRetry = viewModel::loadHome,
                modifier = modifier.fillMaxSize()
            )
        }
        is SuccessResult -> {
            // The modifier is passed through as is because HomeContent applies fillMaxSize itself.
            HomeContent(
                homeData = s.data,
                onThemeDetail = onThemeDetail,
                onCategoryClick = onCategoryClick,
                onSeeAllThemes = onSeeAllThemes,
                modifier = modifier
            )
        }
    }
}

@Composable
fun HomeContent(
    homeData: HomeUiData,
    onThemeDetail: (String) -> Unit,
    onCategoryClick: (String, String) -> Unit,
    onSeeAllThemes: () -> Unit,
    modifier: Modifier,
) {
    val featuredTitle = stringResource(R.string.featured_themes)
    val context = LocalContext.current
    // When this yields null, no ad item is added, and the list goes straight from categories to
    // the featured header.
    val nativeSlot = rememberNativeAdSlot(enabled = true)
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = SpacingDp.screenPadding,
            top = 12.dp,
            end = SpacingDp.screenPadding,
            bottom = 24.dp
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Stable keys keep each item's identity across recompositions, so the ad item appearing or
        // disappearing does not reset the state of the items around it.
        item(key = "wallpapers_promo") {
            WallpapersPromo(context = context)
        }
        item(key = "special_categories") {
            SpecialCategoryStrip(
                categories = homeData.categories,
                onCategoryClick = onCategoryClick,
            )
        }
        nativeSlot?.let { slot ->
            item(key = "home_native_ad") {
                NativeAdCard(slot = slot)
            }
        }
        item(key = "featured_header") {
            // The header action and the row's see-all click both call onSeeAllThemes, so either
            // one leads to the same place.
            HomeSectionHeader(
                title = featuredTitle,
                actionLabel = stringResource(R.string.see_all),
                onAction = onSeeAllThemes,
            )
        }
        item(key = "featured_row") {
            // maxItems limits the row to 10 themes even if featured holds more; a click passes
            // only the theme's id up to onThemeDetail.
            FeaturedThemesRow(
                themes = homeData.featured,
                onThemeClick = { onThemeDetail(it.id) },
                onSeeAllClick = onSeeAllThemes,
                maxItems = 10,
            )
        }
    }
}

@Composable
fun HomeErrorContent(
    message: String,
    onRetry: () -> Unit,
    modifier: Modifier,
) {
    // Centering needs a sized modifier from the caller; HomeScreen passes fillMaxSize, so the
    // message and button sit in the middle of the screen.
    Column(
        modifier = modifier.padding(SpacingDp.screenPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = message,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        // Fixed gap between the message and the retry button.
        Spacer(Modifier.height(16.dp))
        Button(onClick = onRetry) {
            Text(stringResource(R.string.retry))
        }
    }
}
