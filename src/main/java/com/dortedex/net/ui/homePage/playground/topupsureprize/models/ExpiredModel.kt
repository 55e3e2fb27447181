/*
 * Holds two ints, time and status, and parcels them in that order. BonusReload embeds it by
 * calling writeToParcel and createFromParcel directly.
 */
package com.dortedex.net.ui.homePage.playground.topupsureprize.models

import android.os.Parcel
import android.os.Parcelable

data class ExpiredModel(
    val time: Int = 0,
    val status: Int = 0
    ): Parcelable {

        companion object CREATOR : Parcelable.Creator<ExpiredModel> {

            override fun createFromParcel(parcel: Parcel): ExpiredModel {
                return ExpiredModel(
                    time = parcel.readInt(),
                    status = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ExpiredModel?> = arrayOfNulls(size)
         }


    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel: time first, then status.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(time)
        writeInt(status)
    }


}
