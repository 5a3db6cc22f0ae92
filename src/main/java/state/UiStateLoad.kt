package state

import app.result.Error
import app.result.Loading
import app.result.ResultState
import app.result.Success
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shows Loading, runs the fetch, then publishes its value as Success or its failure's message as
 * Error.
 */
suspend fun <T> MutableStateFlow<ResultState<T>>.load(fetch: suspend () -> Result<T>) {
    value = Loading
    // A failure with no message falls back to its toString, so Error never gets null text.
    value = fetch().fold(
        onSuccess = { Success(it) },
        onFailure = { Error(it.message ?: it.toString()) },
    )
}
