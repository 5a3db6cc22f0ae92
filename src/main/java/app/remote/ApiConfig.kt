package app.remote

/**
 * The API's base URL: the system property "themess.api.url" when set (a run or a test pointing the
 * app at another server), else the catalogue's own address.
 */
object ApiConfig {
    const val DEFAULT_BASE_URL = "https://catalog.example/"

    /**
     * Read on each access, so a property set later takes effect; a blank value counts as unset.
     */
    val baseUrl: String
        get() = System.getProperty("themess.api.url")?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL
}
