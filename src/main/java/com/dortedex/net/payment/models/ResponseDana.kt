/*
 * Holds a checkout response with its URL, two ids, an optional countdown and an optional premium
 * block. It writes them to a Parcel in the order that ResponseDanaCreator reads them.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

data class ResponseDana(
    val checkoutUrl: String,
    val acquirementId: String,
    val merchantTransId: String,
    val countDown: Long? = null,
    val premium: PremiumInfo? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.checkoutUrl)
        parcel.writeString(this.acquirementId)
        parcel.writeString(this.merchantTransId)
        // The countdown is preceded by a flag, 1 followed by the long or 0 alone, so a null
        // countdown survives the round trip.
        if (countDown != null) {
            parcel.writeInt(1)
            parcel.writeLong(countDown)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeValue(premium)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseDana> = ResponseDanaCreator()
    }

}
