package app.catalog

/** A loader whose load a bound reference starts (CategoryActionReference cases 7 and 8). */
fun interface CatalogLoader {
    /**
     * Takes no arguments; a loader keeps whatever it needs to start.
     */
    fun load()
}
