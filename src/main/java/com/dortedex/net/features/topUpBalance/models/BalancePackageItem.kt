/*
 * Describes one balance package as parsed from JSON; SerializedName maps its snake_case keys to
 * camelCase fields.
 */
package com.dortedex.net.features.topUpBalance.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a null default, so a missing JSON key leaves that field null.
 */
@Parcelize
data class BalancePackageItem(
    @SerializedName("service_id")
    val serviceId: String? = null,
    @SerializedName("subscriber_type")
    val subscriberType: String? = null,
    val quota: String? = null,
    val price: Int? = null,
    @SerializedName("price_discount")
    val priceDiscount: Int? = null,
    val desc: String? = null,
    val type: String? = null,
    val status: Int? = null,
    val exp: String? = null,
    val sort: Int? = null
) : Parcelable
