package app.billing

/**
 * Progress and result of a purchase restore, shown by the paywall once and then cleared to IDLE.
 */
enum class RestoreStatus {
    IDLE,
    IN_PROGRESS,
    RESTORED,
    NOTHING_TO_RESTORE,
    /**
     * Set when billing setup fails during a restore, with the message in errorState.
     */
    ERROR,
}
