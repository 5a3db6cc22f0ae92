package app.result

/**
 * A screen's load state: Loading, then Success with the data or Error with a message.
 */
sealed interface ResultState<out T>

/**
 * Carries no data, so one object serves every ResultState type.
 */
data object Loading : ResultState<Nothing>
