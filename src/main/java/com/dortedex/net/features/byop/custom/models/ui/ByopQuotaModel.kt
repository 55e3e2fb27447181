/*
 * Holds one quota package's ids, prices, volume text, optional detail, bonus and ribbon lists, and
 * UI flags, and flattens it into an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must visit the fields in exactly the same order. List entries are written and rebuilt by the
 * parcel code of IconNameModel and ByopRibbonModel.
 */
package com.dortedex.net.features.byop.custom.models.ui

import android.os.Parcel
import android.os.Parcelable
import com.dortedex.net.features.byop.others.models.ByopRibbonModel

/**
 * isSelected is the only var, so it can be toggled in place, and its current value travels through
 * the parcel.
 */
data class ByopQuotaModel(
    val id: String,
    val serviceId: String,
    val name: String,
    val mccmName: String,

    val price: Int,
    val priceDisc: Int,

    val isMccm: Boolean,

    val type: String,
    val volume: String,
    val volumeUnit: String,

    val formattedDiscountedPrice: String,
    val formattedPrice: String,
    val formattedVolume: String,

    val detailProduct: List<IconNameModel>? = null,
    val bonusProduct: List<IconNameModel>? = null,

    val ribbons: List<ByopRibbonModel>? = null,

    val isDisableAddOns: Boolean = false,
    val isDisableOtt: Boolean = false,
    var isSelected: Boolean = false
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(serviceId)
        parcel.writeString(name)
        parcel.writeString(mccmName)
        parcel.writeInt(price)
        parcel.writeInt(priceDisc)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isMccm) 1 else 0)
        parcel.writeString(type)
        parcel.writeString(volume)
        parcel.writeString(volumeUnit)
        parcel.writeString(formattedDiscountedPrice)
        parcel.writeString(formattedPrice)
        parcel.writeString(formattedVolume)

        // A nullable list is written as a lone 0 for null; otherwise as 1, then the size, then
        // each element. For example, two entries write 1, 2, then each entry's fields.
        detailProduct.apply {
            when(this){
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(this.size)
                    this.forEach { it.writeToParcel(parcel, flags) }
                }
            }
        }

        bonusProduct.apply {
            when(this){
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(this.size)
                    this.forEach { it.writeToParcel(parcel, flags) }
                }
            }
        }

        // Each ribbon's own writeToParcel must write exactly what ByopRibbonModel.CREATOR reads
        // back, or every later field is misaligned.
        ribbons.apply {
            when(this){
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(this.size)
                    this.forEach { it.writeToParcel(parcel, flags) }
                }
            }
        }

        // These flags are read last, so a new field must be added at the same position on both
        // sides.
        parcel.writeInt(if (isDisableAddOns) 1 else 0)
        parcel.writeInt(if (isDisableOtt) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ByopQuotaModel> {
        /**
         * Fields are read by position in write order, and each !! throws if a string slot holds
         * null.
         */
        override fun createFromParcel(p: Parcel): ByopQuotaModel = ByopQuotaModel(
            p.readString()!!,
            p.readString()!!,
            p.readString()!!,
            p.readString()!!,
            p.readInt(),
            p.readInt(),
            p.readInt() != 0,
            p.readString()!!,
            p.readString()!!,
            p.readString()!!,
            p.readString()!!,
            p.readString()!!,
            p.readString()!!,
            if (p.readInt() == 0) null else {
                // The size read after the presence flag sets how many elements are consumed, which
                // keeps the reads that follow aligned.
                val size = p.readInt()
                ArrayList<IconNameModel>(size).apply {
                    (0 until size).forEach { _ -> add(IconNameModel.CREATOR.createFromParcel(p)) }
                }
            },
            if (p.readInt() == 0) null else {
                val size = p.readInt()
                ArrayList<IconNameModel>(size).apply {
                    (0 until size).forEach { _ -> add(IconNameModel.CREATOR.createFromParcel(p)) }
                }
            },
            if (p.readInt() == 0) null else {
                val size = p.readInt()
                ArrayList<ByopRibbonModel>(size).apply {
                    (0 until size).forEach { _ -> add(ByopRibbonModel.CREATOR.createFromParcel(p)) }
                }
            },
            p.readInt() != 0,
            p.readInt() != 0,
            p.readInt() != 0
        )
        override fun newArray(size: Int): Array<ByopQuotaModel?> = Array(size) { null }
    }
}
