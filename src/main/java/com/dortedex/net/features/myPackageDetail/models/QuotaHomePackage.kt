/*
 * Describes one package in a quota summary and flattens it to an Android Parcel; MyQuotaHome nests
 * these in its own parcel. Reader and writer must keep the same field order, and the optional play
 * status is preceded by a presence flag.
 */
package com.dortedex.net.features.myPackageDetail.models

import android.os.Parcel
import android.os.Parcelable

data class QuotaHomePackage(
	val name: String,
	val icon: String,
	val packageType: String,
	val percent: Int,
	val isUnlimited: Boolean,
	val progressColor: String,
	val remainingText: String,
	val expired: String,
	val playStatus: Boolean? = null
) : Parcelable {

	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readInt(),
		parcel.readInt() != 0,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		// A leading 0 marks a null play status; otherwise the value follows
		parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {

		parcel.writeString(name)
		parcel.writeString(icon)
		parcel.writeString(packageType)
		parcel.writeInt(percent)
		parcel.writeInt(if (isUnlimited) 1 else 0)
		parcel.writeString(progressColor)
		parcel.writeString(remainingText)
		parcel.writeString(expired)
		// Null writes just 0, false writes 1 then 0, and true writes 1 then 1, so the reader takes
		// a second int only after a non-zero flag.
		if (playStatus == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (playStatus) 1 else 0)
		}
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<QuotaHomePackage> {
		override fun createFromParcel(parcel: Parcel): QuotaHomePackage = QuotaHomePackage(parcel)
		override fun newArray(size: Int): Array<QuotaHomePackage?> = arrayOfNulls(size)
	}
}
