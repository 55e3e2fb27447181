/*
 * Carries a quota summary (a total, a formatted remaining string and a list of packages) through
 * an Android Parcel. The parcel constructor must read fields in exactly the order writeToParcel
 * writes them, with the packages stored as a count followed by each package's own parcel form.
 */
package com.dortedex.net.features.myPackageDetail.models

import android.os.Parcel
import android.os.Parcelable

data class MyQuotaHome(
    val total: Int,
    val totalRemainingFormatted: String,
    val packages: List<QuotaHomePackage>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        mutableListOf<QuotaHomePackage>().apply {
            // The count written by writeToParcel sets how many packages follow; a count of 0
            // yields an empty list.
            repeat(parcel.readInt()) {
                add(QuotaHomePackage.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        parcel.writeString(totalRemainingFormatted)
        parcel.writeInt(packages.size)
        packages.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MyQuotaHome> {
        override fun createFromParcel(parcel: Parcel): MyQuotaHome = MyQuotaHome(parcel)
        override fun newArray(size: Int): Array<MyQuotaHome?> = arrayOfNulls(size)
    }
}
