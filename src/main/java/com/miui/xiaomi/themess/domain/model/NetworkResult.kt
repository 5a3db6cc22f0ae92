/*
 * Wraps a request outcome as success with data, error with a message and optional cause, or
 * loading.
 */
package com.miui.xiaomi.themess.domain.model

sealed interface NetworkResult<out T> {

    data class Success<T>(val data: T) : NetworkResult<T>

    /**
     * Because the type parameter is `out`, Error and Loading, typed with Nothing, fit any
     * NetworkResult.
     */
    data class Error(
        val message: String,
        val cause: Throwable? = null,
    ) : NetworkResult<Nothing>

    data object Loading : NetworkResult<Nothing>
}
