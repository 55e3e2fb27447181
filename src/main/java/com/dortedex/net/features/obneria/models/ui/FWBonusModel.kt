/*
 * Holds one bonus row for the UI and implements Parcelable by hand so it can be passed in a Bundle
 * or Intent. writeToParcel and BonusModelCreator.createFromParcel must handle the fields in the
 * same order and with the same types, so a new field goes at the same position in both.
 */
package com.dortedex.net.features.obneria.models.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * Only bonusName and progressBarPercent have no defaults. isHaveRibbon is the only var, and
 * because it takes part in equals and hashCode, changing it changes equality.
 */
data class FWBonusModel(
        val bonusId: String = "",
        val productId: String = "",
        val bonusName: String,
        val bonusValidity: String = "",
        val progressBarPercent: Int,
        val progressBarText: String = "",
        val progressBarColor: String = "",
        val isLocked: Boolean = false,
        var isHaveRibbon: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bonusId)
        out.writeString(productId)
        out.writeString(bonusName)
        out.writeString(bonusValidity)
        out.writeInt(progressBarPercent)
        out.writeString(progressBarText)
        out.writeString(progressBarColor)
        // Booleans are written as 1 or 0, and on reading any nonzero value counts as true.
        out.writeInt(if (isLocked) 1 else 0)
        out.writeInt(if (isHaveRibbon) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FWBonusModel> = BonusModelCreator()
    }

    class BonusModelCreator : Parcelable.Creator<FWBonusModel> {
        /**
         * The !! checks cannot fail on a parcel written by writeToParcel, because every String
         * field is non-null.
         */
        override fun createFromParcel(parcel: Parcel): FWBonusModel {
            return FWBonusModel(
                    bonusId = parcel.readString()!!,
                    productId = parcel.readString()!!,
                    bonusName = parcel.readString()!!,
                    bonusValidity = parcel.readString()!!,
                    progressBarPercent = parcel.readInt(),
                    progressBarText = parcel.readString()!!,
                    progressBarColor = parcel.readString()!!,
                    isLocked = parcel.readInt() != 0,
                    isHaveRibbon = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FWBonusModel?> {
            return arrayOfNulls(size)
        }
    }

}
