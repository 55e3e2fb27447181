/*
 * Parcelable redeem data whose fields all default to empty, and whose productModel defaults to an
 * empty MysteryBoxProductModel, never null.
 */
package com.dortedex.net.features.mysteryBox.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MysteryBoxRedeemModel(
    val productId: String = "",
    val productName: String = "",
    val icon: String = "",
    val title: String = "",
    val subtitle: String = "",
    val background: String = "",
    val productModel: MysteryBoxProductModel = MysteryBoxProductModel()
) : Parcelable
