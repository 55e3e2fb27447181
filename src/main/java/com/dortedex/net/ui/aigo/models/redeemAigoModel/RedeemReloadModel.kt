/*
 * Parcelable record of a redeemed voucher, holding its program and voucher ids, type, description,
 * code, redemption time and validity window.
 */
package com.dortedex.net.ui.aigo.models.redeemAigoModel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RedeemReloadModel(
    val id: String,
    val programId: String,
    val voucherId: String,
    val voucherType: String,
    val description: String,
    val code: String,
    val redeemAt: String,
    val effectiveFrom: String,
    val effectiveTo: String
) : Parcelable
