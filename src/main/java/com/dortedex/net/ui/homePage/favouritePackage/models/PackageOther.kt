/*
 * Parcels itself by hand. writeToParcel writes three strings, the two prices and then four more
 * strings. createFromParcel reads them back in that same order straight into the constructor, so
 * field order, write order and read order must all change together.
 */
package com.dortedex.net.ui.homePage.favouritePackage.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One quota option of an app in a favourite package (see [ListOtherPackages]). */
data class PackageOther(
    @SerializedName("desc") val desc: String = "",
    @SerializedName("exp") val exp: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("price") val price: Int = 0,
    @SerializedName("price_disc") val priceDisc: Int = 0,
    @SerializedName("service_id") val serviceId: String = "",
    @SerializedName("service_type") val serviceType: String = "",
    @SerializedName("validity") val validity: String = "",
    @SerializedName("volume") val volume: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Every field is non-null, so no null string is written, and the !! on reading holds for
        // parcels written here.
        listOf(desc, exp, name).forEach(parcel::writeString)
        parcel.writeInt(price)
        parcel.writeInt(priceDisc)
        listOf(serviceId, serviceType, validity, volume).forEach(parcel::writeString)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * lookups require.
     */
    companion object CREATOR : Parcelable.Creator<PackageOther> {
        override fun createFromParcel(parcel: Parcel): PackageOther = PackageOther(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt(),
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PackageOther?> = arrayOfNulls(size)
    }
}
