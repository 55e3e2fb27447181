/*
 * Carries one field's display name, help texts, name and type through a Parcel; every property is
 * a non-null string.
 */
package com.dortedex.net.ui.homePage.buyPackage.models

import android.os.Parcel
import android.os.Parcelable

data class Field(
    val displayName: String,
    val helpDetail: String,
    val helpHeader: String,
    val name: String,
    val type: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeString(helpDetail)
        dest.writeString(helpHeader)
        dest.writeString(name)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Field> {
        override fun createFromParcel(parcel: Parcel): Field {
            // Reads the five strings back in exactly the order writeToParcel wrote them.
            // Reordering either method swaps values without any error, and !! throws if one comes
            // back null.
            return Field(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Field?> {
            return arrayOfNulls(size)
        }
    }
}
