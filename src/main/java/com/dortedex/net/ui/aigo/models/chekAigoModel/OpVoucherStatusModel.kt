/*
 * Wraps one OpVoucherStatusModel2 and parcels it by delegating to the inner model's writeToParcel
 * and CREATOR.
 */
package com.dortedex.net.ui.aigo.models.chekAigoModel

import android.os.Parcel
import android.os.Parcelable

data class OpVoucherStatusModel (
    val opVoucherStatusModel2: OpVoucherStatusModel2
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No length or type marker is written, so reading must call the inner CREATOR directly at
        // this parcel position.
        opVoucherStatusModel2.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpVoucherStatusModel> {
            override fun createFromParcel(parcel: Parcel) = OpVoucherStatusModel(
                OpVoucherStatusModel2.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int): Array<OpVoucherStatusModel?> = arrayOfNulls(size)
        }
    }
}
