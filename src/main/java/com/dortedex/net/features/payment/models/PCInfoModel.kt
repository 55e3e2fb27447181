/*
 * A title/value string pair that writes both strings to a Parcel and reads them back in the same
 * order.
 */
package com.dortedex.net.features.payment.models

import android.os.Parcel
import android.os.Parcelable

data class PCInfoModel(
    val title: String,
    val value: String,
) : Parcelable {
    companion object {
        object PCInfoModelCreator : Parcelable.Creator<PCInfoModel> {
            /**
             * Both reads use !!, so a null string at either position throws NullPointerException.
             * writeToParcel only writes the non-null properties.
             */
            override fun createFromParcel(parcel: Parcel): PCInfoModel {
                return PCInfoModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<PCInfoModel?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PCInfoModel> = PCInfoModelCreator
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Title must precede value to match the read order above.
            writeString(title)
            writeString(value)
        }
    }
}
