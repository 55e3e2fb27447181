/*
 * Holds one item's id, name, integration key, optional discount price and flash-sale flag, and
 * implements Parcelable by hand so it can travel in an Intent or Bundle. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, or reads shift onto the wrong
 * values.
 */
package com.dortedex.net.features.zenvaVik

import android.os.Parcel
import android.os.Parcelable

data class GTDetailModel(
    val id: String,
    val name: String,
    val integrationKey: String,
    val discountPrice: Int? = 0,
    val isFlashSale: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(name)
            writeString(integrationKey)
            // A leading 1 or 0 marks whether a price follows, so null survives the round trip: 250
            // is written as 1 then 250, and null as just 0.
            if (discountPrice != null) {
                writeInt(1)
                writeInt(discountPrice)
            } else {
                writeInt(0)
            }
            writeInt(if (isFlashSale) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GTDetailModel> = object : Parcelable.Creator<GTDetailModel> {
            override fun createFromParcel(parcel: Parcel): GTDetailModel = with(parcel) {
                // Reads in write order; each !! throws if the parcel holds a null string at that
                // spot.
                GTDetailModel(
                    id = readString()!!,
                    name = readString()!!,
                    integrationKey = readString()!!,
                    discountPrice = if (readInt() == 0) null else readInt(),
                    isFlashSale = readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<GTDetailModel?> {
                return arrayOfNulls(size)
            }

        }
    }
}
