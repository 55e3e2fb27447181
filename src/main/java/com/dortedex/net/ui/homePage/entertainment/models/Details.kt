/*
 * Flattens a titled group of entertainment packages into an Android Parcel and rebuilds it from
 * one. The nested creator reads in exactly the order writeToParcel writes: three strings, a
 * package count, then that many package records, each delegated to the package creator.
 */
package com.dortedex.net.ui.homePage.entertainment.models

import android.os.Parcel
import android.os.Parcelable

data class Details(
        val name: String,
        val category: String,
        val message: String,
        val entertaiment_package: List<EntertainmentPackage>
):Parcelable {
    class DetailsCreator:Parcelable.Creator<Details> {
        override fun createFromParcel(parcel: Parcel): Details {
            // If a null string was written, !! throws here, so all three strings must be non-null
            // when parceled.
            val name = parcel.readString()!!
            val category = parcel.readString()!!
            val message = parcel.readString()!!
            val entertaiment_package_size   = parcel.readInt()
            val package_list = ArrayList<EntertainmentPackage>(entertaiment_package_size)
            // The count read just before decides how many package records follow; a count of 0
            // skips the loop and gives an empty list.
            for (i in 0 until entertaiment_package_size){
                package_list.add(EntertainmentPackage.CREATOR.createFromParcel(parcel))
            }
            return Details (name, category, message, package_list)
        }
        override fun newArray(size: Int): Array<Details?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.category)
        dest.writeString(this.message)
        dest.writeInt(entertaiment_package.size)
        entertaiment_package.map { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<Details> = DetailsCreator()
    }
}
