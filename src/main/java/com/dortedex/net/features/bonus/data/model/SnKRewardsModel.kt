/*
 * Holds an icon and a wording string and parcels them as two strings, icon first. createFromParcel
 * must read them in the same order, and TnCRewardsModel relies on this to embed each entry inline.
 */
package com.dortedex.net.features.bonus.data.model

import android.os.Parcel
import android.os.Parcelable

data class SnKRewardsModel(
    val icon: String,
    val wording: String
) : Parcelable {
    class SnKRewardsModelCreator : Parcelable.Creator<SnKRewardsModel> {
        override fun createFromParcel(parcel: Parcel): SnKRewardsModel {
            // Throws on a null string, which writeToParcel never writes.
            return SnKRewardsModel(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SnKRewardsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SnKRewardsModel> = SnKRewardsModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(wording)
    }
}
