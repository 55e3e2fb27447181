/*
 * A nullable title with a nullable list of step strings, made Parcelable. writeToParcel writes the
 * title and then the list, and createFromParcel reads them back in that same order.
 */
package com.dortedex.net.features.payment.models

import android.os.Parcel
import android.os.Parcelable

data class PaymentStep(
    val title: String? = null,
    val steps: List<String>? = null
) : Parcelable {
    class PaymentStepCreator : Parcelable.Creator<PaymentStep> {
        override fun createFromParcel(parcel: Parcel): PaymentStep {
            return PaymentStep(
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<PaymentStep?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentStep> = PaymentStepCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // A null list is written differently from an empty one, so createStringArrayList gives
        // back null for null steps.
        out.writeStringList(steps)
    }
}
