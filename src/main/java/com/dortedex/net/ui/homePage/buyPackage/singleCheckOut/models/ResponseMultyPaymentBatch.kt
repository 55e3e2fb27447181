/*
 * Carries a response code, message, reference id and deep link URL as a Parcelable, writing the
 * four strings in a fixed order and reading them back in that same order.
 */
package com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models

import android.os.Parcel
import android.os.Parcelable

data class ResponseMultyPaymentBatch(
	val responseCode: String,
	val responseMessage: String,
	val referenceid: String,
	val deeplinkurl: String
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(responseCode)
		out.writeString(responseMessage)
		out.writeString(referenceid)
		out.writeString(deeplinkurl)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ResponseMultyPaymentBatch> = ParcelCreator()
	}

	class ParcelCreator : Parcelable.Creator<ResponseMultyPaymentBatch> {
		/**
		 * Reads fields in the order writeToParcel wrote them; a null string read here throws at
		 * the !! assertion.
		 */
		override fun createFromParcel(parcel: Parcel) = ResponseMultyPaymentBatch(
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!
		)
		override fun newArray(size: Int) = arrayOfNulls<ResponseMultyPaymentBatch?>(size)
	}
}
