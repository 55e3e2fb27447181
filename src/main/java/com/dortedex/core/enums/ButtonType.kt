/*
 * Maps each button style to a string key, a background token from BackgroundTokens and a text
 * color token from ColorTokens, so a caller can pick both parts of the look from one value.
 */
package com.dortedex.core.enums

import com.dortedex.net.core.BackgroundTokens
import com.dortedex.net.core.ColorTokens

/**
 * Several styles reuse one background and differ only in text color: NO_OUTLINE, RED_NO_OUTLINE
 * and WHITE_NO_OUTLINE all use noOutline, and WHITE_ROUNDED and WHITE_ROUNDED_PINK both use
 * whiteRounded.
 */
enum class ButtonType(val type: String, val background: Int, val textColor: Int) {
    PRIMARY_ROUNDED("primary_rounded", BackgroundTokens.primaryRounded, ColorTokens.primaryText),
    SECONDARY_ROUNDED("secondary_rounded", BackgroundTokens.secondaryRounded, ColorTokens.secondaryText),
    SECONDARY_ROUNDED_WHITE("secondary_rounded_white", BackgroundTokens.secondaryRoundedWhite, ColorTokens.secondaryText),
    WHITE_ROUNDED("white_rounded", BackgroundTokens.whiteRounded, ColorTokens.primaryText),
    PRIMARY_OUTLINE("primary_outline", BackgroundTokens.primaryOutline, ColorTokens.primaryText),
    SECONDARY_OUTLINE("secondary_outline", BackgroundTokens.secondaryOutline, ColorTokens.primaryText),
    WHITE_OUTLINE("white_outline", BackgroundTokens.whiteOutline, ColorTokens.alertText),
    NO_OUTLINE("no_outline", BackgroundTokens.noOutline, ColorTokens.accent),
    WHITE_ROUNDED_PINK("white_rounded_pink", BackgroundTokens.whiteRounded, ColorTokens.accent),
    PINK_ROUNDED("white_rounded_pink", BackgroundTokens.pinkRounded, ColorTokens.secondaryText),
    RED_NO_OUTLINE("red_no_outline", BackgroundTokens.noOutline, ColorTokens.errorRed),
    WHITE_NO_OUTLINE("white_no_outline", BackgroundTokens.noOutline, ColorTokens.secondaryText);


}
