/*
 * Holds one app entry's name and icon, both nullable and null by default.
 */
package app.listing

data class ListAppsItem(

	val name: String? = null,

	val icon: String? = null
)
