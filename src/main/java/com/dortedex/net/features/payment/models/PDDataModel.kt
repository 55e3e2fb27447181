/*
 * Holds a service id, three string attributes that default to empty, and a boolean flag. They are
 * flattened to a Parcel as four strings followed by the flag as an int.
 */
package com.dortedex.net.features.payment.models

import android.os.Parcel
import android.os.Parcelable

data class PDDataModel(
    val serviceId: String,
    val type: String = "",
    val offerLocation: String = "",
    val denominationId: String = "",
    val isMccm: Boolean = false,
) : Parcelable {
    companion object {
        object PDDataModelCreator : Parcelable.Creator<PDDataModel> {
            override fun createFromParcel(parcel: Parcel): PDDataModel {
                // Reads mirror writeToParcel: four non-null strings, then an int where any nonzero
                // value becomes true.
                return PDDataModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<PDDataModel?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PDDataModel> = PDDataModelCreator
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(serviceId)
            writeString(type)
            writeString(offerLocation)
            writeString(denominationId)
            // The flag is stored as 1 or 0. For example, isMccm = true writes 1, which reads back
            // as true.
            writeInt(if (isMccm) 1 else 0)
        }
    }
}
