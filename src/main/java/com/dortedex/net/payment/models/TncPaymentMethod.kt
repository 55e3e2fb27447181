/*
 * Holds the terms-and-conditions settings for a payment method, filled from JSON by Gson through
 * the serialized names and passed between Android components as a Parcelable whose read order in
 * the parcel constructor mirrors the write order in writeToParcel.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TncPaymentMethod(
    @SerializedName("isNeed")
    val isNeed : Boolean? = false,

    @SerializedName("wording")
    val wording : String? = "",

    @SerializedName("detailTncWording")
    val detailTncWording : List<DetailTncWording>? = null

    ) : Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            DetailTncWording.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isNeed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: isNeed = true writes 1 then 1, false writes 1 then 0, and null writes a
            // single 0, so the reader skips the value int.
            parcel.writeInt(if (isNeed) 1 else 0)
        }
        parcel.writeString(wording)
        if (detailTncWording == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size precedes the items so the reading constructor knows how many elements to
            // build; an empty list writes 1, 0 and reads back as an empty list, not null.
            parcel.writeInt(detailTncWording.size)
            for (item in detailTncWording) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TncPaymentMethod> {
            override fun createFromParcel(parcel: Parcel): TncPaymentMethod {
                return TncPaymentMethod(parcel)
            }

            override fun newArray(size: Int): Array<TncPaymentMethod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
