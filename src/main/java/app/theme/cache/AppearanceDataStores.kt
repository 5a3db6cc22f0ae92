/*
 * Gives every Context one shared DataStore, backed by the app_appearance preferences file.
 */
package app.theme.cache

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.appearanceDataStore by preferencesDataStore(name = "app_appearance")
