/*
 * Holds one preformatted nominal string and parcels it as a single string, which createFromParcel
 * reads back with !!, throwing if it comes back null.
 */
package com.dortedex.net.features.lordenix.models

import android.os.Parcel
import android.os.Parcelable

data class BonusProductBenefitFormattedModel(
    val nominal: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nominal)
    }

    companion object CREATOR : Parcelable.Creator<BonusProductBenefitFormattedModel> {
        override fun createFromParcel(parcel: Parcel) = BonusProductBenefitFormattedModel(parcel.readString()!!)
        override fun newArray(size: Int): Array<BonusProductBenefitFormattedModel?> = arrayOfNulls(size)
    }
}
