/*
 * Carries the selected filter labels and their query string between screens as a Parcelable,
 * written and read back in the same field order.
 */
package com.dortedex.net.features.productsFilter.models

import android.os.Parcel
import android.os.Parcelable

data class PFDataModel(
    val listData: List<String>,
    val query : String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(listData);
        dest.writeString(query)
    }

    override fun describeContents(): Int {
        return  0
    }

    companion object CREATOR : Parcelable.Creator<PFDataModel> {
        override fun createFromParcel(parcel: Parcel): PFDataModel {
            // The list must be read before the string, matching the order in writeToParcel, or the
            // fields would be misread.
            return PFDataModel(parcel.createStringArrayList()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PFDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
