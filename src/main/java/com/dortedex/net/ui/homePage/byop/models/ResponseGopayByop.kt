/*
 * Holds a four-string payment response and writes it into an Android Parcel so it can pass between
 * components, with writeToParcel and createFromParcel needing the same field order.
 */
package com.dortedex.net.ui.homePage.byop.models

import android.os.Parcel
import android.os.Parcelable

data class ResponseGopayByop(
    val responseCode: String,
    val responseMessage: String,
    val referenceid: String,
    val deeplinkurl: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(responseCode)
        parcel.writeString(responseMessage)
        parcel.writeString(referenceid)
        parcel.writeString(deeplinkurl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ResponseGopayByop> {
        /**
         * Reads the strings back in the order they were written; a null string throws
         * NullPointerException through the !! checks.
         */
        override fun createFromParcel(parcel: Parcel) = ResponseGopayByop(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<ResponseGopayByop?> {
            return arrayOfNulls(size)
        }
    }
}
