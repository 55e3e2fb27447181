/*
 * A named group of settings entries; both fields default to null.
 */
package app.settings

data class SettingsGroup(
    val title: String?=null,
    val items: List<SettingsItem>? = null
)
