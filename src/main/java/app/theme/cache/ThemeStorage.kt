/*
 * Defines the theme_storage preferences DataStore that ThemeFolderSettings uses.
 */
package app.theme.cache

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.themeStorageDataStore by preferencesDataStore(name = "theme_storage")
