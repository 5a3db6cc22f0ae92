package navhost

import androidx.navigation.NavBackStackEntry

/**
 * Holds a back stack of navigation entries; the nav host's dispose removes the entries it showed.
 */
interface BackStackOwner {
    /**
     * Mutable because entries are removed from it, not only read.
     */
    val backStack: MutableList<NavBackStackEntry>
}
