/*
 * Persists the dark mode flag in the appearance DataStore under DARK_MODE_KEY, suspending until
 * the edit is written.
 */
package presentation.more

import com.miui.xiaomi.themess.presentation.more.MoreViewModel
import androidx.datastore.preferences.core.edit
import app.theme.cache.DarkModePreferences as AppearancePreferences

internal suspend fun darkModeUpdater(model: MoreViewModel, value: Boolean) {
    model.appearancePreferences
        .dataStore
        .edit { prefs -> prefs[AppearancePreferences.DARK_MODE_KEY] = value }
}
