/*
 * Bundles main quota data, add-on data and a validity string into a Parcelable, and hands the
 * parceling of the two nested models to their own CREATOR and writeToParcel.
 */
package com.dortedex.net.features.byop.addondetail.models

import android.os.Parcel
import android.os.Parcelable

data class ByopAddOnDetailModel(
    val mainQuotaData: ByopMainQuotaDataModel,
    val addOnsData: ByopAddOnsDataModel,
    val validity: String
) : Parcelable {
    /**
     * The companion is named CREATOR so that Android's Parcelable machinery can find it.
     */
    companion object CREATOR : Parcelable.Creator<ByopAddOnDetailModel> {
        override fun createFromParcel(parcel: Parcel): ByopAddOnDetailModel {
            // The reads must follow writeToParcel's order: main quota, then add-ons, then
            // validity. Changing the order on only one side corrupts the parcel.
            return ByopAddOnDetailModel(
                ByopMainQuotaDataModel.CREATOR.createFromParcel(parcel),
                ByopAddOnsDataModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ByopAddOnDetailModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        mainQuotaData.writeToParcel(out, flags)
        addOnsData.writeToParcel(out, flags)
        out.writeString(validity)
    }
}
