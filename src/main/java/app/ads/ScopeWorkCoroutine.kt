/*
 * Keeps the manager reacting to pro-status changes, and collectLatest cancels an unfinished
 * collector run when a newer value arrives.
 */
package app.ads

import kotlinx.coroutines.flow.collectLatest

class ScopeWorkCoroutine(
    private val processor: AdMobAdManager
) {
    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        processor.proStatusStore.isPro.collectLatest(SubscriptionCollector(processor, null) as suspend (Boolean) -> Unit)
    }
}
