/*
 * Stores the chosen themes folder URI as a string in the theme_storage DataStore, and exposes that
 * store's data through folderUriFlow.
 */
package app.theme.cache

import android.content.Context
import app.billing.ProStatusFlow
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

class ThemeFolderSettings(context: Context) {
    val dataStore = context.themeStorageDataStore

    val folderUriFlow: ProStatusFlow = ProStatusFlow(dataStore.data, 3)

    /**
     * Overwrites any URI saved before.
     */
    suspend fun saveFolderUri(uri: String) {
        dataStore.edit { it[THEMES_FOLDER_URI_KEY] = uri }
    }

    companion object {
        val THEMES_FOLDER_URI_KEY = stringPreferencesKey("themes_folder_uri")
    }
}
