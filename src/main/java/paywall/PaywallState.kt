package paywall

/**
 * Which paywall is shown: after the welcome screen, before applying a theme, or the one opened from
 * the app. The route's `variant` argument names it.
 */
enum class PaywallState {
    /**
     * Renaming an entry changes the name the route's variant argument must carry.
     */
    Welcome,
    Apply,
    Classic,
}
