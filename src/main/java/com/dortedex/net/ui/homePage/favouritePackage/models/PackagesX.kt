/*
 * Writes its fields in declaration order, with the status as 1 or 0 and the nested
 * ListOtherPackages last through its own writeToParcel. createFromParcel reads in that same order,
 * so the write and read sequences must change together.
 */
package com.dortedex.net.ui.homePage.favouritePackage.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One package inside a favourite [Package]: its service id and whether it can still be bought. */
data class PackagesX(
    @SerializedName("service_id")
    val serviceId: String,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("type")
    val type: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("price")
    val price: Int = 0,
    @SerializedName("volume")
    val volume: String = "",
    @SerializedName("list_other_packages")
    val listOtherPackages: ListOtherPackages = ListOtherPackages("", "", "", "", "", emptyList(), "")
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceId)
        // The boolean travels as an int; on reading, any non-zero value gives true.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeInt(price)
        parcel.writeString(volume)
        // Written last and read last by ListOtherPackages.CREATOR, which must consume exactly what
        // this writes.
        listOtherPackages.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PackagesX> {
        override fun createFromParcel(parcel: Parcel): PackagesX = PackagesX(
            parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!,
            parcel.readInt(), parcel.readString()!!, ListOtherPackages.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<PackagesX?> = arrayOfNulls(size)
    }
}
