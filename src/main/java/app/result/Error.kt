/*
 * Failed ResultState outcome that carries only a message.
 */
package app.result

data class Error(val message: String) : ResultState<Nothing>
