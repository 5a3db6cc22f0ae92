/*
 * Suspends until isPro first emits true, then disables the manager and clears its four ad caches;
 * false values keep it waiting, and first throws if the flow ends without a true.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class WarmUpCoroutine(private val manager: YandexAdManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.proStatusStore.isPro.first { s ->
            if (s) {
                manager.enabled = false
                manager.clearInterstitial()
                manager.clearAppOpen()
                manager.clearRewarded()
                manager.clearNative()
                true
            } else {
                false
            }
        }
    }
}
