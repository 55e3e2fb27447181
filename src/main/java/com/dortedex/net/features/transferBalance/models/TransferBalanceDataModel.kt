/*
 * Holds a Parcelable transfer target with fee and nominal amounts; getTotal adds them, so fee 500
 * and nominal 10000 give 10500.
 */
package com.dortedex.net.features.transferBalance.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferBalanceDataModel(
    val target: String,
    val fee: Int,
    val nominal: Int,
): Parcelable {
    fun getTotal() : Int{
        return fee + nominal
    }
}
