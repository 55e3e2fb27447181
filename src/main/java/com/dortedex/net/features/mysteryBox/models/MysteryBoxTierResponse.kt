/*
 * Holds a mystery box tier payload and turns it into a MysteryBoxTierUIModel. Non-blank text from
 * the tier is used as is, and any blank field is filled from the matching MysteryBoxTier entry.
 */
package com.dortedex.net.features.mysteryBox.models

import android.os.Parcelable
import com.dortedex.net.features.mysteryBox.enums.MysteryBoxTier
import kotlinx.parcelize.Parcelize
import uimodel.MysteryBoxTierUIModel

@Parcelize
data class MysteryBoxTierResponse(
    val title: String? = null,
    val background: String? = null,
    val tier: Tier? = null,
) : Parcelable {
    /**
     * Picks an enum entry only when status is true. The level is matched case-insensitively
     * against each entry's type, so "gold" matches "GOLD". A null or false status, or an unmatched
     * level, yields EMPTY.
     */
    private fun getTierType(): MysteryBoxTier {
        return if (tier?.status == true) {
            val level = tier.level.orEmpty()
            MysteryBoxTier.values().firstOrNull { item ->
                item.type.equals(level, ignoreCase = true)
            } ?: MysteryBoxTier.EMPTY
        } else {
            MysteryBoxTier.EMPTY
        }
    }

    fun mapToTierUIModel(): MysteryBoxTierUIModel =
        MysteryBoxTierUIModel(
            type = getTierType().type,
            title = if (tier?.title.isNullOrBlank()) {
                getTierType().title
            } else tier?.title.orEmpty(),
            message = if (tier?.subtitle.isNullOrBlank()) {
                getTierType().message
            } else tier?.subtitle.orEmpty(),
            button = if (tier?.button.isNullOrBlank()) {
                getTierType().button
            } else tier?.button.orEmpty(),
            icon = getTierType().icon,
        )
}
