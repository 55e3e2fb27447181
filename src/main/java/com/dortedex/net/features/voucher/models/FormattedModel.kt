/*
 * Carries two optional strings and makes them Parcelable by writing them in declaration order and
 * rebuilding the object by reading them back in that same order.
 */
package com.dortedex.net.features.voucher.models

import android.os.Parcel
import android.os.Parcelable

data class FormattedModel(
    val expirationDate: String? = null,
    val createdAt: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads the strings by position, so swapping these two writes would swap
        // the fields on the receiving side.
        out.writeString(expirationDate)
        out.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormattedModel> {
        override fun createFromParcel(parcel: Parcel): FormattedModel {
            return FormattedModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FormattedModel?> {
            return arrayOfNulls(size)
        }
    }
}
