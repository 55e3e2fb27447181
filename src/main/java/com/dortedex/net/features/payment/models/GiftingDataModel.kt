/*
 * Passes gifting purchase data between Android components as a Parcelable. writeToParcel and
 * createFromParcel must keep the same field order, since the Parcel holds no field names.
 */
package com.dortedex.net.features.payment.models

import android.os.Parcel
import android.os.Parcelable

data class GiftingDataModel(
    val serviceId: String,
    val offerId: String,
    val price: Long = 0L,
    val isMccm: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GiftingDataModel> {
        override fun createFromParcel(parcel: Parcel): GiftingDataModel {
            return GiftingDataModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GiftingDataModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(serviceId)
        out.writeString(offerId)
        out.writeLong(price)
        // Booleans travel as an int: true writes 1 and false writes 0, and reading treats any
        // nonzero value as true.
        out.writeInt(if (isMccm) 1 else 0)
    }

}
