/*
 * Successful ResultState outcome that wraps the produced data.
 */
package app.result

data class Success<out T>(val data: T) : ResultState<T>
