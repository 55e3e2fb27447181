/*
 * Holds one product payment option, with its price fields and optional formatted and translated
 * details. It flattens itself into a Parcel in a fixed field order, and ProductPayMethodCreator
 * reads the fields back in that same order.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

data class ProductPayMethod(
    val id: String? = "",
    val name: String? = "",
    val type: String? = "",
    val price: Int? = 0,
    val discountedPrice: Int? = 0,
    val discountNominal: Int? = 0,
    val discountUnit: String? = "",
    val formatted: Formatted? = null,
    val translated: Translated? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.name)
        parcel.writeString(this.type)
        // Each nullable number is written with a presence flag: 1 followed by the value, or 0
        // alone, so the reader can restore null. For example, a price of 500 puts 1 and then 500
        // into the parcel.
        price?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.toInt())
        } ?: parcel.writeInt(0)
        discountedPrice?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.toInt())
        } ?: parcel.writeInt(0)
        discountNominal?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.toInt())
        } ?: parcel.writeInt(0)
        parcel.writeString(this.discountUnit)
        // Nested objects follow the same flag rule and then write their own fields inline, so
        // their layout must match their own creators.
        formatted?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        translated?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductPayMethod> = ProductPayMethodCreator()
    }
}
