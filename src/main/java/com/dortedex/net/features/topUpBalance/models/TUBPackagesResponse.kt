/*
 * Reads the package_balance JSON array into BalancePackageItem entries; an explicit JSON null
 * still leaves the list null.
 */
package com.dortedex.net.features.topUpBalance.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TUBPackagesResponse(
    @SerializedName("package_balance")
    val list: ArrayList<BalancePackageItem>? = ArrayList()
) : Parcelable
