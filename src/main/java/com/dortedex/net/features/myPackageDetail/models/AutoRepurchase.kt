/*
 * Holds an auto-repurchase flag and its text, and makes them Parcelable. The Boolean is written as
 * 1 or 0 and read back as nonzero means true. The constructor must read in the same order as
 * writeToParcel writes.
 */
package com.dortedex.net.features.myPackageDetail.models

import android.os.Parcel
import android.os.Parcelable

data class AutoRepurchase(
    val isActive: Boolean,
    val information: String
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(information)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AutoRepurchase> {
            override fun createFromParcel(parcel: Parcel) = AutoRepurchase(parcel)
            override fun newArray(size: Int): Array<AutoRepurchase?> = arrayOfNulls(size)
        }
    }
}
