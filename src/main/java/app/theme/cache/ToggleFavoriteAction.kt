/*
 * Adds or removes one theme in the favourites JSON inside a DataStore edit, rewriting the whole
 * array each time.
 */
package app.theme.cache

import androidx.datastore.preferences.core.MutablePreferences
import com.miui.xiaomi.themess.data.local.FavoriteThemeSnapshot
import com.miui.xiaomi.themess.domain.model.Theme
import java.util.Locale

class ToggleFavoriteAction(private val repository: FavoritesRepository, private val theme: Theme)
{
    public suspend operator fun invoke(preferences: MutablePreferences)
    {
        val favorites = ArrayList<FavoriteThemeSnapshot>(repository.parseFavorites(preferences[FavoritesRepository.favoritesKey]))
        // Only the first entry with this id counts. Toggling a in ids [b, a, c] gives [b, c], and
        // toggling d after that gives [d, b, c].
        val indexOfFirst = favorites.indexOfFirst { it.id == theme.id }
        if (indexOfFirst >= 0)
        {
            favorites.removeAt(indexOfFirst)
        }
        else
        {
            favorites.add(
                0,
                FavoriteThemeSnapshot(
                    theme.id,
                    theme.title,
                    theme.featuredImageUrl,
                    theme.metaData.fileSize,
                    theme.metaData.compatibility,
                    theme.metaData.downloadCount,
                    theme.downloadLink,
                    theme.linkType.name.lowercase(Locale.ROOT)
                )
            )
        }
        // The array is written even when the list ends up empty, which stores an empty array
        // rather than removing the key.
        preferences[FavoritesRepository.favoritesKey] = repository.adapter.toJson(favorites)
    }
}
