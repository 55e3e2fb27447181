/*
 * Carries an optional key and value pair and writes both strings to a Parcel, key first.
 * RedirectionCreator reads them back in that order.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

data class Redirection(
    val key: String? = null,
    val value: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.key)
        parcel.writeString(this.value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Redirection> = RedirectionCreator()
    }

}
