/*
 * Holds an OVO payment's reference id, deeplink and optional countdown, with hand-written
 * parcelling. The strings may be null and are written directly, since readString returns null for
 * a written null. The countdown uses a 1/0 presence flag so the reader knows whether a long
 * follows.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

class ResponseOvoPayModel(
    val referenceid: String? = "",
    val deeplink: String? = "",
    val countDown: Long? = null
) : Parcelable{
    /**
     * Reads in write order; the "" defaults apply only to direct construction, never to values
     * restored here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceid)
        parcel.writeString(deeplink)
        // For countDown = 60 this writes 1 then 60, and for null it writes 0 alone.
        countDown?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseOvoPayModel> {
        override fun createFromParcel(parcel: Parcel): ResponseOvoPayModel {
            return ResponseOvoPayModel(parcel)
        }

        override fun newArray(size: Int): Array<ResponseOvoPayModel?> {
            return arrayOfNulls(size)
        }
    }

}
