/*
 * Holds a device entry as three strings (title, image and link), compared by value.
 */
package app.balance

data class Offer5GDevice(
    val title:String,
    val image:String,
    val link:String
)
