/*
 * Carries a list of packages between Android components as a Parcelable. writeToParcel writes the
 * package count and then each PackageCO in list order. The CREATOR reads them back in that same
 * order.
 */
package com.dortedex.net.ui.homePage.byop.models.request

import android.os.Parcelable
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO

data class ByopMultiPaymentRequest(
    val packages: List<PackageCO>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ByopMultiPaymentRequest> =
            object : Parcelable.Creator<ByopMultiPaymentRequest> {
                override fun createFromParcel(parcel: android.os.Parcel): ByopMultiPaymentRequest {
                    // The count is read before any package, matching writeToParcel, so the loop
                    // knows how many PackageCO records follow. If the order differed, every later
                    // field would be misread.
                    val size = parcel.readInt()
                    val list = ArrayList<PackageCO>(size)
                    repeat(size) {
                        list.add(com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO.CREATOR.createFromParcel(parcel))
                    }
                    return ByopMultiPaymentRequest(list)
                }

                override fun newArray(size: Int): Array<ByopMultiPaymentRequest?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        // A zero count writes no package data, and reading it back gives an empty list.
        dest.writeInt(packages.size)
        packages.forEach { it.writeToParcel(dest, flags) }
    }
}
