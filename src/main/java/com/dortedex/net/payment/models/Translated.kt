/*
 * Wraps a single nullable discount-unit string so it can be passed between Android components as a
 * Parcelable.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

data class Translated(
    val discountUnit: String? = ""
) : Parcelable {
    /**
     * Reads the one string field back; readString returns null when null was written, so a null
     * unit survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discountUnit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Translated> {
            override fun createFromParcel(parcel: Parcel): Translated {
                return Translated(parcel)
            }

            override fun newArray(size: Int): Array<Translated?> {
                return arrayOfNulls(size)
            }
        }
    }
}
