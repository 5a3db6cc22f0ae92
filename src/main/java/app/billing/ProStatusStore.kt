package app.billing

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class ProStatusStore(context: Context) {
    val dataStore: DataStore<Preferences> = context.proDataStore
    val proFlow: ProStatusFlow = ProStatusFlow(dataStore.data, 0)

    companion object {
        val proKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_pro")
    }
}
