package com.dortedex.net.ui.homePage.umbAigo.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A Parcelable pair of ints, time and status, both defaulting to 0. It is also written inline
 * inside ListPackageModel's parcel.
 */
data class ExpiredModel(val time: Int = 0,val status: Int = 0): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(time)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpiredModel> {
        override fun createFromParcel(parcel: Parcel): ExpiredModel {
            // Kotlin evaluates arguments left to right, so the first int read becomes time,
            // matching the write order.
            return ExpiredModel(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ExpiredModel?> {
            return arrayOfNulls(size)
        }
    }
}
