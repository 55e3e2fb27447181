/*
 * Maps each status to a fixed lowercase label; for example, Paused gives "paused".
 */
package app.gemini2

fun ItemStatus.getValue(): String {
    // The when is exhaustive, so a new state will not compile until it has a label.
    return when (this) {
        is ItemStatus.Offer -> "offer"
        is ItemStatus.AvailableStatus -> "available"
        is ItemStatus.ActiveStatus -> "active"
        is ItemStatus.Paused -> "paused"
        is ItemStatus.Cancelled -> "cancelled"
        is ItemStatus.Expired -> "expired"
    }
}
