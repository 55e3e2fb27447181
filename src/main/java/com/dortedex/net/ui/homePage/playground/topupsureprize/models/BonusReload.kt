/*
 * Holds one bonus voucher and writes it to a Parcel by hand. writeToParcel writes the fields in a
 * fixed order, with ExpiredModel written inline. CREATOR.createFromParcel reads them back in
 * exactly that order. A field added to one side must be added at the same position on the other,
 * or every later read is shifted.
 */
package com.dortedex.net.ui.homePage.playground.topupsureprize.models

import android.os.Parcel
import android.os.Parcelable

data class BonusReload(
    val serviceId: String = "",
    val voucherId: String = "",
    val programId: String = "",
    val type: String = "",
    val name: String = "",
    val description: String = "",
    val expired: ExpiredModel,
    val claimed: Boolean = false,
    val quota: String = "",
    val stock: Int = 0,
    var tnc: String = ""
):Parcelable{

    /**
     * The companion object is named CREATOR because Parcelable looks up the creator under that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<BonusReload> {

        override fun createFromParcel(parcel: Parcel): BonusReload {

            // Each readString()!! throws if a null string was read. writeToParcel always writes
            // the non-null String fields, so data written by it reads back without error.
            return BonusReload(
                serviceId = parcel.readString()!!,
                voucherId = parcel.readString()!!,
                programId = parcel.readString()!!,
                type = parcel.readString()!!,
                name = parcel.readString()!!,
                description = parcel.readString()!!,
                expired = ExpiredModel.createFromParcel(parcel),
                claimed = parcel.readInt() != 0
                ,
                quota = parcel.readString()!!,
                stock = parcel.readInt(),
                tnc = parcel.readString()!!
            )

        }

        override fun newArray(size: Int): Array<BonusReload?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(serviceId)
        writeString(voucherId)
        writeString(programId)
        writeString(type)
        writeString(name)
        writeString(description)
        // The nested model is written without a class header, so the reader must call
        // ExpiredModel.createFromParcel directly at this position.
        expired.writeToParcel(this, flags)
        // Stored as 1 or 0; on read, any non-zero value becomes true.
        writeInt(if (claimed) 1 else 0)
        writeString(quota)
        writeInt(stock)
        writeString(tnc)
    }


}
