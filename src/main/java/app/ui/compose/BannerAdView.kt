/*
 * Shows an ad slot in Compose to users who are not pro. HostedAdView reads the pro flag and the ad
 * manager through Hilt entry points, and shows a faint rounded placeholder while ads are disabled.
 * Otherwise it asks the manager for a banner or native container and hosts that container's
 * Android view. When the container is replaced or leaves composition, it is detached from the
 * manager and then dismissed.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.di.AdManagerEntryPoint
import app.di.ProStatusEntryPoint
import dagger.hilt.android.EntryPointAccessors

@Composable
fun BannerAdView(modifier: Modifier = Modifier) {
    // The width is read from the current configuration, so a new screen width changes a remember
    // key below and builds a new banner.
    HostedAdView(
        modifier = modifier,
        adUnitId = "ca-app-pub-0000000000000000/0000000000",
        widthDp = LocalConfiguration.current.screenWidthDp,
        nativeAd = false
    )
}

@Composable
fun HostedAdView(
    adUnitId: String,
    widthDp: Int,
    nativeAd: Boolean,
    modifier: Modifier
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current
    
    // 1. Pro Check
    val proStore = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, ProStatusEntryPoint::class.java).proStatusStore()
    }
    val isPro by proStore.isPro.collectAsStateWithLifecycle()
    // Pro users get nothing, not even the placeholder.
    if (isPro) return

    // 2. Ad Manager
    val adManager = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, AdManagerEntryPoint::class.java).adManager()
    }

    // This holds the manager's current answer so the first frame is already right, and the effect
    // below is the only code here that is handed this state.
    val isAdEnabled = remember { mutableStateOf(adManager.isEnabled()) }
    
    // 3. LOAD EFFECT
    LaunchedEffect(adManager) {
        // Keyed on the manager, so this runs once per manager instance and is cancelled when this
        // composable leaves composition.
        DelayedVisibilityCheck(adManager, isAdEnabled)
    }

    if (!isAdEnabled.value) {
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceContainer.copy(alpha = 0.35f))
        )
        // Returning here means no ad container is created while ads are disabled.
        return
    }

    // 4. Create Ad
    val adContainer = remember(adManager, adUnitId, widthDp, nativeAd) {
        // The keys include widthDp even though the native branch ignores it, so a width change
        // rebuilds either kind.
        if (nativeAd) adManager.createNativeAd(context, adUnitId)
        else adManager.createBanner(context, adUnitId, widthDp)
    }

    DisposableEffect(lifecycle, adContainer) {
        onDispose {
            // The manager drops pending retries for this banner before it is destroyed.
            adManager.detachBanner(adContainer)
            // Dismissal runs only after the manager has let go of the container.
            adContainer.onDismissed.invoke()
        }
    }

    // Keyed on the container, so a new container's view replaces the destroyed one on screen.
    key(adContainer) {
        // The factory runs once per key, and update is empty because the view is never
        // reconfigured from here.
        AndroidView(
            modifier = modifier,
            factory = { adContainer.view },
            update = {}
        )
    }
}

internal val AdWidth = 300.dp
internal val AdHeight = 250.dp

@Composable
fun MediumRectangleAdView(modifier: Modifier = Modifier, adUnitId: String) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        HostedAdView(
            modifier = Modifier
                .width(AdWidth)
                .height(AdHeight),
            adUnitId = adUnitId,
            widthDp = 300,
            nativeAd = true
        )
    }
}
