/*
 * Holds only the app id, as a data class compared by value.
 */
package app.core.model

data class InitConfig(val appId: String)
