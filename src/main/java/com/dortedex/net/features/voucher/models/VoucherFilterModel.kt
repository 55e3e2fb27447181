/*
 * Pairs an optional name with an optional value and makes the pair Parcelable by writing both
 * strings in order and reading them back by position.
 */
package com.dortedex.net.features.voucher.models

import android.os.Parcel
import android.os.Parcelable

data class VoucherFilterModel(
    val name: String? = null,
    val value: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoucherFilterModel> {
        override fun createFromParcel(parcel: Parcel): VoucherFilterModel {
            // The argument order matches writeToParcel: the first string read becomes name and the
            // second becomes value.
            return VoucherFilterModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VoucherFilterModel?> {
            return arrayOfNulls(size)
        }
    }
}
