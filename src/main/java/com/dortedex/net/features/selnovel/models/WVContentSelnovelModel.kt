/*
 * Holds five text fields describing one piece of web-view content, and flattens them into a Parcel
 * so they can pass between Android components. writeToParcel and CREATOR's createFromParcel must
 * use the same field order, because a parcel stores values by position only.
 */
package com.dortedex.net.features.selnovel.models

import android.os.Parcel
import android.os.Parcelable

data class WVContentSelnovelModel(
    val title: String,
    val contentName: String,
    val contentDescription: String,
    val url: String,
    val subscriptionType: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(contentName)
        out.writeString(contentDescription)
        out.writeString(url)
        out.writeString(subscriptionType)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WVContentSelnovelModel> = object : Parcelable.Creator<WVContentSelnovelModel> {
            // Each readString result is asserted non-null, so a parcel that holds a null string or
            // runs short of values throws NullPointerException.
            override fun createFromParcel(parcel: Parcel): WVContentSelnovelModel = WVContentSelnovelModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<WVContentSelnovelModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
