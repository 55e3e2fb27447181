/*
 * Carries the eight display values of one quota entry (texts, a percent and two color strings)
 * between Android components by flattening them into a Parcel. writeToParcel and
 * CREATOR.createFromParcel must stay in step, field by field.
 */
package com.dortedex.net.features.myPackageDetail.models

import android.os.Parcel
import android.os.Parcelable

data class QuotaParentModel(
    val title: String,
    val subtitle: String,
    val name: String,
    val notes: String,
    val percent: Int,
    val remainingText: String,
    val progressColor: String,
    val backgroundProgressColor: String,
): Parcelable {
    companion object CREATOR : Parcelable.Creator<QuotaParentModel> {
        /**
         * Reads the values back in the exact order writeToParcel wrote them, so reordering either
         * side shifts every later field. A null string in the parcel makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): QuotaParentModel {
            return QuotaParentModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QuotaParentModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(name)
        out.writeString(notes)
        out.writeInt(percent)
        out.writeString(remainingText)
        out.writeString(progressColor)
        out.writeString(backgroundProgressColor)
    }

    override fun describeContents(): Int {
        return 0
    }
}
