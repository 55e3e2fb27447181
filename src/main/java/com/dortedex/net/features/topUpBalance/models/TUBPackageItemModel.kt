/*
 * Holds the same package fields as BalancePackageItem except status and exp, all non-null, and
 * Parcelize makes it Parcelable.
 */
package com.dortedex.net.features.topUpBalance.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TUBPackageItemModel(
    val serviceId: String,
    val subscriberType: String,
    val quota: String,
    val price: Int,
    val priceDiscount: Int,
    val desc: String,
    val type: String,
    val sort: Int
) : Parcelable
