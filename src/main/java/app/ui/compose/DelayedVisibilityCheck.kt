package app.ui.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.ads.RegionalAdManager

// Polls every 400 ms for up to 20 s until the checker reports ready.
internal suspend fun DelayedVisibilityCheck(checker: RegionalAdManager, visible: MutableState<Boolean>) {
    // Returns at once if already visible, so repeated calls never restart the polling.
    if (visible.value) return
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline) {
        if (checker.delegate.isEnabled()) {
            visible.value = true
            return
        }
        // 20 000 ms at 400 ms per wait gives at most about 50 checks.
        delay(400)
    }
}
