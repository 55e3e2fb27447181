/*
 * Holds one category of other packages, with its text fields and a nested list, so it can cross
 * Android Parcel boundaries; Gson maps the JSON keys named in the annotations onto the properties.
 * writeToParcel and the nested creator must agree on field order: five strings, then a count and
 * the entries, then type.
 */
package com.dortedex.net.ui.homePage.favouritePackage.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListOtherPackages(
    @SerializedName("category")
    val category: String,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("icon_aplikasi")
    val iconAplikasi: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("Packages")
    val packages: List<PackageOther>,
    @SerializedName("type")
    val type: String
) :Parcelable {
    /**
     * Rebuilds an instance by reading fields back in exactly the order writeToParcel wrote them;
     * if any readString returns null, the !! throws.
     */
    class ListOtherPackagesCreator : Parcelable.Creator<ListOtherPackages> {
        override fun createFromParcel(parcel: Parcel): ListOtherPackages {
            return ListOtherPackages(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,

            kotlin.run {
                // The count written before the entries sets the size of the list: a stored 2 gives
                // two PackageOther reads, and 0 gives an empty list.
                val size = parcel.readInt()
                val list = ArrayList<PackageOther>(size)
                repeat(size) {
                    list.add(PackageOther.CREATOR.createFromParcel(parcel))
                }
                list
            },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ListOtherPackages?> {
            return arrayOfNulls(size)
        }
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category)
        out.writeString(desc)
        out.writeString(icon)
        out.writeString(iconAplikasi)
        out.writeString(name)
        out.writeInt(packages.size)
        for (v in packages) {
            v.writeToParcel(out, flags)
        }
        out.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListOtherPackages> = ListOtherPackagesCreator()
    }

}
