// Stand-in for the marketing SDK cards module's static-image keys (not served): the JSON key of each static
// image kind's accessibility entry, as the sync response names them.
package cards.logic

import com.moengage.cards.core.model.enums.CardStaticImageType

object CardStaticImageKeys {
    fun keyMap(): Map<CardStaticImageType, String> = mapOf(
        CardStaticImageType.PIN_CARD to "pinned_card",
        CardStaticImageType.EMPTY_STATE to "no_cards",
        CardStaticImageType.LOADING_PLACE_HOLDER to "place_holder",
    )
}
