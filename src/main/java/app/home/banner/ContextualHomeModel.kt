/*
 * Home-screen entry that may carry a local icon id, an icon URL, or neither.
 */
package app.home.banner

data class ContextualHomeModel (
  val position : Int,
  val key : String,
  val icon: Int?=null,
  val iconUrl:String? = null,
  val title:String,
  val description:String,
  val actionUrl:String
)
