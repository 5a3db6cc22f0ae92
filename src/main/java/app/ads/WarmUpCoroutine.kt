package app.ads

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the pro status flow; the block returns true once a purchase is seen, and only then are
 * ads disabled and every cached format cleared.
 */
class WarmUpCoroutine(private val manager: AdManager3) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Q5.s_2.i(manager.proStatusStore.flow) { s ->
            if (s === ProStatus.PURCHASED) {
                manager.adsEnabled = false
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
