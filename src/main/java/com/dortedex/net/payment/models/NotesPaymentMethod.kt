/*
 * Moves an optional icon, title and description as a Parcelable, writing the three strings and
 * reading them back in the same order.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

data class NotesPaymentMethod(
        val icon: String? = "",
        val title: String? = "",
        val description: String? = "",
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotesPaymentMethod> {
        override fun createFromParcel(parcel: Parcel): NotesPaymentMethod {
            // All three fields are nullable, so a null string survives the round trip rather than
            // turning into the empty default.
            return NotesPaymentMethod(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotesPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }
}
