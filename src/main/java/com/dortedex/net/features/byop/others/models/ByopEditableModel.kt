/*
 * Holds one editable BYOP item's display and pricing data, with its included apps, optional ribbon
 * and selection flag, and flattens it into an Android Parcel and rebuilds it from one. The
 * secondary constructor and writeToParcel must walk the fields in the same order. Nested apps and
 * ribbon are written inline by their own writeToParcel and read back through their CREATORs.
 */
package com.dortedex.net.features.byop.others.models

import android.os.Parcel
import android.os.Parcelable

data class ByopEditableModel(
    val serviceId: String,
    val icon: String,
    val type: String,
    val name: String,
    val mccmName: String,
    val volume: String,
    val volumeUnit: String,
    val isMccm: Boolean,
    val price: Int = 0,
    val priceDiscount: Int = 0,
    val formattedName: String = "",
    val formattedPrice: String = "",
    val formattedPriceDiscount: String = "",
    val formattedVolume: String = "",
    val keyProduct: String = "",
    val appsIncluded: List<ByopAddOnAppsModel>? = null,
    val ribbon: ByopRibbonModel? = null,
    var isSelected: Boolean = false
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Every string is asserted
     * non-null, so a null string in the parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else {
            // The size follows only a flag of 1. For two apps the stream holds 1, 2, then two app
            // records.
            val size = parcel.readInt()
            ArrayList<ByopAddOnAppsModel>(size).apply {
                repeat(size) {
                    // Each element's creator consumes just its own fields, leaving the parcel
                    // positioned at the ribbon flag.
                    add(ByopAddOnAppsModel.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else ByopRibbonModel.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceId)
        parcel.writeString(icon)
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(mccmName)
        parcel.writeString(volume)
        parcel.writeString(volumeUnit)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isMccm) 1 else 0)
        parcel.writeInt(price)
        parcel.writeInt(priceDiscount)
        parcel.writeString(formattedName)
        parcel.writeString(formattedPrice)
        parcel.writeString(formattedPriceDiscount)
        parcel.writeString(formattedVolume)
        parcel.writeString(keyProduct)
        // A 0 flag marks a null list so it reads back as null. An empty list writes 1 then 0 and
        // reads back as an empty list.
        if (appsIncluded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(appsIncluded.size)
            appsIncluded.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (ribbon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ribbon.writeToParcel(parcel, flags)
        }
        // isSelected is mutable and written last, so the current selection survives the round
        // trip.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ByopEditableModel> {
        override fun createFromParcel(parcel: Parcel): ByopEditableModel {
            return ByopEditableModel(parcel)
        }

        override fun newArray(size: Int): Array<ByopEditableModel?> {
            return arrayOfNulls(size)
        }
    }
}
