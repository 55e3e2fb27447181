/*
 * Holds the uuid_name value that Gson maps from a validation-name response and makes it
 * Parcelable. It writes and reads one nullable string, so a null uuidName survives the round trip.
 */
package com.dortedex.net.features.byop.confirmation.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/***
This is a class for handling data response for Byop Validation Name Model.
Response:
- uuidName
 ***/

data class ByopValidationNameResponse(
    @SerializedName("uuid_name")
    val uuidName: String? = null
) : Parcelable {
    /**
     * This must read the same single string that writeToParcel writes, in the same order; adding a
     * field means changing both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuidName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ByopValidationNameResponse> {
        override fun createFromParcel(parcel: Parcel): ByopValidationNameResponse {
            return ByopValidationNameResponse(parcel)
        }

        override fun newArray(size: Int): Array<ByopValidationNameResponse?> {
            return arrayOfNulls(size)
        }
    }

}
