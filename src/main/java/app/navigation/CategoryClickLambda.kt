/*
 * Turns a category click, given as an id and a name, into one of two actions: it opens the store
 * page of a separate wallpaper app, or it navigates to that category's themes screen.
 */
package app.navigation

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import util.MarketUtils

/**
 * Handles a click on a category: wallpaper categories open the wallpaper app in the store,
 * all others open the category's themes.
 */
class CategoryClickLambda(
    private val context: Context,
    private val navController: NavHostController,
    private val index: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?): Any? {
        val catId = a as String
        val catName = b as String
        when (index) {
            0 -> {
                // The name is trimmed and lowercased first. " Live Wallpapers " becomes "live
                // wallpapers", which contains "wallpaper" and opens the store, while "Nature"
                // fails the test and navigates instead.
                if (catName.trim().lowercase().let { it == "wallpapers" || it == "wallpaper" || it.contains("wallpaper") }) {
                    MarketUtils.openStore(context, "com.example.wallpaperapp")
                } else {
                    // Uri.encode keeps the name as a single path segment. With id 7, "Sci/Fi"
                    // gives the route category_themes/7/Sci%2FFi.
                    navController.navigate("category_themes/$catId/${Uri.encode(catName)}")
                }
                return Unit
            }

            else -> {
                if (catName.trim().lowercase().let { it == "wallpapers" || it == "wallpaper" || it.contains("wallpaper") }) {
                    MarketUtils.openStore(context, "com.example.wallpaperapp")
                } else {
                    navController.navigate("category_themes/$catId/${Uri.encode(catName)}")
                }
                return Unit
            }
        }
    }
}
