/*
 * Holds display-ready strings for a package's expiry, price, discount price, volume and percent.
 * Gson fills them from JSON through the SerializedName keys, and the object is passed on through a
 * Parcel. priceDiscount alone has no default, so Kotlin callers must always pass it, even as null.
 */
package com.dortedex.net.ui.homePage.buyPackage.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Formatted(
    @SerializedName("expired")
    val expired: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("price_discount")
    val priceDiscount: String?,
    @SerializedName("volume")
    val volume: String? = null,
    @SerializedName("percent")
    val percent: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expired)
        parcel.writeString(price)
        parcel.writeString(priceDiscount)
        parcel.writeString(volume)
        parcel.writeString(percent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Formatted> {
        override fun createFromParcel(parcel: Parcel): Formatted {
            // No !! is used here because every property is nullable, so a null written by
            // writeString comes back as null; reads follow the write order.
            return Formatted(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Formatted?> {
            return arrayOfNulls(size)
        }
    }
}
