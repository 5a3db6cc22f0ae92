/*
 * Gives every Context one shared Preferences DataStore, stored in a file named install_guide.
 */
package app.theme.cache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.installGuideDataStore: DataStore<Preferences> by preferencesDataStore(
    "install_guide"
)
