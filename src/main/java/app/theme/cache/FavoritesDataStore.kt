/*
 * Gives every Context one shared Preferences DataStore, stored in a file named favorites and
 * created lazily by the delegate.
 */
package app.theme.cache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.favoritesDataStore: DataStore<Preferences> by preferencesDataStore(
    "favorites"
)
