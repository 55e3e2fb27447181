/*
 * Carries a ticket's display data, with dates and status text already formatted as strings,
 * through a hand-written Parcelable. Strings and ints are interleaved, so InfoModelCreator must
 * read in exactly the sequence writeToParcel writes. A swapped pair would read the wrong values or
 * mismatch types.
 */
package com.dortedex.net.features.obneria.models.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is required and immutable, with no defaults, unlike FWBonusModel.
 */
data class FWInfoModel(
        val ticketId: String,
        val ticketPassId: String,
        val coin: Int,
        val status: String,
        val progressBarPercent: Int,
        val progressBarText: String,
        val progressBarColor: String,
        val entryPointDateFormatted: String,
        val statusTextFormatted: String,
        val obneRiaStartFormatted: String
) : Parcelable {

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ticketId)
        out.writeString(ticketPassId)
        out.writeInt(coin)
        out.writeString(status)
        out.writeInt(progressBarPercent)
        out.writeString(progressBarText)
        out.writeString(progressBarColor)
        out.writeString(entryPointDateFormatted)
        out.writeString(statusTextFormatted)
        out.writeString(obneRiaStartFormatted)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FWInfoModel> = InfoModelCreator()
    }

    class InfoModelCreator : Parcelable.Creator<FWInfoModel> {
        override fun createFromParcel(parcel: Parcel): FWInfoModel {
            return FWInfoModel(
                    ticketId = parcel.readString()!!,
                    ticketPassId = parcel.readString()!!,
                    coin = parcel.readInt(),
                    status = parcel.readString()!!,
                    progressBarPercent = parcel.readInt(),
                    progressBarText = parcel.readString()!!,
                    progressBarColor = parcel.readString()!!,
                    entryPointDateFormatted = parcel.readString()!!,
                    statusTextFormatted = parcel.readString()!!,
                    obneRiaStartFormatted = parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the given size for the framework to fill.
         */
        override fun newArray(size: Int): Array<FWInfoModel?> {
            return arrayOfNulls(size)
        }
    }

}
