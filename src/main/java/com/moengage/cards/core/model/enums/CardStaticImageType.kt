/*
 * Enumerates three static image types for cards, carrying no data.
 */
package com.moengage.cards.core.model.enums

enum class CardStaticImageType {

    EMPTY_STATE, PIN_CARD, LOADING_PLACE_HOLDER

}
