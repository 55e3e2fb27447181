/*
 * Holds the status, code and message strings that Gson reads from a status response, and copies
 * them through a Parcel.
 */
package com.dortedex.net.features.talnovik.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TalnovikStatusResponse(

	@field:SerializedName("status")
	var status: String? = null,
	@field:SerializedName("code")
	var code: String? = null,
	@field:SerializedName("message")
	var message: String? = null
) : Parcelable {

	/**
	 * Reads the three strings in the order writeToParcel writes them, so changing either order
	 * would swap fields on the receiving side.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(status)
		parcel.writeString(code)
		parcel.writeString(message)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TalnovikStatusResponse> {
		override fun createFromParcel(parcel: Parcel): TalnovikStatusResponse {
			return TalnovikStatusResponse(parcel)
		}

		override fun newArray(size: Int): Array<TalnovikStatusResponse?> {
			return arrayOfNulls(size)
		}
	}


}
