/*
 * Carries one add-on's ids, display strings, type and optional list of included apps between
 * Android components by hand-written Parcel serialization. writeToParcel writes the fields in a
 * fixed order and createFromParcel reads them back in that same order, so the two methods must
 * change together. The ByopAddOnType enum is written as its name and restored with valueOf. The
 * nullable app list is written as a presence flag, then its size, then each item.
 */
package com.dortedex.net.features.byop.addondetail.models

import android.os.Parcel
import android.os.Parcelable
import com.dortedex.net.features.byop.others.models.ByopAddOnAppsModel
import com.dortedex.net.features.byop.others.models.ByopAddOnType

data class ByopAddOnsDataModel(
    val selectedServiceId: String,
    val name: String,
    val icon: String,
    val byopAddOnType: ByopAddOnType,
    val addOnType: String,
    val keyProduct: String = "",
    val appsIncluded: List<ByopAddOnAppsModel>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ByopAddOnsDataModel> {
        override fun createFromParcel(parcel: Parcel): ByopAddOnsDataModel {
            // The non-null assertions hold because writeToParcel writes these six strings from
            // non-null properties.
            val selectedServiceId = parcel.readString()!!
            val name = parcel.readString()!!
            val icon = parcel.readString()!!
            // valueOf throws IllegalArgumentException if the stored name matches no ByopAddOnType
            // constant.
            val byopAddOnType = ByopAddOnType.valueOf(parcel.readString()!!)
            val addOnType = parcel.readString()!!
            val keyProduct = parcel.readString()!!
            // A zero marker means the list was null; otherwise the size and the items follow
            val appsIncluded: ArrayList<ByopAddOnAppsModel>?
            if (parcel.readInt() == 0) {
                appsIncluded = null
            } else {
                val size = parcel.readInt()
                // A size of 0 yields an empty list, not null, so an empty list and a missing list
                // stay distinct after the round trip.
                appsIncluded = ArrayList(size)
                for (index in 0 until size) {
                    // Each item is read from the current parcel position, directly after the size.
                    appsIncluded.add(ByopAddOnAppsModel.CREATOR.createFromParcel(parcel))
                }
            }
            return ByopAddOnsDataModel(
                selectedServiceId,
                name,
                icon,
                byopAddOnType,
                addOnType,
                keyProduct,
                appsIncluded
            )
        }

        override fun newArray(size: Int): Array<ByopAddOnsDataModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(selectedServiceId)
            writeString(name)
            writeString(icon)
            writeString(byopAddOnType.name)
            writeString(addOnType)
            writeString(keyProduct)
            // Copying to a local lets the compiler smart-cast the nullable property inside the
            // branches.
            val apps = appsIncluded
            if (apps == null) {
                writeInt(0)
            } else {
                // For example, two apps are written as 1, then 2, then each app's own fields in
                // turn.
                writeInt(1)
                writeInt(apps.size)
                for (app in apps) {
                    app.writeToParcel(this, flags)
                }
            }
        }
    }
}
