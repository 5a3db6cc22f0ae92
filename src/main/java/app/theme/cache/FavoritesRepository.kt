/*
 * Keeps the favourite themes as one JSON array of snapshots under a single preferences key. Every
 * read parses the whole array again. Writes go through ToggleFavoriteAction inside a DataStore
 * edit, which rewrites the whole array, so list order is the stored order.
 */
package app.theme.cache

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.miui.xiaomi.themess.data.local.FavoriteThemeSnapshot
import com.miui.xiaomi.themess.domain.model.Theme
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class FavoritesRepository(context: Context, moshi: Moshi)
{
    companion object
    {
        val favoritesKey: Preferences.Key<String> = stringPreferencesKey("favorites_json")
    }

    val adapter: JsonAdapter<List<FavoriteThemeSnapshot>>
    val dataStore: DataStore<Preferences>

    init
    {
        this.dataStore = context.favoritesDataStore
        val newParameterizedType =
            Types.newParameterizedType(MutableList::class.java, FavoriteThemeSnapshot::class.java)

        this.adapter = moshi.adapter(newParameterizedType)
    }

    fun parseFavorites(stored: String?): List<FavoriteThemeSnapshot>
    {
        // A missing or blank value means there are no favourites yet. Malformed JSON is not caught
        // here, so the Moshi exception reaches the caller.
        if (stored == null || stored.isBlank())
        {
            return emptyList()
        }
        else
        {
            return adapter.fromJson(stored) ?: emptyList()
        }
    }

    suspend fun findFavorite(id: String): Theme?
    {
        val preferences = dataStore.data.first()
        // Reads one current snapshot instead of observing the store. The first entry with the id
        // wins, and an unknown id gives null.
        return parseFavorites(preferences[favoritesKey]).firstOrNull { it.id == id }?.toTheme()
    }



    /** The favourites by theme id, newest first in the stored order. */
    val favoriteEntries: Flow<Map<String, FavoriteThemeSnapshot>>
        get() = dataStore.data.map { preferences -> parseFavorites(preferences[favoritesKey]).associateBy { it.id } }

    /** Adds the theme to the favourites, or removes it when it is there already. */
    suspend fun toggleFavorites(theme: Theme)
    {
        // The action reads and writes the MutablePreferences of this edit, so the
        // read-modify-write runs as one DataStore transaction.
        dataStore.edit { ToggleFavoriteAction(this, theme).invoke(it) }
    }
}
