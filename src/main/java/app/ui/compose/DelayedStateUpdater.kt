package app.ui.compose

import app.ads.AdManager2

internal suspend fun DelayedStateUpdater(
    enabled: Boolean,
    stateHolder: NativeAdSlot,
    provider: AdManager2
) {
    if (enabled) {
        // Waits at most 45 seconds, and only while no provider is stored yet, so repeated runs
        // skip the wait.
        if (stateHolder.adState.value == null) {
            val adProvider = provider.delegate.awaitInitialization(45_000L)
            stateHolder.adState.value = adProvider
        }
    }
}
