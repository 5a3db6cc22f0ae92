/*
 * Wraps one session identifier string as a value-equal data class.
 */
package app.session

internal data class SessionDetails(val sessionId: String)
