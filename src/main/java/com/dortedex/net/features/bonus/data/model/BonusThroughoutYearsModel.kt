/*
 * Carries a mutable list of rewards through an Android Parcel. writeToParcel writes the list size
 * first and then each reward's own fields. The Parcel constructor reads that count back and
 * rebuilds that many rewards in the same order, so the write and read sides must stay in step.
 */
package com.dortedex.net.features.bonus.data.model

import android.os.Parcel
import android.os.Parcelable

data class BonusThroughoutYearsModel(
    val rewards: MutableList<RewardModel>
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { count ->
            val rewards = ArrayList<RewardModel>(count)
            for (index in 0 until count) {
                rewards.add(RewardModel.CREATOR.createFromParcel(parcel))
            }
            rewards
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count prefix tells the reader how many entries follow; a count of 0 skips the read
        // loop and yields an empty list.
        parcel.writeInt(rewards.size)
        for (reward in rewards) {
            reward.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BonusThroughoutYearsModel> {
        override fun createFromParcel(parcel: Parcel): BonusThroughoutYearsModel {
            return BonusThroughoutYearsModel(parcel)
        }

        override fun newArray(size: Int): Array<BonusThroughoutYearsModel?> {
            return arrayOfNulls(size)
        }
    }
}
