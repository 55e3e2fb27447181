/*
 * Carries one FAQ entry's title, subtitle and description through a Parcel so it can be passed
 * between Android components.
 */
package com.dortedex.net.ui.homePage.buyPackage.models

import android.os.Parcel
import android.os.Parcelable

data class FAQPackageModel(
    val title: String,
    val subtitle: String,
    val description: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<FAQPackageModel> {
        override fun createFromParcel(parcel: Parcel): FAQPackageModel {
            // The three reads must follow the write order of title, subtitle and description.
            // Swapping either side silently mixes up the fields, and !! throws on a null string.
            return FAQPackageModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FAQPackageModel?> {
            return arrayOfNulls(size)
        }
    }
}
