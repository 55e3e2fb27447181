/*
 * Pairs an icon string with a name and parcels them as two strings in that order, which is the
 * format ByopQuotaModel uses for its detail and bonus lists.
 */
package com.dortedex.net.features.byop.custom.models.ui

import android.os.Parcel
import android.os.Parcelable

data class IconNameModel(
    val icon: String,
    val name: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IconNameModel> {
        /**
         * A null in either string slot makes !! throw instead of building a model.
         */
        override fun createFromParcel(p: Parcel): IconNameModel = IconNameModel(
            p.readString()!!,
            p.readString()!!
        )
        override fun newArray(size: Int): Array<IconNameModel?> = Array(size) { null }
    }
}
