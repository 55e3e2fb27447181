/*
 * Holds one menu entry: a key, its label and an optional icon.
 */
package app.menu

data class PulsaMenuModel (
    val key: String,
    val icon: Int? = null,
    val labelMenu:String
)
