/*
 * A single non-nullable show flag, read from the JSON key is_show.
 */
package app.model2

data class MeldeRenVisibilityModel(val is_show: Boolean)
