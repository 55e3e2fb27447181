/*
 * Holds one bonus product and its benefit list so Android can pass it between components in a
 * Parcel. writeToParcel writes the fields in a fixed order and CREATOR reads them back in that
 * same order, so the two must change together.
 */
package com.dortedex.net.features.lordenix.models

import android.os.Parcel
import android.os.Parcelable

data class BonusProductModel(
        val serviceId: String,
        val pricePlanCode: String,
        val type: String,
        val voucherType: String,
        val name: String,
        val description: String,
        val quota: String,
        val validity: String,
        val icon: String,
        val status: Boolean,
        val benefits: MutableList<BonusProductBenefitModel>,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(serviceId)
            writeString(pricePlanCode)
            writeString(type)
            writeString(voucherType)
            writeString(name)
            writeString(description)
            writeString(quota)
            writeString(validity)
            writeString(icon)
            // The flag travels as 1 or 0, and reading treats any nonzero value as true.
            writeInt(if (status) 1 else 0)
            // The count goes first so the reader knows how many benefit entries follow inline.
            writeInt(benefits.size)
            benefits.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BonusProductModel> {
        /**
         * Every string is forced non-null, so a null string in the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel) = BonusProductModel(
                serviceId = parcel.readString()!!,
                pricePlanCode = parcel.readString()!!,
                type = parcel.readString()!!,
                voucherType = parcel.readString()!!,
                name = parcel.readString()!!,
                description = parcel.readString()!!,
                quota = parcel.readString()!!,
                validity = parcel.readString()!!,
                icon = parcel.readString()!!,
                status = parcel.readInt() != 0,
                benefits = mutableListOf<BonusProductBenefitModel>().also {
                    // The range reads the count once, so a count of 3 reads three benefits and 0
                    // reads none.
                    for (x in 0 until parcel.readInt()) {
                        it.add(BonusProductBenefitModel.createFromParcel(parcel))
                    }
                }
        )

        override fun newArray(size: Int): Array<BonusProductModel?> = arrayOfNulls(size)
    }
}
