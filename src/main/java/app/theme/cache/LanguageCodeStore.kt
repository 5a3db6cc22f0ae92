package app.theme.cache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LanguageCodeStore(context: Context)
{
    companion object
    {
        val languageCodeKey: Preferences.Key<String> = stringPreferencesKey("language_code")
    }

    val dataStore: DataStore<Preferences>

    internal val languageCodes: Flow<String?>

    init
    {
        // The store is obtained through a shared delegate instead of a new one, which keeps a
        // single DataStore per file.
        this.dataStore = context.localeDataStore
        // This emits null while no language code has been saved.
        languageCodes = dataStore.data.map { it[languageCodeKey] }
    }
}
