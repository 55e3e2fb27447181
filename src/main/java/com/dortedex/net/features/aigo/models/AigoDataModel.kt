/*
 * Holds six strings for one item and makes them Parcelable, so the model can travel in a Bundle or
 * Intent. writeToParcel and CREATOR.createFromParcel must keep the same field order, because the
 * parcel stores only values and no names.
 */
package com.dortedex.net.features.aigo.models

import android.os.Parcel
import android.os.Parcelable

data class AigoDataModel(
    val code: String,
    val formattedCode: String,
    val name: String,
    val exp: String,
    val target: String,
    val serialNumber: String
) : Parcelable {

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(formattedCode)
        parcel.writeString(name)
        parcel.writeString(exp)
        parcel.writeString(target)
        parcel.writeString(serialNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AigoDataModel> = object : Parcelable.Creator<AigoDataModel> {
            override fun createFromParcel(parcel: Parcel): AigoDataModel {
                // Reads the strings back in the order writeToParcel wrote them. Each !! throws a
                // NullPointerException if the parcel holds a null or runs out of strings.
                return AigoDataModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AigoDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
