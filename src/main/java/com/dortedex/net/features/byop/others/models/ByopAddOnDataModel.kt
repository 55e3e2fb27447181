/*
 * Carries a validity string, main quota data, an add-on limit and two editable add-on lists, and
 * flattens them into a Parcel so Android can pass them between components. writeToParcel and the
 * Parcel constructor must stay in step: validity, quota data, limit, then each list as its count
 * followed by its items. Changing the order on only one side breaks reading.
 */
package com.dortedex.net.features.byop.others.models

import android.os.Parcel
import android.os.Parcelable
import com.dortedex.net.features.byop.addondetail.models.ByopMainQuotaDataModel

data class ByopAddOnDataModel(
    val validity: String,
    val mainQuotaData: ByopMainQuotaDataModel,
    val addOnsMaxLimit: Int = 3,
    val selectedAddOnBundle: MutableList<ByopEditableModel>,
    val selectedAddOnSingle: MutableList<ByopEditableModel>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        ByopMainQuotaDataModel.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        ArrayList<ByopEditableModel>().apply {
            // Each list is read as a count, then that many items; an empty list comes back as a
            // zero count with no items.
            val size = parcel.readInt()
            for (i in 0 until size)
                ByopEditableModel.CREATOR.createFromParcel(parcel).also { add(it) }
        },
        ArrayList<ByopEditableModel>().apply {
            val size = parcel.readInt()
            for (i in 0 until size)
                ByopEditableModel.CREATOR.createFromParcel(parcel).also { add(it) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(validity)
        mainQuotaData.writeToParcel(parcel, flags)
        parcel.writeInt(addOnsMaxLimit)
        parcel.writeInt(selectedAddOnBundle.size)
        selectedAddOnBundle.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(selectedAddOnSingle.size)
        selectedAddOnSingle.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ByopAddOnDataModel> =
            object : Parcelable.Creator<ByopAddOnDataModel> {
                override fun createFromParcel(parcel: Parcel): ByopAddOnDataModel {
                    return ByopAddOnDataModel(parcel)
                }

                override fun newArray(size: Int): Array<ByopAddOnDataModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
