/*
 * Holds a single nullable activation link that Gson reads from the activation_link key, and
 * flattens it to and from an Android Parcel so it can be passed between components.
 */
package com.dortedex.net.features.talnovik.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TalnovikActivationLinkResponse(

	@field:SerializedName("activation_link")
	var activationLink: String? = null
) : Parcelable {

	/**
	 * Reads back the one string that writeToParcel writes, so a null link comes back as null.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeString(activationLink)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TalnovikActivationLinkResponse> {
		override fun createFromParcel(parcel: Parcel): TalnovikActivationLinkResponse {
			return TalnovikActivationLinkResponse(parcel)
		}

		override fun newArray(size: Int): Array<TalnovikActivationLinkResponse?> {
			return arrayOfNulls(size)
		}
	}
}
