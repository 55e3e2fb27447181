/*
 * Holds a single flag, isAppEnabled; as a data class, it compares by value.
 */
package app.core.config

data class RemoteConfig(val isAppEnabled: Boolean)
