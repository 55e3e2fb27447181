/*
 * Tier data read by MysteryBoxTierResponse; any status other than true, including the false
 * default, maps it to MysteryBoxTier.EMPTY.
 */
package com.dortedex.net.features.mysteryBox.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tier(
    val status: Boolean? = false,
    val level: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val button: String? = null,
) : Parcelable
