/*
 * Holds a warning's text and its two color strings and makes them Parcelable, writing and reading
 * the three strings in one fixed order.
 */
package com.dortedex.net.features.myPackageDetail.models

import android.os.Parcel
import android.os.Parcelable

data class Warning(
    val text: String,
    val textColor: String,
    val backgroundColor: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Warning> {
        override fun createFromParcel(parcel: Parcel): Warning {
            // The read order here must match writeToParcel: text, textColor, backgroundColor. A
            // null string in the parcel makes the !! throw.
            return Warning(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Warning?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(textColor)
        out.writeString(backgroundColor)
    }

    override fun describeContents(): Int {
        return 0
    }
}
