/*
 * Describes a package with its colours, dates, price, volume and nested PackagesX list, mapped
 * from JSON by Gson and passed between Android components as a Parcelable. writeToParcel emits
 * twelve values in declaration order and PackageCreator reads them back in the same order, so
 * adding or moving a field means changing both together.
 */
package com.dortedex.net.ui.homePage.favouritePackage.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Package(
    @SerializedName("color")
    val color: List<String>,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("exp")
    val exp: String,
    @SerializedName("jenis")
    val jenis: String,
    @SerializedName("keys")
    val keys: String,
    @SerializedName("list_packages")
    val listPackages: List<PackagesX>,
    @SerializedName("name")
    val name: String,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("total_price")
    val totalPrice: Int,
    @SerializedName("total_volume")
    val totalVolume: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("user_code")
    val userCode: String
) : Parcelable {
    class PackageCreator : Parcelable.Creator<Package> {
        override fun createFromParcel(parcel: Parcel): Package {
            return Package(
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                kotlin.run {
                    // Reads the entry count that was written first, then decodes that many
                    // PackagesX entries from the current parcel position.
                    val size = parcel.readInt()
                    val list = ArrayList<PackagesX>(size)
                    repeat(size) {
                        list.add(PackagesX.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Package?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(color)
        out.writeString(createdAt)
        out.writeString(exp)
        out.writeString(jenis)
        out.writeString(keys)
        out.writeInt(listPackages.size)
        listPackages.forEach {
            it.writeToParcel(out,flags)
        }
        out.writeString(name)
        // Writes 1 for true and 0 for false, because the reader decodes status from an int.
        out.writeInt(if (status) 1 else 0)
        out.writeInt(totalPrice)
        out.writeString(totalVolume)
        out.writeString(type)
        out.writeString(userCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Package> = PackageCreator()
    }
}
