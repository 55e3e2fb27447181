/*
 * Wraps a single string id so it can pass through an Android Parcel; the constructor reads back
 * the one string writeToParcel writes.
 */
package com.dortedex.net.features.myPackageDetail.models

import android.os.Parcel
import android.os.Parcelable

data class ParentMember(
	val id: String
) : Parcelable {
	/**
	 * A null string in the parcel throws here, since id is non-null.
	 */
	constructor(parcel: Parcel) : this(parcel.readString()!!)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<ParentMember> {
		override fun createFromParcel(parcel: Parcel): ParentMember = ParentMember(parcel)
		override fun newArray(size: Int): Array<ParentMember?> = arrayOfNulls(size)
	}
}
