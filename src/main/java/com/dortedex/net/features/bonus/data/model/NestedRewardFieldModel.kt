/*
 * Writes one reward entry into a Parcel field by field, embedding the nested formatted strings
 * inline rather than as a separate object, and the constructor reads them back by position.
 * Reordering any write without the matching read shifts every later field.
 */
package com.dortedex.net.features.bonus.data.model

import android.os.Parcel
import android.os.Parcelable

data class NestedRewardFieldModel(
    val code: String,
    val expirationDate: Int,
    val formatted: FormattedModel,
    val icon: String,
    val id: String,
    val isEligible: Boolean,
    val name: String,
    val volume: String
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        FormattedModel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeInt(expirationDate)
        formatted.writeToParcel(parcel, flags)
        parcel.writeString(icon)
        parcel.writeString(id)
        // The Boolean is stored as an int, true as 1 and false as 0, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isEligible) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(volume)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NestedRewardFieldModel> {
        override fun createFromParcel(parcel: Parcel): NestedRewardFieldModel {
            return NestedRewardFieldModel(parcel)
        }

        override fun newArray(size: Int): Array<NestedRewardFieldModel?> {
            return arrayOfNulls(size)
        }
    }
}
