/*
 * Rebuilds a ResponseDana by reading the fields in the same order they were written.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

class ResponseDanaCreator : Parcelable.Creator<ResponseDana> {
    override fun createFromParcel(parcel: Parcel): ResponseDana {
        return ResponseDana(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt().let {
                // A flag of 0 yields a null countdown without reading a long. Otherwise the next
                // long is read, so a flag of 1 followed by 300 gives 300.
                if (it == 0) null else parcel.readLong()
            },
            parcel.readValue(ResponseDana::class.java.classLoader) as PremiumInfo?
        )
    }
    override fun newArray(size: Int): Array<ResponseDana?> {
        return arrayOfNulls(size)
    }

}
