/*
 * Carries the result of a claim call, filled by Gson from JSON whose snake_case keys map to
 * camelCase fields through SerializedName, with every field nullable. It is Parcelable so it can
 * travel between Android components: writeToParcel and CREATOR must handle the nine fields in the
 * same order. The nullable Boolean and Int are each written as a presence flag followed by the
 * value when present.
 */
package com.dortedex.net.ui.homePage.playground.sureprizeRevamp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SyncClaimBonusResponse(
    val msisdn        : String? = null,
    val type            : String? = null,
    @SerializedName("offer_id" ) val offerId         : String? = null,
    @SerializedName("service_id"   ) val serviceId       : String? = null,
    @SerializedName("can_refund" ) val canRefund     : Boolean? = null,
    val status          : String? = null,
    @SerializedName("wait_to_refund" ) val waitToRefund   : Int? = null,
    @SerializedName("transaction_id" ) val transactionId : String? = null,
    @SerializedName("product_id") val productId     : String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyncClaimBonusResponse> = object : Parcelable.Creator<SyncClaimBonusResponse> {
            // Each read mirrors writeToParcel's order. For canRefund = false the parcel holds 1
            // then 0, which reads back as false. A null holds a single 0, so the second read is
            // skipped.
            override fun createFromParcel(parcel: Parcel) = SyncClaimBonusResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<SyncClaimBonusResponse?>(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(msisdn)
        out.writeString(type)
        out.writeString(offerId)
        out.writeString(serviceId)
        // A flag of 0 means null. Otherwise 1 is followed by 1 or 0 for true or false, so a null
        // value takes one int and a set value takes two.
        if (canRefund == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (canRefund!!) 1 else 0) }
        out.writeString(status)
        // Same flag scheme as canRefund. For example, waitToRefund = 30 is written as 1 then 30.
        if (waitToRefund == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(waitToRefund!!) }
        out.writeString(transactionId)
        out.writeString(productId)
    }
}
