/*
 * Holds a campaign's display counters and timestamps. Only firstReceived is fixed; the other four
 * can be updated in place.
 */
package app.cards.data

class CampaignState(
    var localShowCount: Long,
    var clicked: Boolean,
    val firstReceived: Long,
    var firstSeen: Long,
    var totalShowCount: Long
) {
    override fun toString(): String {
        return "CampaignState(localShowCount=$localShowCount, isClicked=$clicked, firstReceived=$firstReceived, firstSeen=$firstSeen, totalShowCount=$totalShowCount)"
    }
}
