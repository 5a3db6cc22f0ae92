package presentation.more

import androidx.datastore.preferences.core.edit
import settings.AppearancePreferences

/**
 * Writes the flag into the DataStore; the edit suspends until the value is persisted.
 */
internal suspend fun darkModeUpdater(model: MoreViewModel, value: Boolean) {
    model.appearancePreferences
        .dataStore
        .edit { prefs -> prefs[AppearancePreferences.DARK_MODE] = value }
}
