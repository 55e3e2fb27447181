/*
 * Holds per-key show counts, a clicked flag, and firstShown and firstReceived.
 */
package app.cards.model

class GlobalCampaignState(
    val showCounts: Map<String, Long>,
    val isClicked: Boolean,
    val firstShown: Long,
    val firstReceived: Long
)
