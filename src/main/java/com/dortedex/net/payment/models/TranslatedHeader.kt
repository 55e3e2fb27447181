/*
 * Wraps a single nullable gift string as a Parcelable, writing and reading just that one value.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

data class TranslatedHeader(
    val gift: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gift)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TranslatedHeader> {
            override fun createFromParcel(parcel: Parcel): TranslatedHeader {
                return TranslatedHeader(parcel)
            }

            override fun newArray(size: Int): Array<TranslatedHeader?> {
                return arrayOfNulls(size)
            }
        }
    }
}
