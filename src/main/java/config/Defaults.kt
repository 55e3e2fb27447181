/*
 * Empty read-only collections used as defaults for configuration fields.
 */
package config

internal val DEFAULT_ACTIVITY_NAMES = listOf<String>()
internal val defaultEmptyList = listOf<String>()
internal val defaultEmptyStringSet = setOf<String>()
