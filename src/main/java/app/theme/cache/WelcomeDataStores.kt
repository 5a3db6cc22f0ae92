/*
 * Gives every Context one shared DataStore, backed by the welcome preferences file.
 */
package app.theme.cache

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.welcomeDataStore by preferencesDataStore(name = "welcome")
