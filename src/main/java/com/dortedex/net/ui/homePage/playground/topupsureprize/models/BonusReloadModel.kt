/*
 * Groups a title, subtitle, count and a list of BonusReload items so they can be passed as a
 * Parcelable. The list is written as its size followed by each item in order. It is read back by
 * calling BonusReload.CREATOR that many times.
 */
package com.dortedex.net.ui.homePage.playground.topupsureprize.models

import android.os.Parcel
import android.os.Parcelable

class BonusReloadModel(
    val title: String = "",
    val substitle: String = "",
    var count: Int = 0,
    val list: List<BonusReload> = ArrayList(),
): Parcelable {

    companion object CREATOR : Parcelable.Creator<BonusReloadModel> {

        override fun createFromParcel(parcel: Parcel): BonusReloadModel {
            return BonusReloadModel(
                title = parcel.readString()!!,
                substitle = parcel.readString()!!,
                count = parcel.readInt(),
                list = parcel.readInt()
                    .let { size ->
                        arrayListOf<BonusReload>()
                            .apply {
                                // With a size of 0 the list stays empty; with 2, two items are
                                // read one after the other from the current position.
                                repeat(size){
                                    add(BonusReload.CREATOR.createFromParcel(parcel))
                                }
                            }
                    })
        }

        override fun newArray(size: Int): Array<BonusReloadModel?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(title)
        writeString(substitle)
        // count is written separately from the list size, and nothing here requires the two to
        // match.
        writeInt(count)
        writeInt(list.size)
        list.forEach {i ->
            i.writeToParcel(this, flags)
        }
    }
}
