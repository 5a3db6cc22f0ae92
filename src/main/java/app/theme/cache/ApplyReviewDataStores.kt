/*
 * Gives every Context one shared DataStore, backed by the apply_review preferences file.
 */
package app.theme.cache

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.applyReviewDataStore by preferencesDataStore(name = "apply_review")
