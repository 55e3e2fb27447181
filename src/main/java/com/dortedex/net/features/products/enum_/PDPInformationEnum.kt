/*
 * Pairs each constant with a type string; ACTION_CARD is the only constant.
 */
package com.dortedex.net.features.products.enum_

enum class PDPInformationEnum(val type: String) {
    ACTION_CARD("action_card"),
}
