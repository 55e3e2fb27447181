/*
 * Parcelable holder of a point string and a next-redemption string.
 */
package com.dortedex.net.features.lordenix.models

import android.os.Parcel
import android.os.Parcelable

data class BonusFormattedModel(
    val point: String,
    val nextRedemeedAt: String
): Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, and throws if either read
     * returns null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(point)
        parcel.writeString(nextRedemeedAt)
    }

    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<BonusFormattedModel> {
        override fun createFromParcel(parcel: Parcel): BonusFormattedModel = BonusFormattedModel(parcel)
        override fun newArray(size: Int): Array<BonusFormattedModel?> = arrayOfNulls(size)
    }
}
