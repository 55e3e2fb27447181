/*
 * Holds three display strings for a price, its discounted price and the discount amount, parcelled
 * and restored in that fixed order; none of them has a SerializedName key.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

data class Formatted(
	val price: String? = "",
    val discountedPrice: String? = "",
    val discountNominal: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(price)
        parcel.writeString(discountedPrice)
        parcel.writeString(discountNominal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Formatted> {
        override fun createFromParcel(parcel: Parcel): Formatted {
            // Reads in write order; swapping two reads would silently swap the values, since all
            // three are strings.
            return Formatted(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Formatted?> {
            return arrayOfNulls(size)
        }
    }
}
