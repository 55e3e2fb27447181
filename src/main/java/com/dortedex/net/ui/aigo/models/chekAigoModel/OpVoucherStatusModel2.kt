/*
 * Pairs a HeaderModel with a VoucherStatusModel and parcels them back to back, using each part's
 * own writer and CREATOR.
 */
package com.dortedex.net.ui.aigo.models.chekAigoModel

import android.os.Parcel
import android.os.Parcelable

data class OpVoucherStatusModel2(
    val headerModel: HeaderModel,
    val voucherStatusModel: VoucherStatusModel
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The header must precede the status because createFromParcel reads them in that order;
        // swapping only one side would shift every string into the wrong field.
        headerModel.writeToParcel(parcel, flags)
        voucherStatusModel.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpVoucherStatusModel2> {
            override fun createFromParcel(parcel: Parcel) = OpVoucherStatusModel2(
                HeaderModel.CREATOR.createFromParcel(parcel),
                VoucherStatusModel.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int): Array<OpVoucherStatusModel2?> = arrayOfNulls(size)
        }
    }
}
