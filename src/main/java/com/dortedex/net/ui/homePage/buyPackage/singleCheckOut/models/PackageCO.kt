/*
 * Carries a service id, a service type and an optional payment customer id through Android
 * Parcels; writeToParcel and createFromParcel must keep the same field order.
 */
package com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models

import android.os.Parcel
import android.os.Parcelable

data class PackageCO(
    val service_id: String,
    val service_type: String,
    val paymentCusId: String? = null,
): Parcelable {
    /**
     * Writes in the order id, type, customer id, which is exactly the order the creator reads them
     * back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(service_id)
        out.writeString(service_type)
        out.writeString(paymentCusId)
    }

    override fun describeContents(): Int {
        return  0
    }

    class ParcelCreator: Parcelable.Creator<PackageCO>{
        /**
         * The first two reads are asserted non-null and throw when the parcel carries null there.
         */
        override fun createFromParcel(parcel: Parcel): PackageCO {
            return PackageCO(
                service_id = parcel.readString()!!,
                service_type = parcel.readString()!!,
                paymentCusId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PackageCO?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<PackageCO> = ParcelCreator()
    }
}
