/*
 * Packs a remaining-total text and two flags into a Parcel so the summary can travel between
 * Android components.
 */
package com.dortedex.net.features.myPackageDetail.models

import android.os.Parcel
import android.os.Parcelable

data class QuotaSummary(
    val totalRemaing: String,
    val isByop: Boolean,
    val isGift: Boolean,
): Parcelable {
    companion object CREATOR : Parcelable.Creator<QuotaSummary> {
        override fun createFromParcel(parcel: Parcel): QuotaSummary {
            return QuotaSummary(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<QuotaSummary?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(totalRemaing)
        // Booleans are written as 1 or 0 ints. createFromParcel reads any nonzero int as true, in
        // the same order: isByop, then isGift.
        out.writeInt(if (isByop) 1 else 0)
        out.writeInt(if (isGift) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
