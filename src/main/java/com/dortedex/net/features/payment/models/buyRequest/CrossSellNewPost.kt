/*
 * Lets an optional id and type pair travel through Android Parcels; both are nullable strings,
 * written and read in one fixed order.
 */
package com.dortedex.net.features.payment.models.buyRequest

import android.os.Parcel
import android.os.Parcelable

data class CrossSellNewPost(
    val id: String? = null,
    val type: String? = null
):Parcelable{
    companion object CREATOR : Parcelable.Creator<CrossSellNewPost> {
        override fun createFromParcel(parcel: Parcel): CrossSellNewPost {
            // Reads id then type to match writeToParcel; swapping either order would put the id
            // into type.
            return CrossSellNewPost(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CrossSellNewPost?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }
}
