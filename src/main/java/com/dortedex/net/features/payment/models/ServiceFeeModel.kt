/*
 * Holds a service fee with its description, min and max bounds, and a nested FeeFormattedModel,
 * and moves them through a Parcel. The nested model is written inline by its own writeToParcel
 * after the four scalars. It is read back through FeeFormattedModel.CREATOR at that same position,
 * with no null flag before it.
 */
package com.dortedex.net.features.payment.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.ranges.IntRange

data class ServiceFeeModel(
    val feeDescription: String = "",
    val max: Int = 0,
    val min: Int = 0,
    val fee: Int = 0,
    val feeFormatted: FeeFormattedModel
) : Parcelable {
    class ServiceFeeModelCreator : Parcelable.Creator<ServiceFeeModel> {
        override fun createFromParcel(parcel: Parcel): ServiceFeeModel {
            return ServiceFeeModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                FeeFormattedModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ServiceFeeModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceFeeModel> = ServiceFeeModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(feeDescription)
        out.writeInt(max)
        out.writeInt(min)
        out.writeInt(fee)
        feeFormatted.writeToParcel(out, flags)
    }

    fun getAmountRange(): IntRange {
        // Both ends are inclusive, so min 1000 and max 5000 give a range holding 1000 and 5000. A
        // min above max gives an empty range.
        return min..max
    }
}
