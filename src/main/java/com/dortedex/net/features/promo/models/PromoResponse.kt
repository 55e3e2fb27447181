/*
 * Holds a promo page response (a title, a list of promos and a banner) and flattens it into an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must read and write in the same
 * order: the title string, a 0/1 flag for the list followed by its size and items, then a 0/1 flag
 * for the banner followed by the banner. Each PromoModel is written and read by PromoModel's own
 * parcel code.
 */
package com.dortedex.net.features.promo.models

import android.os.Parcel
import android.os.Parcelable

data class PromoResponse(
    val title: String? = null,
    val promos: ArrayList<PromoModel>? = ArrayList(),
    val banner: PromoModel? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            // A null list writes only 0, but an empty list writes 1 then 0, so reading gives back
            // an empty list rather than null; two promos write 1, 2, then both items.
            promos?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(this, flags) }
            } ?: writeInt(0)
            // The banner gets its own flag because it may be null independently of the list.
            banner?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoResponse> {
        override fun createFromParcel(parcel: Parcel): PromoResponse {
            return PromoResponse(
                parcel.readString(),
                // Presence flag, then the item count and the items
                parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    // The list is sized up front from the count written by writeToParcel, and it
                    // reads exactly that many items.
                    ArrayList<PromoModel>(size).apply {
                        repeat(size) {
                            add(PromoModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().takeIf { it != 0 }?.let { PromoModel.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<PromoResponse?> {
            return arrayOfNulls(size)
        }
    }

}
