/*
 * Wraps an OVO payment response of code, status, message and an optional nested
 * ResponseOvoPayModelItem. All of it is flattened into one Parcel, so the whole response travels
 * together.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

data class ResponsePaymentOVOMCCM(
    val code: String? = "",
    val status: String? = "",
    val message: String? = "",
    val data: ResponseOvoPayModelItem? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(code)
            writeString(status)
            writeString(message)
            // The 0/1 marker tells the creator whether the nested item's fields follow. Without
            // it, a null data value could not be told apart from a present one.
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The item writes its fields inline into this same parcel. createFromParcel reads
                // them back with ResponseOvoPayModelItem.CREATOR right after the marker.
                data.writeToParcel(out,flags)
            }
        }
    }



    class ResponsePaymentOVOMCCMCreator : Parcelable.Creator<ResponsePaymentOVOMCCM> {
        override fun createFromParcel(parcel: Parcel) = ResponsePaymentOVOMCCM(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ResponseOvoPayModelItem.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ResponsePaymentOVOMCCM?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponsePaymentOVOMCCM> = ResponsePaymentOVOMCCMCreator()
    }


}
