/*
 * Holds a GoPay payment response and writes it to or reads it from a Parcel. The five strings are
 * written unconditionally and read back with a non-null assertion, then countDown travels behind a
 * presence flag, and premium goes through writeValue/readValue.
 */
package com.dortedex.net.payment.models

import com.dortedex.net.payment.models.PremiumInfo as GopayPremium
import android.os.Parcel
import android.os.Parcelable

data class ResponseGopay(
    val responseCode: String,
    val responseMessage: String,
    val referenceid: String,
    val deeplinkurl: String,
    val trx_code: String,
    val countDown: Long? = null,
    val premium: GopayPremium? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if(parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readValue(ResponseGopay::class.java.classLoader) as GopayPremium?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(responseCode)
        parcel.writeString(responseMessage)
        parcel.writeString(referenceid)
        parcel.writeString(deeplinkurl)
        parcel.writeString(trx_code)
        countDown?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        // writeValue prefixes a type tag, which lets a null premium round-trip without a separate
        // flag.
        parcel.writeValue(premium)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseGopay> {
        override fun createFromParcel(parcel: Parcel): ResponseGopay {
            return ResponseGopay(parcel)
        }

        override fun newArray(size: Int): Array<ResponseGopay?> {
            return arrayOfNulls(size)
        }
    }

}
