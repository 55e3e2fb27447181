/*
 * Holds four display strings and writes them into a Parcel in declaration order, which the Parcel
 * constructor reads back in that same order.
 */
package com.dortedex.net.features.bonus.data.model

import android.os.Parcel
import android.os.Parcelable

data class FormattedModel(
    val activePeriod: String,
    val expirationDate: String,
    val redeemTime: String,
    val volume: String
):Parcelable {
    /**
     * Each !! expects a non-null string at that position, and the non-null fields written by
     * writeToParcel keep that true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activePeriod)
        parcel.writeString(expirationDate)
        parcel.writeString(redeemTime)
        parcel.writeString(volume)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormattedModel> {
        override fun createFromParcel(parcel: Parcel): FormattedModel {
            return FormattedModel(parcel)
        }

        override fun newArray(size: Int): Array<FormattedModel?> {
            return arrayOfNulls(size)
        }
    }
}
