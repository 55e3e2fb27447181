/*
 * Restores a Redirection by reading the key and then the value, matching the write order, so a
 * string written as null is read back as null.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

class RedirectionCreator : Parcelable.Creator<Redirection> {
    override fun createFromParcel(parcel: Parcel): Redirection {
        return Redirection(
            parcel.readString(),
            parcel.readString()
        )
    }
    override fun newArray(size: Int): Array<Redirection?> {
        return arrayOfNulls(size)
    }

}
