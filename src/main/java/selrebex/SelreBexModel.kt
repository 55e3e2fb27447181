/*
 * Holds an Int icon, a description and an optional bold part that defaults to null.
 */
package selrebex

data class SelreBexModel(val icon:Int, val description:String, val descriptionBold:String? = null)
