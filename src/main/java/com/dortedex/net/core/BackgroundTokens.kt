/*
 * Maps each button style name to a drawable resource id. Several names share one drawable: the
 * white rounded, white outline and secondary rounded white styles all use the same one. Changing
 * that drawable changes them all.
 */
package com.dortedex.net.core

import com.dortedex.net.R

/** The drawable resources behind each button style. */
object BackgroundTokens {
    val primaryRounded = R.drawable.rounded_primary
    val secondaryRounded = R.drawable.rounded_grey
    val secondaryRoundedWhite = R.drawable.bg_white_circle_outline
    val whiteRounded = R.drawable.bg_white_circle_outline
    val primaryOutline = R.drawable.bg_white_circle_blue_outline
    val secondaryOutline = R.drawable.shape_container_outline_field_radius_8
    val whiteOutline = R.drawable.bg_white_circle_outline
    val noOutline = R.drawable.empty_outline
    val pinkRounded = R.drawable.bg_rounded_red_bonus_button
}
