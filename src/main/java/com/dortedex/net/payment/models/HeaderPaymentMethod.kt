/*
 * Moves a payment package header across Android Parcel boundaries. writeToParcel writes the fields
 * in a fixed order, and createFromParcel reads them back in that same order, so any field added,
 * removed or moved must change both sides together.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

data class HeaderPaymentMethod(
    var service_id: String,
    var nama_paket: String,
    var total_quota: String,
    var durasi: String,
    var harga_normal: String,
    var harga_promo: String,
    var termAndCondition: String,
    val isCart: Boolean,
    var color: Array<String>?,
    val isParcel: Boolean,
    val isBuy: Boolean? = true,
    val text_wording_count_package: String? = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(service_id)
            writeString(nama_paket)
            writeString(total_quota)
            writeString(durasi)
            writeString(harga_normal)
            writeString(harga_promo)
            writeString(termAndCondition)
            // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero
            // value as true.
            writeInt(if (isCart) 1 else 0)
            writeStringArray(color)
            writeInt(if (isParcel) 1 else 0)
            // A presence flag precedes the value; null is written as a single 0
            writeInt(isBuy?.let { it ->
                writeInt(1)
                // The inner writeInt(1) runs before the outer writeInt, so true writes 1,1, false
                // writes 1,0 and null writes only 0.
                if (it) 1 else 0
            } ?: 0)
            writeString(text_wording_count_package)
        }
    }

    companion object CREATOR : Parcelable.Creator<HeaderPaymentMethod> {
        override fun createFromParcel(parcel: Parcel) = HeaderPaymentMethod(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.createStringArray(),
            parcel.readInt() != 0,
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.readString()
        )

        override fun newArray(size: Int): Array<HeaderPaymentMethod?> = arrayOfNulls(size)
    }
}
