package app.ui.compose

import app.ads.AdManager2

private suspend fun DelayedStateUpdater(
    enabled: Boolean,
    stateHolder: RememberedBoolean,
    provider: AdManager2
) {
    if (enabled) {
        // Waits at most 45 seconds, and only while no provider is stored yet, so repeated runs
        // skip the wait.
        if (stateHolder.providerState.value == null) {
            val adProvider = provider.delegate.awaitInitialization(45_000L)
            stateHolder.providerState.value = adProvider
        }
    }
}
