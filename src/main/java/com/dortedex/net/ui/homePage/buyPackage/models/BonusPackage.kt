/*
 * Lets a bonus package's id and name travel through a Parcel between Android components.
 */
package com.dortedex.net.ui.homePage.buyPackage.models

import android.os.Parcel
import android.os.Parcelable

data class BonusPackage(
    val id: Int,
    val name: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BonusPackage> {
        override fun createFromParcel(parcel: Parcel): BonusPackage {
            // Reads in the order writeToParcel wrote, the int and then the string; the !! throws
            // if the string read back is null.
            return BonusPackage(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BonusPackage?> {
            return arrayOfNulls(size)
        }
    }
}
