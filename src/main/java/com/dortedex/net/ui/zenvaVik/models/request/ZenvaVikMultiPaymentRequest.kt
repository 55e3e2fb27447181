/*
 * Holds the five string fields of a multi-payment request so Android can pass it between
 * components as a Parcelable. The secondary constructor reads the strings in the same order that
 * writeToParcel writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.dortedex.net.ui.zenvaVik.models.request

import android.os.Parcel
import android.os.Parcelable

data class ZenvaVikMultiPaymentRequest(
    val paymentCusId:String,
    val productId: String,
    val denominationId: String,
    val bonusId: String,
    val validationToken: String
): Parcelable {
    /**
     * Each readString result is asserted non-null, so a parcel with a missing or null string
     * throws instead of building a request.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentCusId.toString())
        parcel.writeString(productId.toString())
        parcel.writeString(denominationId.toString())
        parcel.writeString(bonusId.toString())
        parcel.writeString(validationToken.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZenvaVikMultiPaymentRequest> {
        override fun createFromParcel(parcel: Parcel): ZenvaVikMultiPaymentRequest {
            return ZenvaVikMultiPaymentRequest(parcel)
        }

        override fun newArray(size: Int): Array<ZenvaVikMultiPaymentRequest?> {
            return arrayOfNulls(size)
        }
    }
}
