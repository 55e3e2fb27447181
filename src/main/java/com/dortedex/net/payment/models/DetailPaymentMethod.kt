/*
 * Carries one payment method's display data, read by Gson from the JSON keys shown and passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel are a pair:
 * fields are written and read back in the same fixed order, so both lists must change together
 * when a field is added or moved.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DetailPaymentMethod(

	@field:SerializedName("icon")
	val icon: String,

	@field:SerializedName("icon_images")
	val iconImages: String,

	@field:SerializedName("images")
	val images: MutableList<String>? = mutableListOf(),

	@field:SerializedName("name")
	val name: String,

	@field:SerializedName("quota")
	val quota: String,

	@field:SerializedName("remark")
	val remark: String,

	@field:SerializedName("url")
	val url: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(iconImages)
        // A null images list is written as a null list, and createStringArrayList restores it as
        // null rather than as the empty default.
        parcel.writeStringList(images)
        parcel.writeString(name)
        parcel.writeString(quota)
        parcel.writeString(remark)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailPaymentMethod> {
        override fun createFromParcel(parcel: Parcel): DetailPaymentMethod {
            // Reads strings in write order; each !! throws if a non-null String field comes back
            // null.
            return DetailPaymentMethod(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DetailPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }
}
