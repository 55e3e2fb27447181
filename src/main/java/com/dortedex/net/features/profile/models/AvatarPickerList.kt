/*
 * Lets a list of avatar picker entries cross an Android Parcel: the size is written first, then
 * each entry through its own writer, and the creator reads them back in that order using the entry
 * creator.
 */
package com.dortedex.net.features.profile.models

import android.os.Parcel
import android.os.Parcelable

data class AvatarPickerList(
    val listAvatar: List<AvatarPickerModel>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Count first, e.g. two avatars write 2 then two entry records, so the reader knows how many
     * follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val listLength = listAvatar.size
        parcel.writeInt(listLength)
        listAvatar.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    class AvatarPickerListCreator: Parcelable.Creator<AvatarPickerList> {
        override fun createFromParcel(parcel: Parcel): AvatarPickerList {
            val listLength = parcel.readInt()

            val list = ArrayList<AvatarPickerModel>(listLength)
            repeat(listLength) {
                list.add(AvatarPickerModel.CREATOR.createFromParcel(parcel))
            }
            return AvatarPickerList(list)
        }

        override fun newArray(size: Int): Array<AvatarPickerList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AvatarPickerList> = AvatarPickerListCreator()
    }
}
