/*
 * Shows the detail screen for one theme. It renders the view model's loading, error or success
 * state, and it turns the view model's one-off events into dialogs, a folder picker, an
 * interstitial ad, image saving, share and link intents, and snackbars. Most flows are a round
 * trip: the model emits an event, the screen shows some UI, and the user's answer goes back
 * through a model callback such as onApplyConfirmed, onDeleteDismissed or onPaywallDismissed.
 * ThemeDetailScreen alone holds the dialog and paywall flags as remembered state.
 * ThemeDetailContent, ThemeMetaStrip, the buttons and MetaRow receive only data and callbacks.
 */
package app.theme.detail

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.domain.model.Theme
import com.miui.xiaomi.themess.domain.model.ThemeMetaData
import themedetail.ApplyError
import themedetail.ApplySuccess
import themedetail.ThemeDetailEvent
import themedetail.UiEvent
import android.content.Intent
import android.net.Uri
import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel

import dagger.hilt.android.EntryPointAccessors

import app.ads.findActivity
import app.di.AdManagerEntryPoint
import app.ui.compose.GlassSurface
import app.ui.compose.MediumRectangleAdView
import app.ui.compose.RelatedThemesRow
import app.result.Error as ErrorResult
import app.result.Loading as LoadingResult
import app.result.Success as SuccessResult
import ui.theme.ThemeColors
import ui.theme.SpacingDp
import paywall.PaywallScreen
import paywall.PaywallState

/**
 * Connects the view model to the UI and passes onBack, onThemeClick and onInstall through
 * untouched to the action bar and the content. By default, model comes from hiltViewModel, so it
 * is scoped to the hosting navigation entry and not to this composable.
 */
@Composable
public fun ThemeDetailScreen(
    onBack: () -> Unit,
    onThemeClick: (Theme) -> Unit,
    onInstall: () -> Unit,
    modifier: Modifier = Modifier,
    model: ThemeDetailViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on each emission of uiStateFlow. The value is then
    // matched against the three result types further down.
    val uiState by model.uiStateFlow.collectAsState()
    // The host is remembered, so one instance lasts across recompositions. Snackbars requested
    // from the event collector queue on it.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // Composables cannot receive constructor injection, so the image store comes from a Hilt entry
    // point on the application context. The remember call makes the lookup happen once per
    // composition and not on every recomposition.
    val imageStore =
        remember {
            EntryPointAccessors
                .fromApplication(context.applicationContext, ImageStoreEntryPoint::class.java)
                .imageStore()
        }
    // The ad manager is fetched the same way as the image store and is used only for the ShowAd
    // event.
    val adManager =
        remember {
            EntryPointAccessors
                .fromApplication(context.applicationContext, AdManagerEntryPoint::class.java)
                .adManager()
        }
    // These flags use plain remember, not rememberSaveable, so an open dialog is lost when the
    // activity is recreated. The event that opened it is not replayed by this code.
    var showFolderDialog by remember { mutableStateOf(false) }
    var showApplyConfirm by remember { mutableStateOf(false) }
    var showPaywall by remember { mutableStateOf(false) }
    var showDeleteConfirm by remember { mutableStateOf(false) }
    var awaitingFolderPick by remember { mutableStateOf(false) }
    // The tree picker returns the chosen folder's Uri, or null when the user backs out. The result
    // goes to onFolderSelected unchanged, so the model must handle the null case. The launcher is
    // registered during composition, and launch is only called later from the effect.
    val folderPicker =
        rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
            awaitingFolderPick = false
            model.onFolderSelected(context, uri)
        }
    // Reacts to one-off events of the view model while the screen is shown.
    LaunchedEffect(model) {
        // The effect is keyed on model, so collection restarts only when a different model
        // instance is supplied. Events are handled one at a time. showSnackbar suspends until its
        // snackbar is gone, so any events emitted meanwhile wait until the snackbar closes.
        model.eventFlowWrapper.collect { event ->
            when (event) {
                is ThemeDetailEvent.ShowMessage -> snackbarHostState.showSnackbar(event.message)
                ThemeDetailEvent.RequestFolderAccess -> showFolderDialog = true
                // PickFolder passes null as the starting location, which leaves the system picker
                // at its default folder. LaunchFolderPicker passes the event's initialUri instead.
                ThemeDetailEvent.PickFolder -> {
                    awaitingFolderPick = true
                    folderPicker.launch(null)
                }
                ThemeDetailEvent.ConfirmApply -> showApplyConfirm = true
                ThemeDetailEvent.ConfirmDelete -> showDeleteConfirm = true
                ThemeDetailEvent.ShowPaywall -> showPaywall = true
                // The model's follow-up work resumes only through the flushPendingEvent callback
                // that is handed to showInterstitial.
                ThemeDetailEvent.ShowAd -> adManager.showInterstitial(context) { model.flushPendingEvent() }
                is ThemeDetailEvent.SaveImage -> imageStore.save(context, event.url)
                // findActivity can return null, for example when the context is not backed by an
                // activity. In that case the review request is silently skipped.
                ThemeDetailEvent.ShowReviewRequest -> context.findActivity()?.let(imageStore::requestReview)
                is LaunchFolderPicker -> folderPicker.launch(event.initialUri)
                is ShareTheme -> context.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, event.title)
                            .putExtra(Intent.EXTRA_TEXT, event.message),
                        context.getString(R.string.share_theme_chooser),
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                is OpenExternalLink -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                is UiEvent -> when (val step = event.event) {
                    is ApplySuccess -> snackbarHostState.showSnackbar(context.getString(R.string.theme_import_success, step.fileName))
                    is ApplyError -> snackbarHostState.showSnackbar(step.message)
                    else -> Unit
                }
            }
        }
    }
    // OK hides the dialog before calling onApplyConfirmed. Cancel and outside taps only hide it,
    // and the model is not told.
    if (showApplyConfirm) {
        AlertDialog(
            onDismissRequest = { showApplyConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    showApplyConfirm = false
                    model.onApplyConfirmed()
                }) { Text(text = stringResource(id = android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showApplyConfirm = false }) {
                    Text(text = stringResource(id = android.R.string.cancel))
                }
            },
            title = { Text(text = "Apply theme") },
            text = { Text(text = "Apply this theme now?") }
        )
    }
    // Every way out of this dialog reports to the model. Confirm calls onDeleteConfirmed, while
    // the second button and an outside tap both call onDeleteDismissed.
    if (showDeleteConfirm) {
        AlertDialog(
            onDismissRequest = {
                showDeleteConfirm = false
                model.onDeleteDismissed()
            },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteConfirm = false
                    model.onDeleteConfirmed()
                }) { Text(text = "Delete") }
            },
            dismissButton = {
                TextButton(onClick = {
                    showDeleteConfirm = false
                    model.onDeleteDismissed()
                }) { Text(text = "Apply") }
            },
            title = { Text(text = "Delete theme") },
            text = { Text(text = "Delete the previously downloaded theme file?") }
        )
    }
    // Only the confirm button notifies the model, through onFolderAccessConfirmed. Dismissing just
    // hides the dialog.
    if (showFolderDialog) {
        FolderAccessDialog(
            onDismiss = { showFolderDialog = false },
            onConfirm = {
                showFolderDialog = false
                model.onFolderAccessConfirmed()
            }
        )
    }
    // theme is null and isFavorite is false while the state is loading or failed. The action bar
    // then shows an empty title and no action buttons.
    val theme = (uiState as? SuccessResult)?.data?.theme
    val isFavorite = (uiState as? SuccessResult)?.data?.isFavorite == true
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // hasTheme is true only when the success state holds non-null data. It decides whether
            // the share and favorite buttons appear.
            ThemeDetailActionBar(
                title = theme?.title.orEmpty(),
                isFavorite = isFavorite,
                hasTheme = (uiState as? SuccessResult)?.data != null,
                onBack = onBack,
                onShare = model::onShareClicked,
                onToggleFavorite = model::toggleFavorite
            )
            when (val state = uiState) {
                is LoadingResult -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                    }
                }

                is ErrorResult -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(SpacingDp.screenPadding),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = state.message,
                            textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge)
                        Spacer(modifier = Modifier.height(16.dp))
                        // Retry calls loadTheme directly. The resulting loading or success state
                        // reaches this screen through uiStateFlow.
                        Button(onClick = model::loadTheme) { Text(text = "Retry") }
                    }
                }

                is SuccessResult -> {
                    // The apply button is wired to onDownloadClicked, so tapping it starts the
                    // model's download path. While uiData.isDownloading is true, the button shows
                    // a spinner instead of its label.
                    ThemeDetailContent(
                        uiData = state.data,
                        onApply = model::onDownloadClicked,
                        onInstall = onInstall,
                        onThemeClick = onThemeClick,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
        // The snackbar host comes after the Column in the Box, so it draws above the content.
        // Navigation bar insets keep it clear of the system bar.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(bottom = 16.dp)
        )
        // The paywall is the last child of the Box, so it covers the whole screen, action bar
        // included. Closing it both hides it and calls onPaywallDismissed.
        if (showPaywall) {
            PaywallScreen(
                variant = PaywallState.Apply,
                onClose = {
                    showPaywall = false
                    model.onPaywallDismissed()
                },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * Stateless top bar. Its background also fills the area behind the status bar, because the first
 * child is a spacer as tall as the status bar inset.
 */
@Composable
fun ThemeDetailActionBar(
    title: String,
    isFavorite: Boolean,
    hasTheme: Boolean,
    onBack: () -> Unit,
    onShare: () -> Unit,
    onToggleFavorite: () -> Unit,
    modifier: Modifier = Modifier
) {
    val barBg = ThemeColors.headerSurface
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(barBg)
    ) {
        Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 2.dp, top = 4.dp, end = 4.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            IconButton(
                onClick = onBack,
                modifier = Modifier.size(48.dp)
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null
                )
            }
            // weight(1f) gives the title all leftover width, which keeps the icons at the trailing
            // edge. Long titles are cut to one line with an ellipsis.
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.15.sp
                ),
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 4.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            if (hasTheme) {
                IconButton(
                    onClick = onShare,
                    modifier = Modifier.size(48.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Share,
                        contentDescription = null
                    )
                }
                IconButton(
                    onClick = onToggleFavorite,
                    modifier = Modifier.size(48.dp)
                ) {
                    Icon(
                        imageVector = if (isFavorite) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
                        contentDescription = null
                    )
                }
            } else {
                // Without a theme, one 48dp spacer stands in for the two action buttons and
                // balances the 48dp back button on the left.
                Spacer(modifier = Modifier.size(48.dp))
            }
        }
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }
}

/**
 * Scrollable body of the success state. verticalScroll comes before padding, so the horizontal
 * padding applies inside the scrolled content.
 */
@Composable
fun ThemeDetailContent(
    uiData: ThemeDetailUiData,
    onApply: () -> Unit,
    onInstall: () -> Unit,
    onThemeClick: (Theme) -> Unit,
    modifier: Modifier = Modifier
) {
    val theme = uiData.theme
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = SpacingDp.screenHorizontal),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Modifier order matters here. The 16:9 ratio uses the width left after padding, and clip
        // comes before background so the placeholder fill gets rounded corners. For example, a
        // 320dp width gives a 180dp tall image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 4.dp)
                .aspectRatio(16f / 9f)
                .clip(ImageShape)
                .background(MaterialTheme.colorScheme.surfaceContainer),
            contentAlignment = Alignment.TopStart
        ) {
            // The URL serves as both the memory and the disk cache key, so requests for the same
            // URL share cached entries. Crossfade fades the image in once it loads.
            val imageRequest = ImageRequest.Builder(context)
                .data(theme.featuredImageUrl)
                .crossfade(true)
                .memoryCacheKey(theme.featuredImageUrl)
                .diskCacheKey(theme.featuredImageUrl)
                .build()
            // A spinner shows while loading. There is no error slot, so a failed load leaves just
            // the surfaceContainer background.
            SubcomposeAsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                loading = { CircularProgressIndicator(modifier = Modifier.align(Alignment.Center)) },
                contentScale = ContentScale.Crop
            )
        }
        ThemeMetaStrip(metaData = theme.metaData)
        Spacer(modifier = Modifier.height(12.dp))
        MediumRectangleAdView(
            modifier = Modifier.fillMaxWidth(),
            adUnitId = "ca-app-pub-0000000000000000/0000000000"
        )
        Spacer(modifier = Modifier.height(12.dp))
        // isLoading turns off clicks and replaces the label with a spinner, so repeated taps
        // cannot start more downloads while one is running.
        ApplyThemeButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onApply,
            isLoading = uiData.isDownloading
        )
        HowToInstallButton(
            onClick = onInstall,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
        )
        // When there are no related themes, the whole section, heading included, is left out.
        if (uiData.relatedThemes.isNotEmpty()) {
            Text(
                text = stringResource(id = R.string.related_themes_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 18.dp, end = 0.dp, bottom = 10.dp),
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Medium),
                color = MaterialTheme.colorScheme.onBackground
            )
            RelatedThemesRow(
                themes = uiData.relatedThemes,
                onThemeClick = onThemeClick,
                modifier = Modifier.fillMaxWidth()
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Shows three label and value rows in a fixed order: file size, compatibility, download count. The
 * values are displayed exactly as ThemeMetaData supplies them.
 */
@Composable
fun ThemeMetaStrip(
    metaData: ThemeMetaData,
    modifier: Modifier = Modifier
) {
    val items =
        listOf(
            stringResource(id = R.string.theme_metadata_file_size) to metaData.fileSize,
            stringResource(id = R.string.theme_metadata_compatibility) to metaData.compatibility,
            stringResource(id = R.string.theme_metadata_download_count) to metaData.downloadCount
        )
    GlassSurface(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
    ) {
        Column {
            // Each Pair's first is the localized label and its second is the value text.
            items.forEach { meta -> MetaRow(label = meta.first, value = meta.second) }
        }
    }
}

/**
 * Secondary action button. clip comes before border, background and clickable, so the fill and the
 * ripple follow the 14dp rounded shape. padding comes last, so the padded area is also touchable.
 */
@Composable
private fun HowToInstallButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(14.dp)
    val borderColor = ThemeColors.glassBorder
    // Uses the theme's outline color at 70% opacity for the fill.
    val fillColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.7f)
    Row(
        modifier = modifier
            .clip(shape)
            .border(width = 1.dp, color = borderColor, shape = shape)
            .background(fillColor)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.HelpOutline,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = ThemeColors.textPrimary
        )
        Text( 
            text = stringResource(id = R.string.screen_theme_detail_install_guide_action),
            modifier = Modifier.padding(start = 10.dp),
            color = ThemeColors.textPrimary,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Medium)
        )
    }
}

/**
 * Main action button. shadow is applied before clip, so the shadow is drawn outside the clipped
 * rounded shape and stays visible. The gradient runs left to right through primary, accentVariant
 * and secondary.
 */
@Composable
private fun ApplyThemeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isLoading: Boolean = false
) {
    val shape = RoundedCornerShape(16.dp)
    val buttonGradient =
        Brush.horizontalGradient(
            listOf(
                ThemeColors.primary,
                ThemeColors.accentVariant,
                ThemeColors.secondary
            )
        )
    val gradientBase =
        modifier
            .shadow(
                elevation = 10.dp,
                shape = shape,
                ambientColor = ThemeColors.secondary.copy(alpha = 0.35f),
                spotColor = ThemeColors.primary.copy(alpha = 0.45f)
            ).clip(shape)
    // The translucent white border is drawn over the gradient's edge. clickable comes before the
    // vertical padding, so the whole 16dp-padded box responds to taps.
    Box(
        modifier = gradientBase
            .border(1.dp, Color.White.copy(alpha = 0.28f), shape)
            .background(buttonGradient)
            .clickable(enabled = !isLoading, onClick = onClick)
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                color = Color.White,
                strokeWidth = 3.dp,
                trackColor = Color.White.copy(alpha = 0.28f)
            )
        } else {
            Text(
                text = stringResource(id = R.string.screen_theme_detail_apply_action),
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.4.sp
                ),
                color = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}

/**
 * Stateless dialog. An outside tap and the Cancel button both call onDismiss, and the caller
 * decides what confirm does.
 */
@Composable
fun FolderAccessDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = stringResource(id = R.string.widget_resize_error_open_settings))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(id = android.R.string.cancel))
            }
        },
        title = { Text(text = "Folder access") },
        text = {
            Text(
                text =
                    "MIUI theme apply may require you to manually select " +
                        "Android/data/com.miui.themes/files/Download folder on the next screen."
            )
        }
    )
}

/**
 * Shows one label and value pair. The weights 0.9 and 1.1 split the inner width 45 to 55. For
 * example, a 328dp row minus 32dp of padding leaves about 133dp for the label and 163dp for the
 * value, and that 163dp includes the value's 12dp start gap.
 */
@Composable
private fun MetaRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(0.9f),
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Normal),
            color = ThemeColors.textSecondary
        )
        // The value is right-aligned and capped at two lines, with longer text ending in an
        // ellipsis.
        Text(
            text = value,
            modifier = Modifier
                .weight(1.1f)
                .padding(start = 12.dp),
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium),
            color = ThemeColors.textPrimary,
            textAlign = TextAlign.End,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Top-level constant used to clip the featured image, so the shape object is created once and not
 * on every recomposition.
 */
private val ImageShape = RoundedCornerShape(12.dp)
