/*
 * Holds whether a terms dialog is shown and its type, parsed from JSON and parcelled so that a
 * null flag survives the round trip, which a single boolean int could not express.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DialogTnC(

	@field:SerializedName("is_show_tnc")
	val isShowTnc: Boolean?  = false,

	@field:SerializedName("tnc_type")
	val tncType: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence marker first, then the value when present
        if (isShowTnc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isShowTnc) 1 else 0)
        }
        parcel.writeString(tncType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DialogTnC> {
        override fun createFromParcel(parcel: Parcel): DialogTnC {
            // The first int decides presence: 0 gives null; otherwise a second int is read and any
            // nonzero value means true, so false travels as 1 then 0.
            return DialogTnC(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<DialogTnC?> {
            return arrayOfNulls(size)
        }
    }
}
