/*
 * Bundles a url, wording and icon string and passes them through a Parcel; each property has a
 * default, so it can be built with none given.
 */
package com.dortedex.net.ui.homePage.buyPackage.models

import android.os.Parcel
import android.os.Parcelable

data class PremiumParm(
    val url: String = "",
    val wording: String = "",
    val icon: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(wording)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PremiumParm> {
        override fun createFromParcel(parcel: Parcel): PremiumParm {
            // Reads url, wording and icon in the write order; !! assumes none was written as null.
            return PremiumParm(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PremiumParm?> {
            return arrayOfNulls(size)
        }
    }
}
