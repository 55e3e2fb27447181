/*
 * A closed set of six singleton states, so a when expression over it needs no else branch.
 */
package app.gemini2

sealed class ItemStatus {
    object Offer : ItemStatus()
    object AvailableStatus : ItemStatus()
    object ActiveStatus : ItemStatus()
    object Paused : ItemStatus()
    object Cancelled : ItemStatus()
    object Expired : ItemStatus()
}
