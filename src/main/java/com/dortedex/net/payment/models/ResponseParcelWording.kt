/*
 * Carries five display wording strings and moves them through a Parcel. writeToParcel writes them
 * in declaration order, and the creator reads them back in that same order.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

data class ResponseParcelWording(
    val wording_header: String,
    val wording_detail: String,
    val images: String,
    val bonus_package_header: String,
    val bonus_package: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseParcelWording> = ResponseParcelWordingCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This order must match the constructor arguments in createFromParcel, or values land in
        // the wrong fields.
        out.writeString(wording_header)
        out.writeString(wording_detail)
        out.writeString(images)
        out.writeString(bonus_package_header)
        out.writeString(bonus_package)
    }

    class ResponseParcelWordingCreator : Parcelable.Creator<ResponseParcelWording> {
        override fun createFromParcel(parcel: Parcel): ResponseParcelWording {
            // Each !! throws if the parcel yields a null string, since every field is non-null.
            return ResponseParcelWording(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ResponseParcelWording?> {
            return arrayOfNulls(size)

        }
    }

}
