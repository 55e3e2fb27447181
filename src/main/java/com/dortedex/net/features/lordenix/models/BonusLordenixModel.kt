/*
 * Parcelable group of bonuses with a title and a subtitle. It writes the two strings, then the
 * bonus count, then each bonus through BonusModel's own writer. The parcel constructor reads these
 * back in the same order.
 */
package com.dortedex.net.features.lordenix.models

import android.os.Parcel
import android.os.Parcelable

data class BonusLordenixModel(
    val title: String,
    val subtitle: String,
    val bonuses: List<BonusModel>
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<BonusModel>().also { list ->
            val count = parcel.readInt()
            // The stored count drives the loop, so a count of 0 gives an empty list. A count that
            // does not match what was written puts every later read out of step.
            repeat(count) {
                list.add(BonusModel.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeInt(bonuses.size)
        bonuses.forEach { item -> item.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<BonusLordenixModel> {
        override fun createFromParcel(parcel: Parcel): BonusLordenixModel = BonusLordenixModel(parcel)
        override fun newArray(size: Int): Array<BonusLordenixModel?> = arrayOfNulls(size)
    }
}
