package app.theme.cache

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey

/**
 * Tracks cumulative theme-apply count and signals when the in-app review
 * should appear.
 *
 * Trigger logic:
 * - First prompt: when count reaches [FIRST_APPLY_THRESHOLD].
 * - Subsequent prompts: every [REPEAT_APPLY_INTERVAL] applies after the
 *   first dialog (e.g. 3, 8, 13, 18 …).
 */
class ApplyCountPreferences(context: Context) {

    companion object {
        val APPLY_COUNT_KEY = intPreferencesKey("apply_count")
        /**
         * With a threshold of 3 and an interval of 5, prompts appear at counts 3, 8, 13 and so on.
         */
        private const val FIRST_APPLY_THRESHOLD = 3
        private const val REPEAT_APPLY_INTERVAL = 5
    }

    val dataStore = context.applyReviewDataStore

    /**
     * Increments the apply count by 1 and returns `true` when the in-app
     * review should be shown for this apply event.
     */
    suspend fun incrementApplyCount(): Boolean {
        // This must be captured inside edit, because the value is only known after the
        // transactional update commits.
        var shouldPrompt = false
        dataStore.edit { scope ->
            val current = (scope[APPLY_COUNT_KEY] ?: 0) + 1
            scope[APPLY_COUNT_KEY] = current
            // For example, a count of 13 gives (13 - 3) % 5 = 0, which prompts, while a count of
            // 12 gives 9 % 5 = 4, which does not. Counts below 3 never prompt.
            shouldPrompt = current == FIRST_APPLY_THRESHOLD ||
                (current > FIRST_APPLY_THRESHOLD &&
                    (current - FIRST_APPLY_THRESHOLD) % REPEAT_APPLY_INTERVAL == 0)
        }
        return shouldPrompt
    }
}
