/*
 * Carries a payment method's id, type, total and an optional eligibility flag through a Parcel.
 * The nullable flag is encoded as a presence marker followed, only when present, by its value, and
 * the reader in CREATOR mirrors that layout.
 */
package com.dortedex.net.features.payment.models

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethodData(
    val id: String,
    val type: String,
    val total: String,
    val isIOUEligible: Boolean? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.type)
        dest.writeString(this.total)
        // A null flag is written as 0; otherwise a 1 marker precedes the value
        dest.writeInt(this.isIOUEligible?.let {
            // This inner write runs while the outer call's argument is evaluated, so the marker 1
            // lands before the value. For example, false yields ints 1 then 0, while null yields a
            // single 0.
            dest.writeInt(1)
            if (it) 1 else 0
        } ?: 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodData> =
            object : Parcelable.Creator<PaymentMethodData> {
                override fun createFromParcel(source: Parcel): PaymentMethodData {
                    return PaymentMethodData(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        when {
                            // The first int is the presence marker. A 0 here consumes only that
                            // one int, matching the null case in writeToParcel, and the next read
                            // sees the end of this object's data.
                            source.readInt() == 0 -> null
                            else -> {
                                val readInt = source.readInt()
                                readInt != 0
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<PaymentMethodData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
