/*
 * Bundles a card's display text, image URL, date, a default action and a call-to-action with an
 * optional raw Card.
 */
package app.card

import app.cards.data.Card

/**
 * Strings default to empty and actions to null, so a partly filled model can be built with named
 * arguments.
 */
data class CardModel(

    val id: String = "",
    val campaignId: String = "",
    val campaignName: String = "",
    val cardId: String = "",
    val category: String = "",
    val imageUrl: String = "",
    val title: String = "",
    val description: String = "",
    val buttonText: String = "",

    val date: String = "",

    val defaultAction: CardAction? = null,
    val ctaAction: CardAction? = null,

    val raw: Card? = null
) {
    /**
     * Lists every field, including both actions and the raw Card's string form.
     */
    override fun toString(): String =
        "MoeCardModel(id=$id, campaignId=$campaignId, campaignName=$campaignName, cardId=$cardId, " +
            "category=$category, imageUrl=$imageUrl, title=$title, description=$description, " +
            "buttonText=$buttonText, date=$date, defaultAction=$defaultAction, ctaAction=$ctaAction, raw=$raw)"
}
