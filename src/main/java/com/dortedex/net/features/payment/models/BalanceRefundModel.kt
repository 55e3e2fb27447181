/*
 * Holds refund details as a mix of strings and ints. They are parcelled field by field in
 * declaration order, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.dortedex.net.features.payment.models

import android.os.Parcel
import android.os.Parcelable

data class BalanceRefundModel(
    val packageType: String,
    val refundTime: Int,
    val phoneNumber: String,
    val transactionId: String,
    val packageName: String,
    val packageExp: String,
    val packageVolume: String,
    val packagePrice: Int,
    val limitClearCache: Int,
) : Parcelable {
  /**
   * Reads follow the write sequence: string, int, five strings, int, int. Reading an int where a
   * string was written would misalign every later field.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readInt(),
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readInt(),
    parcel.readInt()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(packageType)
    parcel.writeInt(refundTime)
    parcel.writeString(phoneNumber)
    parcel.writeString(transactionId)
    parcel.writeString(packageName)
    parcel.writeString(packageExp)
    parcel.writeString(packageVolume)
    // This int and the next are written after all the strings, matching the last two readInt
    // calls.
    parcel.writeInt(packagePrice)
    parcel.writeInt(limitClearCache)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<BalanceRefundModel> {
    override fun createFromParcel(parcel: Parcel): BalanceRefundModel {
      return BalanceRefundModel(parcel)
    }

    override fun newArray(size: Int): Array<BalanceRefundModel?> {
      return arrayOfNulls(size)
    }
  }
}
