/*
 * Badge entries: an icon given by resource id or URL, or an overflow count.
 */
package app.membership.level

sealed class BadgeItem {
    data class Icon(
        val imageRes: Int? = null,
        val imageUrl: String? = null,
    ) : BadgeItem()
    data class More(val remainingCount: Int) : BadgeItem()
}
