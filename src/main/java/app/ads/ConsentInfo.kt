package app.ads

/**
 * What an ad gate asks of the user: nothing, or watching a rewarded ad first.
 */
enum class ConsentInfo {
    /**
     * Returned by YandexAdManager.getConsentInfo while pro status has disabled ads.
     */
    NONE,
    REQUIRE_REWARDED
}
