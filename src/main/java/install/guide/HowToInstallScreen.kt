/*
 * Renders an install guide screen: a top bar with back and refresh actions, then one of three
 * bodies chosen from the view model's guide state. Those bodies are a centered spinner while
 * loading, an error message with a retry button, or the scrollable guide. Refresh and retry both
 * call refreshGuide with forceRefresh set to true, and the refresh button is disabled while the
 * loading flow holds true. The guide is laid out top to bottom as the intro paragraph, one card
 * per section, then one 16:9 image per URL, and each card shows an optional title, paragraphs and
 * numbered steps.
 */
package install.guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.result.Error as ErrorResult
import app.result.Loading as LoadingResult
import app.result.Success as SuccessResult
import app.ui.compose.GlassSurface
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.domain.model.InstallGuide
import com.miui.xiaomi.themess.domain.model.InstallGuideSection
import com.miui.xiaomi.themess.presentation.guide.HowToInstallViewModel
import ui.theme.ThemeColors
import ui.theme.AppTypography
import ui.theme.SpacingDp

@Composable
fun HowToInstallScreen(
  onBack: () -> Unit,
  modifier: Modifier = Modifier,
  viewModel: HowToInstallViewModel = hiltViewModel(),
) {
  val state = viewModel.guideStateFlow.collectAsState()
  // This flow is tracked separately from the guide state, and here it only controls whether the
  // top bar's refresh button is enabled, not which body is shown.
  val isRefreshing = viewModel.guideLoadingFlow.collectAsState()

  Column(
    modifier = modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The top bar sits above all three body states, so back and refresh stay reachable while
    // loading and after an error.
    HowToInstallTopBar(
      onBack = onBack,
      onRefresh = { viewModel.refreshGuide(forceRefresh = true) },
      isRefreshing = isRefreshing.value,
    )

    // Capturing the value once in s means every branch tests the same snapshot, and the Success
    // branch can read s.data through the smart cast.
    when (val s = state.value) {
      is LoadingResult -> {
        Box(
          modifier = Modifier.fillMaxSize(),
          contentAlignment = Alignment.Center,
        ) {
          CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        }
      }

      is ErrorResult -> {
        // Retry makes the same refreshGuide(forceRefresh = true) call as the top bar's refresh
        // button, so both paths trigger the same reload.
        InstallGuideErrorState(
          onRetry = { viewModel.refreshGuide(forceRefresh = true) },
        )
      }

      is SuccessResult -> InstallGuideContent(guide = s.data)
    }
  }
}

@Composable
fun HowToInstallTopBar(
  onBack: () -> Unit,
  onRefresh: () -> Unit,
  isRefreshing: Boolean,
  modifier: Modifier = Modifier,
) {
  val textColor = MaterialTheme.colorScheme.onBackground
  Column(
    modifier = modifier
      .fillMaxWidth()
      .background(ThemeColors.headerSurface),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The spacer takes the status bar inset's height, so the header background extends behind the
    // status bar while the buttons sit below it.
    Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 2.dp, top = 4.dp, end = 4.dp, bottom = 6.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      IconButton(
        onClick = onBack,
        modifier = Modifier.size(48.dp),
        content = {
          Icon(
            imageVector = Icons.Outlined.ArrowBack,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onBackground,
          )
        },
      )
      // weight(1f) gives the title all the width left after the two fixed 48 dp buttons, which
      // pushes the refresh button to the end of the row.
      Text(
        text = stringResource(R.string.install_guide_title),
        modifier = Modifier.weight(1f),
        color = textColor,
        style = AppTypography.headlineStyle,
      )
      // Refreshing is disabled while a refresh is already running
      IconButton(
        onClick = onRefresh,
        modifier = Modifier.size(48.dp),
        enabled = !isRefreshing,
        content = {
          Icon(
            imageVector = Icons.Outlined.Refresh,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onBackground,
          )
        },
      )
    }
    HorizontalDivider(
      thickness = 1.dp,
      color = MaterialTheme.colorScheme.outlineVariant,
    )
  }
}

/**
 * Shows a generic message and a retry button centered in the space below the top bar; it takes no
 * error value, so no error details are shown.
 */
@Composable
fun InstallGuideErrorState(
  onRetry: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier
      .fillMaxSize()
      .padding(SpacingDp.screenPadding),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
      text = stringResource(R.string.home_status_error),
      color = MaterialTheme.colorScheme.onBackground,
      style = MaterialTheme.typography.bodyLarge,
    )
    Spacer(Modifier.height(12.dp))
    TextButton(
      onClick = onRetry,
      content = { Text(text = stringResource(R.string.action_retry)) },
    )
  }
}

@Composable
fun InstallGuideContent(
  guide: InstallGuide,
  modifier: Modifier = Modifier,
) {
  // The scroll position survives recomposition. When the body switches to loading or error and
  // back, this composable leaves composition and the position restarts at the top.
  val scroll = rememberScrollState()
  // verticalScroll comes before padding, so the padding is part of the scrolled content and moves
  // with it instead of staying fixed at the edges.
  Column(
    modifier = modifier
      .fillMaxSize()
      .verticalScroll(scroll)
      .padding(horizontal = SpacingDp.screenPadding)
      .padding(top = 12.dp, bottom = 28.dp),
    verticalArrangement = Arrangement.spacedBy(14.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    GuideParagraph(text = guide.intro)
    guide.sections.forEach { section ->
      InstallGuideSectionCard(section = section)
    }
    // Images always come after every section, and an empty list adds nothing.
    guide.imageUrls.forEach { url ->
      GuideImage(url = url)
    }
  }
}

@Composable
fun InstallGuideSectionCard(
  section: InstallGuideSection,
  modifier: Modifier = Modifier,
) {
  GlassSurface(
    modifier = modifier.fillMaxWidth(),
  ) {
    Column(
      modifier = Modifier.padding(14.dp),
      verticalArrangement = Arrangement.spacedBy(10.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      // A null title emits no child, so spacedBy reserves no gap for it.
      section.title?.let { title ->
        Text(
          text = title,
          color = MaterialTheme.colorScheme.primary,
          style = AppTypography.titleStyle,
        )
      }
      if (section.paragraphs.isNotEmpty()) {
        section.paragraphs.forEach { p ->
          Text(
            text = p,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyLarge,
          )
        }
      }
      // Steps form one nested child, so the outer spacing applies once before the group and the
      // inner 10 dp spacing applies between steps.
      if (section.steps.isNotEmpty()) {
        Column(
          verticalArrangement = Arrangement.spacedBy(10.dp),
          horizontalAlignment = Alignment.Start,
        ) {
          // Numbers are 1-based from the index and restart in each section, so the third step
          // (index 2) shows 3.
          section.steps.forEachIndexed { index, step ->
            InstallGuideStepRow(stepNumber = index + 1, text = step)
          }
        }
      }
    }
  }
}

@Composable
fun InstallGuideStepRow(
  stepNumber: Int,
  text: String,
  modifier: Modifier = Modifier,
) {
  // Alignment.Top keeps the badge level with the first line when a step's text wraps onto several
  // lines.
  Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(12.dp),
    verticalAlignment = Alignment.Top,
  ) {
    // Round badge with the step number
    Box(
      modifier = Modifier
        .size(26.dp)
        .clip(CircleShape)
        .background(ThemeColors.primary.copy(alpha = 0.18f)),
      contentAlignment = Alignment.Center,
    ) {
      Text(
        text = stepNumber.toString(),
        color = ThemeColors.primary,
        style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
      )
    }
    // weight(1f) lets the text wrap within the width left after the 26 dp badge and the 12 dp gap.
    Text(
      text = text,
      modifier = Modifier.weight(1f),
      color = MaterialTheme.colorScheme.onBackground,
      style = MaterialTheme.typography.bodyLarge,
    )
  }
}

@Composable
fun GuideParagraph(text: String, modifier: Modifier = Modifier) {
  // fillMaxWidth makes the paragraph span the column, matching the width of the cards and images.
  Text(
    text = text,
    modifier = modifier.fillMaxWidth(),
    color = MaterialTheme.colorScheme.onBackground,
    style = MaterialTheme.typography.bodyLarge,
  )
}

@Composable
fun GuideImage(url: String, modifier: Modifier = Modifier) {
  val context = LocalContext.current
  // The URL is used as both the memory and the disk cache key. The request is rebuilt on every
  // recomposition of this composable.
  val imageRequest =
    ImageRequest.Builder(context).data(url).crossfade(true).memoryCacheKey(url).diskCacheKey(url)
      .build()
  val shape = RoundedCornerShape(12.dp)

  // aspectRatio fixes the height from the width before loading, so a 360 dp wide column gives a
  // 202.5 dp tall box. Crop fills it and cuts off what does not fit. Clip comes before background,
  // so the surfaceContainer fill is rounded too, and it shows while the image loads or if loading
  // fails.
  SubcomposeAsyncImage(
    model = imageRequest,
    contentDescription = null,
    modifier = modifier
      .fillMaxWidth()
      .aspectRatio(16f / 9f)
      .clip(shape)
      .background(MaterialTheme.colorScheme.surfaceContainer),
    contentScale = ContentScale.Crop,
  )
}
