/*
 * Holds three button labels and parcels them by hand, so writeToParcel and createFromParcel must
 * keep the same field order.
 */
package com.dortedex.net.features.axistalk.models

import android.os.Parcel
import android.os.Parcelable

data class AxisTalkButton(
    val default: String,
    val negative: String,
    val positive: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(default)
        out.writeString(negative)
        out.writeString(positive)
    }

    companion object CREATOR : Parcelable.Creator<AxisTalkButton> {
        override fun createFromParcel(parcel: Parcel): AxisTalkButton {
            // Reads default, negative and positive in the order they were written; the !! throws
            // if any of the three reads returns null.
            return AxisTalkButton(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AxisTalkButton?> {
            return arrayOfNulls(size)
        }
    }
}
