/*
 * Carries like and dislike counts as preformatted strings and parcels them by hand, writing likes
 * before dislikes.
 */
package com.dortedex.net.features.axistalk.models

import android.os.Parcel
import android.os.Parcelable

data class AxisTalkFormatted(
    val likes: String,
    val dislikes: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(likes)
        out.writeString(dislikes)
    }

    companion object CREATOR : Parcelable.Creator<AxisTalkFormatted> {
        override fun createFromParcel(parcel: Parcel): AxisTalkFormatted {
            // The read order must mirror writeToParcel, so the first string becomes likes; a null
            // read throws through !!.
            return AxisTalkFormatted(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AxisTalkFormatted?> {
            return arrayOfNulls(size)
        }
    }
}
