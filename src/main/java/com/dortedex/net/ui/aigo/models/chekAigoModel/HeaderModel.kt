/*
 * Carries a code and a message, written to an Android Parcel as two strings that the CREATOR reads
 * back in the same order.
 */
package com.dortedex.net.ui.aigo.models.chekAigoModel

import android.os.Parcel
import android.os.Parcelable

data class HeaderModel(
    val code: String = "",
    val message: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order here is the wire format: createFromParcel reads code first, then message.
        parcel.writeString(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HeaderModel> {
            override fun createFromParcel(parcel: Parcel) = HeaderModel(
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<HeaderModel?> = arrayOfNulls(size)
        }
    }
}
