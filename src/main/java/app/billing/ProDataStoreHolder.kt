package app.billing

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate gives one preferences DataStore, named pro_status, for each process, reached
 * through this Context extension.
 */
val Context.proDataStore: DataStore<Preferences> by preferencesDataStore(name = "pro_status")
