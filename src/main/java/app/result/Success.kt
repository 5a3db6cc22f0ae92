package app.result

/**
 * Successful outcome; data may be null, so callers must check it.
 */
data class Success(val data: Any?) : ResultState
