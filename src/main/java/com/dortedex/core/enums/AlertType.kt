/*
 * Pairs each alert kind with a string key and color tokens for its background and text; all kinds
 * but GREY_INFO share the alertText color.
 */
package com.dortedex.core.enums

import com.dortedex.net.core.ColorTokens

enum class AlertType(val type: String, val backgroundColor: Int, val textColor: Int) {
    ERROR("error", ColorTokens.errorBackground, ColorTokens.alertText),
    INFO("info", ColorTokens.infoBackground, ColorTokens.alertText),
    SUCCESS("success", ColorTokens.successBackground, ColorTokens.alertText),
    WARNING("warning", ColorTokens.warningBackground, ColorTokens.alertText),
    GREY_INFO("grey_info", ColorTokens.greyInfoBackground, ColorTokens.greyInfoText)

}
