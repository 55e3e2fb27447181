/*
 * Holds one avatar choice and writes it to a Parcel as two strings then an int, which the creator
 * reads back in that order.
 */
package com.dortedex.net.features.profile.models

import android.os.Parcel
import android.os.Parcelable

data class AvatarPickerModel(
    var avatarUrl: String,
    var avatarName: String,
    var isSelected: Boolean = false
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeString(avatarName)
        // Booleans are stored as 1 or 0; the reader treats any nonzero value as selected.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    class AvatarPickerModelCreator: Parcelable.Creator<AvatarPickerModel> {
        override fun createFromParcel(parcel: Parcel): AvatarPickerModel {
            // A null string here throws, since both fields are non-null.
            return AvatarPickerModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AvatarPickerModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AvatarPickerModel> = AvatarPickerModelCreator()
    }
}
