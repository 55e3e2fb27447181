/*
 * Holds the result of a package purchase, with an optional premium block, and writes it to a
 * Parcel for ResponseBuyPackageCreator to read back in the same order.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

data class ResponseBuyPackage(
  val status: Boolean,
  val feature: String,
  val time: Int,
  val transactionId: String,
  val name: String,
  val value: String,
  val premium: PremiumInfo? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The status is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (this.status) 1 else 0)
        parcel.writeString(this.feature)
        parcel.writeInt(this.time)
        parcel.writeString(this.transactionId)
        parcel.writeString(this.name)
        parcel.writeString(this.value)
        // writeValue records the value's type along with it, so a null premium needs no separate
        // presence flag.
        parcel.writeValue(premium)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseBuyPackage> = ResponseBuyPackageCreator()
    }

}
