/*
 * Carries terms-and-conditions content for a reward: four strings plus a list of SnKRewardsModel
 * entries, parcelled in a fixed order that TnCRewardsModelCreator reads back the same way.
 * RewardModel embeds this object inline in its own parcel.
 */
package com.dortedex.net.features.bonus.data.model

import android.os.Parcel
import android.os.Parcelable

data class TnCRewardsModel(
    val image: String,
    val title: String,
    val description: String,
    val link: String,
    val snk: List<SnKRewardsModel>,
) : Parcelable {
    class TnCRewardsModelCreator : Parcelable.Creator<TnCRewardsModel> {
        override fun createFromParcel(parcel: Parcel): TnCRewardsModel {
            return TnCRewardsModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                arrayListOf<SnKRewardsModel>().apply {
                    val i = parcel.readInt()
                    repeat(i) {
                        add(SnKRewardsModel.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TnCRewardsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TnCRewardsModel> = TnCRewardsModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(link)
        // The list is written as a count followed by each entry's fields, because the entries
        // carry no end marker. The reader repeats exactly this count, so an empty list writes 0
        // and reads back empty.
        dest.writeInt(snk.size)

        snk.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
