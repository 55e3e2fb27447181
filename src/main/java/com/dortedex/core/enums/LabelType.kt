/*
 * Pairs each label state with a string key and ColorTokens values for its background and its text
 * color.
 */
package com.dortedex.core.enums

import com.dortedex.net.core.ColorTokens

enum class LabelType(val type: String, val backgroundColor: Int, val textColor: Int) {
    ERROR("error", ColorTokens.errorRed, ColorTokens.secondaryText),
    WAITING("waiting", ColorTokens.accent, ColorTokens.secondaryText),
    SUCCESS("success", ColorTokens.successLabelBackground, ColorTokens.primaryText)
}
