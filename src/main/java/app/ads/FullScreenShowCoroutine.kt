package app.ads

import androidx.activity.ComponentActivity
import android.util.Log
import androidx.lifecycle.Lifecycle

/**
 * Waits (bounded) for the owner to reach RESUMED before presenting a fullscreen ad,
 * then delegates to [AdMobAdManager.showAfterDelay].
 */
internal class FullScreenShowCoroutine(
    private val owner: ComponentActivity,
    private val onShow: () -> Unit,
    private val onSkip: () -> Unit,
) {
    // Bounded wait: poll every 50 ms until RESUMED or total timeout.
    suspend operator fun invoke() {
        // Worst case is 5_000 / 50 = 100 polls; the loop stops early as soon as the state reaches
        // RESUMED.
        val timeoutMs = 5_000L
        val intervalMs = 50L
        var elapsed = 0L
        while (owner.lifecycle.currentState < Lifecycle.State.RESUMED && elapsed < timeoutMs) {
            kotlinx.coroutines.delay(intervalMs)
            elapsed += intervalMs
        }
        // The state is read again because the loop may have ended by timeout rather than by
        // reaching RESUMED.
        if (owner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
            AdMobAdManager.showAfterDelay(owner, onSkip, onShow, true)
        } else {
            // Timed out waiting for RESUMED: the ad is skipped.
            Log.w("AdManager", "Skip fullscreen ad: timed out waiting for RESUMED (state=${owner.lifecycle.currentState})")
            onSkip()
        }
    }
}
