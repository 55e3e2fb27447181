/*
 * Holds one benefit's display values: name, progress percent and colours, notes, city, two flags
 * and remaining-amount text. It makes them Parcelable by writing the eleven fields in a fixed
 * sequence. The secondary constructor reads them back in exactly that sequence.
 */
package com.dortedex.net.features.myPackageDetail.models

import android.os.Parcel
import android.os.Parcelable

data class Benefit(
    val name: String,
    val type: String,
    val percent: Int,
    val progressColor: String,
    val backgroundProgressColor: String,
    val notes: String,
    val city: String,
    val isUnlimited: Boolean,
    val isBarShowing: Boolean,
    val remainingText: String,
    val remainingFormatted: String
): Parcelable {
    /**
     * Fields are read positionally: two strings, an int, four strings, two int-encoded booleans,
     * then two strings. Reordering either side, or adding a field to only one side, shifts every
     * later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeInt(percent)
        parcel.writeString(progressColor)
        parcel.writeString(backgroundProgressColor)
        parcel.writeString(notes)
        parcel.writeString(city)
        // For example, isUnlimited = true is written as 1 and read back as 1 != 0, which is true.
        parcel.writeInt(if (isUnlimited) 1 else 0)
        parcel.writeInt(if (isBarShowing) 1 else 0)
        parcel.writeString(remainingText)
        parcel.writeString(remainingFormatted)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * This is the static CREATOR field that Parcelable requires. newArray returns an array of
         * nulls of the requested size for the framework to fill.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<Benefit> {
            override fun createFromParcel(parcel: Parcel) = Benefit(parcel)
            override fun newArray(size: Int): Array<Benefit?> = arrayOfNulls(size)
        }
    }
}
