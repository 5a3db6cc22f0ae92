/*
 * Waits in a coroutine for an activity to reach RESUMED before running an action, by polling its
 * lifecycle.
 */
package app.ads

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LifecycleWaitCoroutine(
    private val owner: ComponentActivity,
    private val action: () -> Unit,
    private val onAbort: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var checks = 0

        // Polls up to 100 times, 50 ms apart, for the owner to reach RESUMED.
        while (
            owner.lifecycle.currentState < Lifecycle.State.RESUMED &&
            checks < 100
        ) {
            delay(50)
            checks++
        }

        // Waiting is capped at about 5 s (100 × 50 ms); once resumed, the action goes through
        // postWhenVisible with onAbort and 350L, otherwise it runs directly without that step.
        if (owner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
            YandexAdManager.postWhenVisible(
                owner,
                action,
                onAbort,
                350L
            )
        } else {
            action()
        }
    }
}
