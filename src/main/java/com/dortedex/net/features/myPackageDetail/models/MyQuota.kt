/*
 * Quota data (a total, a list of packages and a summary) that is passed between Android components
 * as a Parcelable. writeToParcel writes the total, the package count, each package and then the
 * summary, and createFromParcel must read them back in exactly that order.
 */
package com.dortedex.net.features.myPackageDetail.models

import android.os.Parcel
import android.os.Parcelable

data class MyQuota (
    val total: Int,
    val packages: List<QuotaPackage>,
    val summary: QuotaSummary
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.total)
        out.writeInt(this.packages.size)
        for (quotaPackage in packages) {
            quotaPackage.writeToParcel(out, flags)
        }
        this.summary.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyQuota> {
        override fun createFromParcel(parcel: Parcel): MyQuota {
            val total = parcel.readInt()
            // The count tells the reader how many package records follow; for example, 2 means two
            // QuotaPackage reads before the summary.
            val packagesSize = parcel.readInt()
            val packagesList = ArrayList<QuotaPackage>(packagesSize)
            for (i in 0 until packagesSize) {
                packagesList.add(QuotaPackage.createFromParcel(parcel))
            }
            val summary = QuotaSummary.createFromParcel(parcel)
            return MyQuota(total, packagesList, summary)
        }

        override fun newArray(size: Int): Array<MyQuota?> {
            return arrayOfNulls(size)
        }
    }
}
