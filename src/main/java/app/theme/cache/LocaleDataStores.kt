package app.theme.cache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** DataStore that holds the app locale, kept apart from the other preferences. */
public val Context.localeDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_locale")
