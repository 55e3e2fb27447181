/*
 * Carries one reward's fields and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the seventeen fields in a fixed order and hands the formatted,
 * nestedRewards and tnc objects to their own writeToParcel. RewardModelCreator reads them back in
 * exactly that order, using those types' CREATOR objects. Any added, removed or reordered field
 * must change in both places at the same position, since the parcel holds no field names.
 */
package com.dortedex.net.features.bonus.data.model

import android.os.Parcel
import android.os.Parcelable

data class RewardModel(
    val code: String,
    val expirationDate: Int,
    val formatted: FormattedModel,
    val icon: String,
    val id: String,
    val isEligible: Boolean,
    val isNestedRewards: Boolean,
    val name: String,
    val nestedRewards: NestedRewardsModel,
    val tnc: TnCRewardsModel,
    val volume: String,
    val isRedirect: Boolean,
    val redirect: String,
    val buttonText: String,
    val isShowQuotaInfo: Boolean,
    val description: List<String>,
    val serviceId: String
) : Parcelable {
    class RewardModelCreator : Parcelable.Creator<RewardModel> {
        override fun createFromParcel(parcel: Parcel): RewardModel {
            // Each !! throws if the parcel yields null where a non-null String or list is
            // expected; writeToParcel only writes non-null values, so a parcel it produced reads
            // back without throwing.
            return RewardModel(
                parcel.readString()!!,
                parcel.readInt(),
                FormattedModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                NestedRewardsModel.CREATOR.createFromParcel(parcel),
                TnCRewardsModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RewardModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RewardModel> = RewardModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeInt(expirationDate)
        formatted.writeToParcel(dest, flags)
        dest.writeString(icon)
        dest.writeString(id)
        // Booleans travel as ints, and the reader treats any nonzero value as true, so 1 reads as
        // true and 0 as false.
        dest.writeInt(if (isEligible) 1 else 0)
        dest.writeInt(if (isNestedRewards) 1 else 0)
        dest.writeString(name)
        nestedRewards.writeToParcel(dest, flags)
        tnc.writeToParcel(dest, flags)
        dest.writeString(volume)
        dest.writeInt(if (isRedirect) 1 else 0)
        dest.writeString(redirect)
        dest.writeString(buttonText)
        dest.writeInt(if (isShowQuotaInfo) 1 else 0)
        dest.writeStringList(description)
        dest.writeString(serviceId)
    }
}
