/*
 * When enabled and the slot's adState is null, suspends on the delegate's awaitNativeAd and stores
 * its result there.
 */
package app.ui.compose

import app.ads.RegionalAdManager

internal suspend fun DelayedStateUpdater(
    enabled: Boolean,
    stateHolder: NativeAdSlot,
    provider: RegionalAdManager
) {
    if (enabled) {
        if (stateHolder.adState.value == null) {
            val adProvider = provider.delegate.awaitNativeAd(45_000L)
            stateHolder.adState.value = adProvider
        }
    }
}
