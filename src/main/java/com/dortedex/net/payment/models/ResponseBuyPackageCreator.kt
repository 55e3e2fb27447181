/*
 * Rebuilds a ResponseBuyPackage in write order and treats any nonzero status int as true.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

class ResponseBuyPackageCreator : Parcelable.Creator<ResponseBuyPackage> {
    override fun createFromParcel(parcel: Parcel): ResponseBuyPackage {
        return ResponseBuyPackage(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readValue(ResponseBuyPackage::class.java.classLoader) as PremiumInfo?
        )
    }
    override fun newArray(size: Int): Array<ResponseBuyPackage?> {
        return arrayOfNulls(size)
    }

}
