/*
 * Holds a favorite-package list and its msisdn, parsed from JSON by Gson through the
 * SerializedName keys, and passes between Android components as a Parcelable whose write order
 * matches the secondary constructor's read order.
 */
package com.dortedex.net.ui.homePage.favouritePackage.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResponseGetListFavorite(
    @SerializedName("list_packages")
    val listPackages: List<Packages>,
    @SerializedName("msisdn")
    val msisdn: String
) : Parcelable {
    // Reads the list as a count followed by each package, then the msisdn
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Packages.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!
    ) {
    }

    /**
     * Writes the count first so the reader knows how many packages follow; two packages give the
     * int 2, then two package records, then the msisdn string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(listPackages.size)
        for (packages in listPackages) {
            packages.writeToParcel(parcel, flags)
        }
        parcel.writeString(msisdn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseGetListFavorite> {
        override fun createFromParcel(parcel: Parcel): ResponseGetListFavorite {
            return ResponseGetListFavorite(parcel)
        }

        override fun newArray(size: Int): Array<ResponseGetListFavorite?> {
            return arrayOfNulls(size)
        }
    }
}
