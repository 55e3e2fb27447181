/*
 * Holds one purchasable entertainment package, including a mutable selection flag, and flattens it
 * into a Parcel as one record inside a Details stream. Writer and creator agree on a fixed field
 * order: the flag as an int, the category id, nine strings, an optional string array and a final
 * string.
 */
package com.dortedex.net.ui.homePage.entertainment.models

import android.os.Parcel
import android.os.Parcelable

data class EntertainmentPackage(
        var isSelected: Boolean = false,
        val id_category: Int,
        val service_id: String,
        val marketing_name: String,
        val description: String,
        val status: String,
        val created: String,
        val quota: String,
        val price: String,
        val duration: String,
        val package_name: String,
        val color: Array<String>?,
        val is_premium_voucher: String
) : Parcelable {
    class EntertainmentPackageCreator:Parcelable.Creator<EntertainmentPackage> {
        override fun createFromParcel(parcel: Parcel): EntertainmentPackage {
            return EntertainmentPackage(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArray(),
                    parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<EntertainmentPackage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents():Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as an int, 1 for selected and 0 otherwise, matching the != 0 test on
        // read.
        dest.writeInt(if (this.isSelected) 1 else 0)
        dest.writeInt(this.id_category)
        dest.writeString(this.service_id)
        dest.writeString(this.marketing_name)
        dest.writeString(this.description)
        dest.writeString(this.status)
        dest.writeString(this.created)
        dest.writeString(this.quota)
        dest.writeString(this.price)
        dest.writeString(this.duration)
        dest.writeString(this.package_name)
        dest.writeStringArray(this.color)
        dest.writeString(this.is_premium_voucher)
    }
    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<EntertainmentPackage> = EntertainmentPackageCreator()
    }
}
