package app.navigation

/** The navigation graph's routes and their arguments. */
object Routes {
    const val ARG_CATEGORY_ID = "categoryId"
    const val ARG_CATEGORY_NAME = "categoryName"
    /**
     * Both arguments are path segments, so a name containing '/' must be encoded before it goes
     * into the route.
     */
    const val ROUTE_CATEGORY_THEMES = "category_themes/{$ARG_CATEGORY_ID}/{$ARG_CATEGORY_NAME}"
    const val ARG_THEME_ID = "themeId"
    const val ROUTE_THEME_DETAIL = "theme_detail/{$ARG_THEME_ID}"
    const val TABS_ALL_THEMES = "all_themes"
    const val Favorites = "favorites"
    const val HowToInstall = "how_to_install"
    const val Search = "search"

    /**
     * Must keep the shape of ROUTE_THEME_DETAIL, with the id in place of the placeholder.
     */
    fun themeDetail(themeId: String) = "theme_detail/$themeId"

    object Paywall {
        const val ARG_VARIANT = "variant"
        const val ROUTE = "paywall/{$ARG_VARIANT}"

        /**
         * Fills the variant argument of ROUTE with "classic".
         */
        fun classic() = "paywall/classic"
    }
}

/** The destinations MainScaffold opens itself: home, and the welcome paywall above it. */
object AppDestinations {
    const val HOME = "home"
    const val PAYWALL = "paywall/welcome"
}
