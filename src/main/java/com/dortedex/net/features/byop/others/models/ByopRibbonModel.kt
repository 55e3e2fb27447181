/*
 * Holds a ribbon's icon, text and background colour, and writes the three strings to a Parcel and
 * reads them back in the same order.
 */
package com.dortedex.net.features.byop.others.models

import android.os.Parcel
import android.os.Parcelable

data class ByopRibbonModel(
    val icon: String,
    val text: String,
    val backgroundColor: String = "#6E2C91"
) : Parcelable {
    /**
     * The backgroundColor default applies only to Kotlin calls. Here the colour that was written
     * is always read back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(text)
        parcel.writeString(backgroundColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * ByopEditableModel calls createFromParcel directly after reading its ribbon flag.
     */
    companion object CREATOR : Parcelable.Creator<ByopRibbonModel> {
        override fun createFromParcel(parcel: Parcel): ByopRibbonModel {
            return ByopRibbonModel(parcel)
        }

        override fun newArray(size: Int): Array<ByopRibbonModel?> {
            return arrayOfNulls(size)
        }
    }
}
