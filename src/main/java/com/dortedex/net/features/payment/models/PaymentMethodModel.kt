/*
 * Carries one payment method's display details, balance, fee and linking state between Android
 * components by flattening it into a Parcel. writeToParcel writes the fields in constructor order
 * as strings and ints, and the CREATOR's createFromParcel reads them back in that same order. The
 * two lists must stay in step whenever a field is added, removed or reordered. Booleans travel as
 * 1 or 0 ints, and the nullable drawable id travels as a presence flag followed by its value.
 */
package com.dortedex.net.features.payment.models

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethodModel(
    val id: String,
    val icon: String = "",
    val name: String,
    var balance: Int = 0,
    val desc: String = "",
    val url: String = "",
    val endpointV2: String = "",
    val code: String = "",
    var fee: Int = 0,
    var paymentPhoneNumber: String = "",
    val iconDrawable: Int? = null,
    var isIOUEligible: Boolean = false,
    var isSufficientBalance: Boolean = false,
    var isLinked: Boolean = false,
    var isNeedInputPhone: Boolean = false,
    val minAmount: Int = 0,
    val hasFee: Boolean = false
) : Parcelable {
    class PaymentMethodModelCreator : Parcelable.Creator<PaymentMethodModel> {
        /**
         * Arguments are positional: each read takes the next value written by writeToParcel, so
         * one missing or reordered read shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentMethodModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<PaymentMethodModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodModel> = PaymentMethodModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(icon)
        out.writeString(name)
        out.writeInt(balance)
        out.writeString(desc)
        out.writeString(url)
        out.writeString(endpointV2)
        out.writeString(code)
        out.writeInt(fee)
        out.writeString(paymentPhoneNumber)
        // presence flag, followed by the value when present
        if (iconDrawable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(iconDrawable)
        }
        // createFromParcel treats any nonzero int as true.
        out.writeInt(if (isIOUEligible) 1 else 0)
        out.writeInt(if (isSufficientBalance) 1 else 0)
        out.writeInt(if (isLinked) 1 else 0)
        out.writeInt(if (isNeedInputPhone) 1 else 0)
        out.writeInt(minAmount)
        out.writeInt(if (hasFee) 1 else 0)
    }
}
