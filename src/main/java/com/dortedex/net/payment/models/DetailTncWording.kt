/*
 * Holds an id and wording pair from the JSON keys id and wording, and parcels them as two strings
 * in that order, which createFromParcel must read back in the same order.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DetailTncWording(

	@field:SerializedName("id")
	val id: String? = "",

	@field:SerializedName("wording")
	val wording: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(wording)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailTncWording> {
        override fun createFromParcel(parcel: Parcel): DetailTncWording {
            // Neither read is null-checked, so a null written for either field comes back as null
            // rather than as the empty-string default.
            return DetailTncWording(
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<DetailTncWording?> {
            return arrayOfNulls(size)
        }
    }
}
