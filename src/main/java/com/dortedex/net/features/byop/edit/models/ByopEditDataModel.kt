/*
 * Carries the categories and validity strings for the BYOP edit screen through a Parcel. It writes
 * and reads them in the same order, so a parceled instance can be rebuilt intact.
 */
package com.dortedex.net.features.byop.edit.models

import android.os.Parcel
import android.os.Parcelable

data class ByopEditDataModel(
    val categories: String,
    val validity: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ByopEditDataModel> =
            object : Parcelable.Creator<ByopEditDataModel> {
                override fun createFromParcel(parcel: Parcel): ByopEditDataModel {
                    return ByopEditDataModel(parcel)
                }

                override fun newArray(size: Int): Array<ByopEditDataModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. A null string read here
     * throws at the !! assertion.
     */
    private constructor(parcel: Parcel) : this(
        categories = parcel.readString()!!,
        validity = parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(categories)
        out.writeString(validity)
    }

    override fun describeContents(): Int = 0
}
