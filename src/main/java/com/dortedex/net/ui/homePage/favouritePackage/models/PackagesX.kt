package com.dortedex.net.ui.homePage.favouritePackage.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One package inside a favourite [Package]: its service id and whether it can still be bought. */
data class PackagesX(
    @SerializedName("service_id")
    val serviceId: String,
    @SerializedName("status")
    val status: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceId)
        parcel.writeInt(if (status) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PackagesX> {
        override fun createFromParcel(parcel: Parcel): PackagesX = PackagesX(parcel.readString()!!, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<PackagesX?> = arrayOfNulls(size)
    }
}
