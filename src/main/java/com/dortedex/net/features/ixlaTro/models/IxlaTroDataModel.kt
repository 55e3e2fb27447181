/*
 * Holds one record of string fields and derives numeric sizes from three of them by converting
 * each to megabytes and parsing the result as a Double, with the remaining amount taken as volume
 * minus transferred. Parcelable is implemented by hand, so the seven strings travel in one fixed
 * order.
 */
package com.dortedex.net.features.ixlaTro.models

import android.os.Parcelable
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.helper.Utils

data class IxlaTroDataModel(
    val target: String,
    val fee: String,
    val soccd: String,
    val serviceId: String,
    val packageName: String,
    val transferred: String,
    val volume: String,
) : Parcelable {

    /**
     * Recomputed on every read with nothing cached, so each access repeats the conversion and the
     * parse.
     */
    val transferredSize: Double
        get() = PriceFormatter.toDoubleValue(Utils.convertToMb(transferred))

    val volumeSize: Double
        get() = PriceFormatter.toDoubleValue(Utils.convertToMb(volume))

    val feeSize: Double
        get() = PriceFormatter.toDoubleValue(Utils.convertToMb(fee))

    /**
     * Not clamped, so it turns negative when transferred converts to more than volume; for
     * example, volume 1024.0 and transferred 300.0 give 724.0.
     */
    private val remainingSize: Double
        get() = volumeSize - transferredSize

    /**
     * Uses the Double's string form, so 724.0 becomes "724.0MB" rather than "724MB".
     */
    fun formattedRemaining() = "${remainingSize}MB"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel; changing one without the
     * other silently swaps fields.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(target)
        parcel.writeString(fee)
        parcel.writeString(soccd)
        parcel.writeString(serviceId)
        parcel.writeString(packageName)
        parcel.writeString(transferred)
        parcel.writeString(volume)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IxlaTroDataModel> = object : Parcelable.Creator<IxlaTroDataModel> {
            override fun createFromParcel(parcel: android.os.Parcel): IxlaTroDataModel {
                // Reads by position, and each non-null assertion throws if its slot holds a null
                // string.
                return IxlaTroDataModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<IxlaTroDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
