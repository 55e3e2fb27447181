package app.cards.data

import accessibility.AccessibilityData
import account.AccountData
import account.AccountMeta
import com.moengage.cards.core.model.enums.CardStaticImageType

/**
 * Wraps the card list for one account and maps each static image type to its accessibility data.
 * accountMeta is passed up to AccountData, and toString reads it from there.
 */
class CardData(
    accountMeta: AccountMeta, val cards: List<Card>,
    val staticImagesAccessibilityData: Map<CardStaticImageType, AccessibilityData>,
) :
    AccountData(accountMeta) {
    override fun toString(): String {
        return "CardData(accountMeta=${accountMeta}, cards=$cards, staticImagesAccessibilityData=$staticImagesAccessibilityData)"
    }
}
