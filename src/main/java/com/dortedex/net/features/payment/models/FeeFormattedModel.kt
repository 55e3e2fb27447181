/*
 * Wraps one formatted fee string, empty by default, and parcels it as a single string.
 */
package com.dortedex.net.features.payment.models

import android.os.Parcel
import android.os.Parcelable

data class FeeFormattedModel(
  val formattedFee: String = ""
) : Parcelable {

  /**
   * The !! assertion holds for parcels written by writeToParcel, since formattedFee is never null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(formattedFee)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FeeFormattedModel> {
    override fun createFromParcel(parcel: Parcel): FeeFormattedModel {
      return FeeFormattedModel(parcel)
    }

    override fun newArray(size: Int): Array<FeeFormattedModel?> {
      return arrayOfNulls(size)
    }
  }
}
