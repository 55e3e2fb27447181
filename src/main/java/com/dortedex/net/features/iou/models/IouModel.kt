/*
 * Carries an id, a string total, four integer values and a first-time flag, and can be written to
 * and rebuilt from an Android Parcel. writeToParcel and IouModelCreator must handle the seven
 * fields in the same order, because a Parcel stores no field names.
 */
package com.dortedex.net.features.iou.models

import android.os.Parcel
import android.os.Parcelable

data class IouModel(
    val id: String,
    val nominal: Int,
    val total: String,
    val adminFee: Int,
    val position: Int,
    val eligibleDenom: Int,
    val isFirstTime: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(nominal)
        dest.writeString(total)
        dest.writeInt(adminFee)
        dest.writeInt(position)
        dest.writeInt(eligibleDenom)
        // The flag is stored as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (isFirstTime) 1 else 0)
    }

    class IouModelCreator : Parcelable.Creator<IouModel> {
        override fun createFromParcel(parcel: Parcel): IouModel = IouModel(
            id = parcel.readString()!!,
            nominal = parcel.readInt(),
            total = parcel.readString()!!,
            adminFee = parcel.readInt(),
            position = parcel.readInt(),
            eligibleDenom = parcel.readInt(),
            isFirstTime = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<IouModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IouModel> = IouModelCreator()
    }
}
