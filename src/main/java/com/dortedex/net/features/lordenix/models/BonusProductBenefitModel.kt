/*
 * A product benefit that parcels its three strings, then the long nominal, then its formatted
 * block; createFromParcel reads them back in that exact order.
 */
package com.dortedex.net.features.lordenix.models

import android.os.Parcel
import android.os.Parcelable

data class BonusProductBenefitModel(
    val name: String,
    val quota: String,
    val validity: String,
    val nominal: Long,
    val formatted: BonusProductBenefitFormattedModel
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(quota)
        parcel.writeString(validity)
        parcel.writeLong(nominal)
        // The nested model writes straight into the same parcel with no length or marker, so it
        // must keep this position to match the read in createFromParcel.
        formatted.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<BonusProductBenefitModel> {
        override fun createFromParcel(parcel: Parcel) = BonusProductBenefitModel(
            name = parcel.readString()!!,
            quota = parcel.readString()!!,
            validity = parcel.readString()!!,
            nominal = parcel.readLong(),
            formatted = BonusProductBenefitFormattedModel.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<BonusProductBenefitModel?> = arrayOfNulls(size)
    }
}
