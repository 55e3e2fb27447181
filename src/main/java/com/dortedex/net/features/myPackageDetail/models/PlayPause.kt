/*
 * Holds an id with its play status, last update string and enabled flag, flattened to an Android
 * Parcel in a fixed field order that the parcel constructor mirrors.
 */
package com.dortedex.net.features.myPackageDetail.models

import android.os.Parcel
import android.os.Parcelable

data class PlayPause(
	val id: String,
	var playStatus: Boolean,
	val lastUpdate: String,
	val isEnable: Boolean
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readInt() != 0,
		parcel.readString()!!,
		parcel.readInt() != 0
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		// Booleans travel as ints, 1 for true and 0 for false; reading treats any non-zero value
		// as true.
		parcel.writeInt(if (playStatus) 1 else 0)
		parcel.writeString(lastUpdate)
		parcel.writeInt(if (isEnable) 1 else 0)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<PlayPause> {
		override fun createFromParcel(parcel: Parcel): PlayPause = PlayPause(parcel)
		override fun newArray(size: Int): Array<PlayPause?> = arrayOfNulls(size)
	}
}
