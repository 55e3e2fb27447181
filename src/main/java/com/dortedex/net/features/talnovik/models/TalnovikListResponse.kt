/*
 * Carries one entry of a list response, with Gson mapping the snake_case keys, and writes it to a
 * Parcel. The nullable Int and Boolean fields are written with a leading presence flag so that
 * null survives the round trip. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.dortedex.net.features.talnovik.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TalnovikListResponse(
	var name: String? = null,
	var code: String? = null,
	var balance: Int? = null,
	var icon: String? = null,
	@SerializedName("endpoint_link")
	var endpointLink: String? = null,
	@SerializedName("endpoint_unlink")
	var endpointUnlink: String? = null,
	@SerializedName("is_linked")
	var isLinked: Boolean? = null,
	@SerializedName("soa_code")
	var soaCode: String? = null
) : Parcelable {

	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeString(name)
			writeString(code)
			if (balance == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(balance!!)
			}
			writeString(icon)
			writeString(endpointLink)
			writeString(endpointUnlink)
			if (isLinked == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(if (isLinked == true) 1 else 0)
			}
			writeString(soaCode)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TalnovikListResponse> {
		override fun createFromParcel(parcel: Parcel): TalnovikListResponse {
			return TalnovikListResponse(parcel)
		}

		override fun newArray(size: Int): Array<TalnovikListResponse?> {
			return arrayOfNulls(size)
		}
	}
}
