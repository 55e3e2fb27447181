/*
 * Parcelable product data with every field defaulted, so an empty instance needs no arguments.
 */
package com.dortedex.net.features.mysteryBox.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MysteryBoxProductModel(
    val productId: String = "",
    val productName: String = "",
    val isPaid: Boolean = false,
    val isMccm: Boolean = false,
    val location: String = "",
    val type: String = ""
) : Parcelable
