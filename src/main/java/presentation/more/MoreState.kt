package presentation.more

/** The clear-cache entry's state: the cache size, whether it is worth showing, a clear running. */
data class MoreState(
    val isLoading: Boolean = false,
    val cacheSizeBytes: Long = 0L,
    val hasCacheSize: Boolean = false,
)
