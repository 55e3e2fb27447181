/*
 * Holds the nominal, admin fee and total as ready-made strings and can be written to and rebuilt
 * from an Android Parcel. The three strings go in and come out in one fixed order, and
 * IouPaymentMethodModel writes and reads this same layout inside its own parcel.
 */
package com.dortedex.net.features.iou.models

import android.os.Parcel
import android.os.Parcelable

data class IouPaymentMethodFormattedModel(
    val nominal: String,
    val adminFee: String,
    val total: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nominal)
        dest.writeString(adminFee)
        dest.writeString(total)
    }

    class IouPaymentMethodFormattedModelCreator : Parcelable.Creator<IouPaymentMethodFormattedModel> {
        /**
         * Each non-null assertion throws if the parcel held a null string at that position.
         */
        override fun createFromParcel(source: Parcel): IouPaymentMethodFormattedModel {
            return IouPaymentMethodFormattedModel(
                nominal = source.readString()!!,
                adminFee = source.readString()!!,
                total = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IouPaymentMethodFormattedModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IouPaymentMethodFormattedModel> = IouPaymentMethodFormattedModelCreator()
    }
}
