/*
 * Packs a titled list of nested reward entries into a Parcel. The list goes first as a count
 * followed by each entry's fields, then subtitle and title, and the constructor reads them in
 * exactly that order.
 */
package com.dortedex.net.features.bonus.data.model

import android.os.Parcel
import android.os.Parcelable

data class NestedRewardsModel(
    val rewards: MutableList<NestedRewardFieldModel>,
    val subtitle: String,
    val title: String
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { count ->
            val rewards = ArrayList<NestedRewardFieldModel>(count)
            for (index in 0 until count) {
                rewards.add(NestedRewardFieldModel.CREATOR.createFromParcel(parcel))
            }
            rewards
        },
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rewards.size)
        for (reward in rewards) {
            reward.writeToParcel(parcel, flags)
        }
        parcel.writeString(subtitle)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NestedRewardsModel> {
        override fun createFromParcel(parcel: Parcel): NestedRewardsModel {
            return NestedRewardsModel(parcel)
        }

        override fun newArray(size: Int): Array<NestedRewardsModel?> {
            return arrayOfNulls(size)
        }
    }
}
