package app.ads

/**
 * Stages of an ad's life that AdStageLogger counts.
 */
enum class AdEvent(val key: String) {
    /**
     * Each key is the constant's name in lower case; new stages should follow the same pattern so
     * keys stay unique.
     */
    REQUEST("request"),
    REQUEST_SKIPPED("request_skipped"),
    LOADED("loaded"),
    LOAD_FAILED("load_failed"),
    FAILED("failed"),
    RETRY_SCHEDULED("retry_scheduled"),
    RETRY_EXHAUSTED("retry_exhausted"),
    EXPIRED("expired"),
    SHOW_ATTEMPT("show_attempt"),
    SHOW_SUCCESS("show_success"),
    SHOW_FAILED("show_failed"),
    IMPRESSION("impression"),
    CLICKED("clicked"),
    CLOSED("closed"),
    DESTROYED("destroyed"),
    DISCARDED("discarded"),
    COMPLETED("completed")
}
