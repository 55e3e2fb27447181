package com.dortedex.net.features.obneria.models.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * UI model untuk sukses klaim/redeem bonus ObneRia.
 *
 * @param formattedDate Tanggal klaim bonus yang sudah diformat.
 */
@Parcelize
data class FWSuccessRedeemModel(
    val title: String,
    val subtitle: String = "",
    val formattedDate: String = "",
    val isClaimBonus: Boolean
) : Parcelable
