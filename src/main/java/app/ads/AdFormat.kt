package app.ads

/**
 * Ad formats, in the order AdRequestLimiter caps them: interstitials at 8 requests, rewarded and
 * native at 40, banners and app-open ads uncounted.
 */
enum class AdFormat(val key: String) {
    /**
     * AdMobAdManager charges session budget only for interstitial, rewarded and native requests.
     */
    INTERSTITIAL("interstitial"),
    REWARDED("rewarded"),
    NATIVE("native"),
    BANNER("banner"),
    APP_OPEN("app_open")
}
