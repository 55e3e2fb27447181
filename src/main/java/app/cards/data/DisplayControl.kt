/*
 * Holds a card's expiry, show-count limit, pinning and show window. toString prints the pinned
 * flag as isPinned.
 */
package app.cards.data

class DisplayControl(
    val expireAt: Long, val expireAfterSeen: Long, val expireAfterDelivered: Long,
    val maxCount: Long, val pinned: Boolean, val showtime: Showtime
) {
    override fun toString(): String {
        return "DisplayControl(expireAt=$expireAt, expireAfterSeen=$expireAfterSeen, expireAfterDelivered=$expireAfterDelivered, maxCount=$maxCount, isPinned=$pinned, showtime=$showtime)"
    }
}
