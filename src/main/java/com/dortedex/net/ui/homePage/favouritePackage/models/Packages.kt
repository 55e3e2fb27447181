/*
 * Parcels the category, then the package count, then each Package inline through its own
 * writeToParcel. Reading takes the count and calls Package.CREATOR that many times, so an empty
 * list writes 0 and reads back empty.
 */
package com.dortedex.net.ui.homePage.favouritePackage.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One favourites tab (a category such as packages or subscriptions) and its favourite packages. */
data class Packages(
    @SerializedName("category")
    val category: String,
    @SerializedName("packages")
    val packages: List<Package>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeInt(packages.size)
        // Each package must read back exactly what it wrote, or every later package is misaligned.
        packages.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Packages> {
        override fun createFromParcel(parcel: Parcel): Packages =
            Packages(parcel.readString()!!, List(parcel.readInt()) { Package.CREATOR.createFromParcel(parcel) })

        override fun newArray(size: Int): Array<Packages?> = arrayOfNulls(size)
    }
}
