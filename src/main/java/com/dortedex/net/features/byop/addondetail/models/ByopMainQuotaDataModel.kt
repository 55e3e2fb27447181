/*
 * Holds one main quota offer and passes it through a Parcel. writeToParcel writes the fields in
 * declaration order and createFromParcel reads them back positionally into the constructor, so the
 * order in both methods must match.
 */
package com.dortedex.net.features.byop.addondetail.models

import android.os.Parcel
import android.os.Parcelable

data class ByopMainQuotaDataModel(
    val offerId: String,
    val isMccm: Boolean,
    val name: String,
    val mccmName: String,
    val productId: String,
    val type: String,
    val volume: String,
    val volumeUnit: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ByopMainQuotaDataModel> {
        override fun createFromParcel(parcel: Parcel): ByopMainQuotaDataModel {
            return ByopMainQuotaDataModel(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ByopMainQuotaDataModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(offerId)
            // It is written as 1 or 0 because Parcel is given an Int here, not a Boolean.
            writeInt(if (isMccm) 1 else 0)
            writeString(name)
            writeString(mccmName)
            writeString(productId)
            writeString(type)
            writeString(volume)
            writeString(volumeUnit)
        }
    }
}
