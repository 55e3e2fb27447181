/*
 * Wraps one admin fee display string and parcels it as a single string, with a null value kept as
 * null.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

data class FormattedHeader(
	val adminFee: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adminFee)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormattedHeader> {
        override fun createFromParcel(parcel: Parcel): FormattedHeader {
            // A null fee is written and restored as null rather than becoming the empty-string
            // default.
            return FormattedHeader(
                parcel.readString())
        }

        override fun newArray(size: Int): Array<FormattedHeader?> {
            return arrayOfNulls(size)
        }
    }
}
