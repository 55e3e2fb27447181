/*
 * Holds six required strings and writes them to a Parcel in declaration order. The Parcel
 * constructor reads them back in that same order, and CREATOR uses it to rebuild instances.
 */
package com.dortedex.net.features.payment.models

import android.os.Parcel
import android.os.Parcelable

data class BCZenvaVikModel(
  val validationToken: String,
  val productId: String,
  val denominationId: String,
  val bonusId: String,
  val displayName: String,
  val title: String
  ) : Parcelable {

  /**
   * Each read asserts non-null with !!, so a null string throws NullPointerException; swapping two
   * write lines would silently swap the values of those fields instead.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(validationToken)
    parcel.writeString(productId)
    parcel.writeString(denominationId)
    parcel.writeString(bonusId)
    parcel.writeString(displayName)
    parcel.writeString(title)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<BCZenvaVikModel> {
    override fun createFromParcel(parcel: Parcel): BCZenvaVikModel {
      return BCZenvaVikModel(parcel)
    }

    override fun newArray(size: Int): Array<BCZenvaVikModel?> {
      return arrayOfNulls(size)
    }
  }
}
