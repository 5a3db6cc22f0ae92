/*
 * Wraps the welcome DataStore's data stream in a ProStatusFlow and defines the welcome_completed
 * boolean key stored there.
 */
package app.theme.cache

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.billing.ProStatusFlow

class WelcomePreferences(context: Context) {

    companion object {
        val WELCOME_COMPLETED = booleanPreferencesKey("welcome_completed")
    }

    val dataStore = context.welcomeDataStore

    val welcomeFlow: ProStatusFlow = ProStatusFlow(dataStore.data, 4)
}
