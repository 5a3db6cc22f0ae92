/*
 * Shows a native ad in Compose and manages the slot that holds it. rememberNativeAdSlot gets the
 * Pro status store and RegionalAdManager from the Hilt application graph and keeps one
 * NativeAdSlot per composition. It starts DelayedStateUpdater whenever the show decision changes
 * and releases the slot when it leaves composition. NativeAdCard reads the slot's adState and
 * draws a placeholder while it is null, otherwise a view built by the provider.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import dagger.hilt.android.EntryPointAccessors
import app.ads.RegionalAdManager
import app.di.AdManagerEntryPoint
import app.di.ProStatusEntryPoint

/** Height of the placeholder tile and minimum height of the loaded native ad. */
private val NativeAdContentHeight = 168.dp

@Composable
fun NativeAdCard(
    slot: NativeAdSlot?,
    modifier: Modifier = Modifier,
) {
    // A null slot, as returned when ads are off, draws nothing at all.
    if (slot == null) return
    val view = slot.adState.value
    // Reading adState here subscribes this composable, so it recomposes when a provider arrives.
    if (view == null) {
        Box(
            modifier
                .fillMaxWidth()
                .height(NativeAdContentHeight)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceContainer.copy(alpha = 0.35f)),
        )
        return
    }
    // The factory runs when the view enters composition and update is empty, so the view comes
    // from the provider read then.
    AndroidView(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = NativeAdContentHeight),
        factory = { ctx -> view.createView(ctx) },
        update = {},
    )
}

/**
 * Remembers a native ad slot for this composition. Returns null when [enabled] is false or the
 * user has Pro.
 */
@Composable
fun rememberNativeAdSlot(enabled: Boolean): NativeAdSlot? {
    val context = LocalContext.current
    // Remembered so the entry point lookup happens once, not on every recomposition.
    val proStatusStore = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, ProStatusEntryPoint::class.java)
            .proStatusStore()
    }
    // Recomposes when Pro status changes, which flips showAds.
    val isPro by proStatusStore.isPro.collectAsState()
    val adManager: RegionalAdManager = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, AdManagerEntryPoint::class.java)
            .adManager()
    }
    val showAds = enabled && !isPro
    // The same slot survives showAds toggling, so a hidden slot can be shown again.
    val slot = remember { NativeAdSlot() }
    // Keyed on a slot that never changes, so release runs only when this composable leaves
    // composition.
    DisposableEffect(slot) {
        onDispose { adManager.releaseNativeAd(slot) }
    }
    // Restarts, cancelling the previous run, each time showAds changes.
    LaunchedEffect(showAds) {
        DelayedStateUpdater(showAds, slot, adManager)
    }
    return if (showAds) slot else null
}
