/*
 * Describes one refund as six strings and serializes them through a Parcel. writeToParcel and
 * ResponseRefundCreator share one fixed field order.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

data class ResponseRefund(
        val Amount: String,
        val productName: String,
        val Reason: String,
        val refundDate: String,
        val transactionDate: String,
        val transactionId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This write order must stay aligned with the constructor order in createFromParcel,
        // because parcel reads are positional.
        out.writeString(Amount)
        out.writeString(productName)
        out.writeString(Reason)
        out.writeString(refundDate)
        out.writeString(transactionDate)
        out.writeString(transactionId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResponseRefund> = ResponseRefundCreator()
    }

    class ResponseRefundCreator : Parcelable.Creator<ResponseRefund> {
        override fun createFromParcel(parcel: Parcel): ResponseRefund {
            // Every value is asserted non-null with !!, so a parcel holding a null string makes
            // this throw.
            return ResponseRefund(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ResponseRefund?> {
            return arrayOfNulls(size)

        }
    }

}
