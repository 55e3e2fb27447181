/*
 * Holds ten string fields describing a voucher's status and parcels them as ten consecutive
 * strings, which the CREATOR reads back in declaration order.
 */
package com.dortedex.net.ui.aigo.models.chekAigoModel

import android.os.Parcel
import android.os.Parcelable

data class VoucherStatusModel(
    val aoName: String = "",
    val msisdn: String = "",
    val reasonCode: String = "",
    val referenceId: String = "",
    val requestDateTime: String = "",
    val serialNumber: String = "",
    val serviceId: String = "",
    val usedDate: String = "",
    val voucherStatus: String = "",
    val voucherValidity: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each write matches one readString in createFromParcel by position, so adding or
        // reordering a field needs the same change on both sides; dropping only this line, for
        // example, would put msisdn into aoName.
        parcel.writeString(aoName)
        parcel.writeString(msisdn)
        parcel.writeString(reasonCode)
        parcel.writeString(referenceId)
        parcel.writeString(requestDateTime)
        parcel.writeString(serialNumber)
        parcel.writeString(serviceId)
        parcel.writeString(usedDate)
        parcel.writeString(voucherStatus)
        parcel.writeString(voucherValidity)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoucherStatusModel> {
            // Every read passes through !! because the properties are non-null, so a null read at
            // any of the ten slots makes construction throw a NullPointerException.
            override fun createFromParcel(parcel: Parcel) = VoucherStatusModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<VoucherStatusModel?> = arrayOfNulls(size)
        }
    }
}
