/*
 * Wraps the shared appearance DataStore's data stream in a ProStatusFlow and defines the dark_mode
 * boolean key stored there.
 */
package app.theme.cache

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.billing.ProStatusFlow

class DarkModePreferences(context: Context) {

    companion object {
        val DARK_MODE_KEY = booleanPreferencesKey("dark_mode")
    }

    val dataStore = context.appearanceDataStore

    val darkModeFlow: ProStatusFlow = ProStatusFlow(dataStore.data, 1)
}
