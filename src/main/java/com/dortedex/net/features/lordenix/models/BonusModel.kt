/*
 * A reward entry that implements both Parcelable and Serializable. writeToParcel writes the fields
 * in a fixed order, and CREATOR.createFromParcel reads them back in that same order. The product
 * list and the formatted block are written and read through their own parcel methods, inline in
 * the same parcel. Any field added, removed or moved must change in both methods together, or
 * every later read is shifted.
 */
package com.dortedex.net.features.lordenix.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class BonusModel(
    val title: String,
    val subtitle: String,
    val icon: String,
    val type: String,
    val tnc: String,
    val status: Boolean,
    val nextRedeemedAt: Long,
    val reason: String,
    val maxRedeem: Int,
    val point: Int,
    val deeplink: String,
    val isGifting: Boolean,
    val isLocked: Boolean,
    val needChooseProduct: Boolean,
    val buttonText: String,
    val products: List<BonusProductModel>,
    val formatted: BonusFormattedModel,
    val merchantCode: String
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The five leading strings go first in declaration order, matching the reads of title
            // through tnc below.
            listOf(title, subtitle, icon, type, tnc).forEach { writeString(it) }
            // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero
            // value as true.
            writeInt(if (status) 1 else 0)
            writeLong(nextRedeemedAt)
            writeString(reason)
            writeInt(maxRedeem)
            writeInt(point)
            writeString(deeplink)
            writeInt(if (isGifting) 1 else 0)
            writeInt(if (isLocked) 1 else 0)
            writeInt(if (needChooseProduct) 1 else 0)
            writeString(buttonText)
            // The count goes ahead of the products so the reader knows how many to read. For
            // example, two products write 2 and then each product's fields; an empty list writes
            // only 0.
            writeInt(products.size)
            products.forEach { it.writeToParcel(parcel, flags) }
            formatted.writeToParcel(parcel, flags)
            writeString(merchantCode)
        }
    }

    companion object CREATOR : Parcelable.Creator<BonusModel> {
        /**
         * Every string is read with !!, so a string that comes back null throws
         * NullPointerException here. Parcels written by writeToParcel never hold one, since every
         * field is non-null.
         */
        override fun createFromParcel(parcel: Parcel) = BonusModel(
            title = parcel.readString()!!,
            subtitle = parcel.readString()!!,
            icon = parcel.readString()!!,
            type = parcel.readString()!!,
            tnc = parcel.readString()!!,
            status = parcel.readInt() != 0,
            nextRedeemedAt = parcel.readLong(),
            reason = parcel.readString()!!,
            maxRedeem = parcel.readInt(),
            point = parcel.readInt(),
            deeplink = parcel.readString()!!,
            isGifting = parcel.readInt() != 0,
            isLocked = parcel.readInt() != 0,
            needChooseProduct = parcel.readInt() != 0,
            buttonText = parcel.readString()!!,
            products = List(parcel.readInt()) { BonusProductModel.createFromParcel(parcel) },
            formatted = BonusFormattedModel.createFromParcel(parcel),
            merchantCode = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<BonusModel?> = arrayOfNulls(size)
    }
}
