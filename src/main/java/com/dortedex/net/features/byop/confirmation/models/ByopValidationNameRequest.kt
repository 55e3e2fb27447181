/*
 * Holds a name to validate and writes it to an Android Parcel and reads it back, so it can be
 * passed between components.
 */
package com.dortedex.net.features.byop.confirmation.models

import android.os.Parcel
import android.os.Parcelable

data class ByopValidationNameRequest(
    val name: String
) : Parcelable {

    /**
     * The !! throws if the parcel holds a null string here. writeToParcel never writes null,
     * because name is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this companion through the CREATOR name to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ByopValidationNameRequest> {
        override fun createFromParcel(parcel: Parcel): ByopValidationNameRequest {
            return ByopValidationNameRequest(parcel)
        }

        override fun newArray(size: Int): Array<ByopValidationNameRequest?> {
            return arrayOfNulls(size)
        }
    }
}
