/*
 * Moves a payment option's description, endpoint, icon, name, optional information list and
 * optional balance as a Parcelable, with writeToParcel and createFromParcel mirroring each other's
 * order.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

data class Payment(
    val desc: String,
    val endpoint: String,
    val icon: String,
    val name: String,
    val informations: List<String>? = null,
    val balance: Int? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(desc)
            writeString(endpoint)
            writeString(icon)
            writeString(name)
            writeStringList(informations)
            // A presence flag precedes the value; null is written as a single 0
            writeInt(balance?.let { it ->
                parcel.writeInt(1)
                // The inner writeInt(1) runs first, so a balance of 0 writes 1,0 and reads back as
                // 0, while null writes only 0.
                it
            } ?: 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel) = Payment(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList(),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
        )

        override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
    }
}
