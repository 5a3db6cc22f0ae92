@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing

import androidx.datastore.preferences.core.Preferences
import app.theme.cache.DarkModePreferences
import app.theme.cache.LanguageCodeStore
import app.theme.cache.ThemeFolderSettings
import app.theme.cache.WelcomePreferences
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.core.Final as Z
import androidx.datastore.core.Data as c_2
import androidx.datastore.core.ReadException as m0_2
import androidx.datastore.core.State as v0_2
import androidx.datastore.core.UnInitialized as w0_2
import androidx.datastore.core.NoValueDataState

class MappingCollector<T>(
    private val upstream: FlowCollector<T>,
    private val kind: Int
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        when (kind) {
            0 -> {
                val prefs = value as Preferences
                upstream.emit((prefs[ProStatusStore.proKey] ?: false) as T)
            }
            1 -> {
                val prefs = value as Preferences
                upstream.emit((prefs[DarkModePreferences.DARK_MODE_KEY] ?: false) as T)
            }
            2 -> {
                val prefs = value as Preferences
                upstream.emit((prefs[LanguageCodeStore.languageCodeKey] ?: "en") as T)
            }
            3 -> {
                val prefs = value as Preferences
                upstream.emit(prefs[ThemeFolderSettings.THEMES_FOLDER_URI_KEY] as T)
            }
            4 -> {
                val prefs = value as Preferences
                upstream.emit((prefs[WelcomePreferences.WELCOME_COMPLETED] ?: false) as T)
            }
            5 -> {
                if (value != null) {
                    upstream.emit(value)
                }
            }
            else -> {
                when (val state = value as v0_2<T>) {
                    is m0_2 -> throw state.readException
                    is Z, is w0_2, is NoValueDataState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    is c_2 -> upstream.emit(state.value)
                }
            }
        }
    }
}
