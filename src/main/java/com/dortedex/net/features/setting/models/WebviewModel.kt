/*
 * Holds the page address and toolbar title for a web page screen, and flattens them into a Parcel
 * so they can travel in an Intent extra.
 */
package com.dortedex.net.features.setting.models

import android.os.Parcel
import android.os.Parcelable

data class WebviewModel(
    val url : String,
    val toolbar : String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(toolbar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebviewModel> = object : Parcelable.Creator<WebviewModel> {
            override fun createFromParcel(parcel: Parcel): WebviewModel {
                // Reads the strings back in the order writeToParcel wrote them, url then toolbar;
                // if a read returns null, the non-null assertion throws.
                return WebviewModel(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<WebviewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
