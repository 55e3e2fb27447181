/*
 * Holds an app's icon and app's name as two strings and makes them passable between Android
 * components through a Parcel. The two strings are written and read back in the same order.
 */
package com.dortedex.net.features.byop.others.models

import android.os.Parcel
import android.os.Parcelable

data class ByopAddOnAppsModel(
    val appIcon: String,
    val appName: String
) : Parcelable {

    /**
     * Reads icon then name, matching writeToParcel; the !! throws if either string was written as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appIcon)
        parcel.writeString(appName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ByopAddOnAppsModel> =
            object : Parcelable.Creator<ByopAddOnAppsModel> {
                override fun createFromParcel(parcel: Parcel): ByopAddOnAppsModel {
                    return ByopAddOnAppsModel(parcel)
                }

                override fun newArray(size: Int): Array<ByopAddOnAppsModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
