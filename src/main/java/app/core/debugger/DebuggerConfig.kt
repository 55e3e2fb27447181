/*
 * Pairs an Int log level with a Long expiry time, compared by value.
 */
package app.core.debugger

data class DebuggerConfig(val logLevel: Int, val expiryTime: Long)
