/*
 * Holds one voucher or promo entry and makes it Parcelable. Most fields are optional strings,
 * alongside numbers, flags, a string list and a nested FormattedModel. writeToParcel and
 * createFromParcel walk the fields in one fixed order. Nullable non-string fields get an int
 * marker so the reader knows whether a value follows. Adding or moving a field means changing both
 * methods together.
 */
package com.dortedex.net.features.voucher.models

import android.os.Parcel
import android.os.Parcelable

data class VoucherPromoModel(
    val id: String? = null,
    val code: String? = null,
    val activePeriod: String? = null,
    val couponNumber: String? = null,
    val volume: String? = null,
    val name: String? = null,
    val badge: String? = null,
    val type: String? = null,
    val status: String? = null,
    val expirationDate: Long? = null,
    val isEligible: Boolean = false,
    val image: String? = null,
    val percent: String? = null,
    val discountedNominal: Long = 0,
    val canViewDetail: Boolean? = false,
    val serviceIds: ArrayList<String>? = ArrayList(),
    val description: String? = null,
    val tnc: String? = null,
    val formatted: FormattedModel? = null,
    val recurring: String? = null,
    val message: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(code)
        out.writeString(activePeriod)
        out.writeString(couponNumber)
        out.writeString(volume)
        out.writeString(name)
        out.writeString(badge)
        out.writeString(type)
        out.writeString(status)
        // A single 0 stands for null and nothing else is written; otherwise 1 is followed by the
        // long, so expirationDate = 42 is written as 1, 42.
        if (expirationDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(expirationDate)
        }
        // The flag is stored as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (isEligible) 1 else 0)
        out.writeString(image)
        out.writeString(percent)
        out.writeLong(discountedNominal)
        // A present nullable Boolean takes two ints, marker 1 and then 1 or 0 for the value, while
        // null is the single int 0.
        if (canViewDetail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (canViewDetail) 1 else 0)
        }
        // writeStringList also records a null list, and createStringArrayList gives null back for
        // it, so a null serviceIds survives the round trip.
        out.writeStringList(serviceIds)
        out.writeString(description)
        out.writeString(tnc)
        // The nested model is written inline after its marker, and FormattedModel.CREATOR reads
        // its two strings back from the same parcel position.
        if (formatted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            formatted.writeToParcel(out, flags)
        }
        out.writeString(recurring)
        out.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoucherPromoModel> {
        override fun createFromParcel(parcel: Parcel): VoucherPromoModel {
            // The arguments follow the constructor's parameter order and read the parcel in
            // exactly the order writeToParcel wrote it.
            return VoucherPromoModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) FormattedModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VoucherPromoModel?> {
            return arrayOfNulls(size)
        }
    }
}
