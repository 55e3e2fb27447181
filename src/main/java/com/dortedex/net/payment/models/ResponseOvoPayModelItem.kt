/*
 * Holds an OVO payment reference, two checkout URLs and an optional countdown, and copies them
 * through an Android Parcel. Writing and reading use one shared field order, since a Parcel is
 * read back in sequence.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

class ResponseOvoPayModelItem(
    val referenceid : String? = "",
    val desktopWebCheckoutUrl: String? = "",
    val mobileWebCheckoutUrl: String? = "",
    val countDown: Long? = null
) : Parcelable{

    class ResponseOvoPayModelItemCreator : Parcelable.Creator<ResponseOvoPayModelItem> {
        override fun createFromParcel(parcel: Parcel) = ResponseOvoPayModelItem(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int): Array<ResponseOvoPayModelItem?> = arrayOfNulls(size)

    }



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseOvoPayModelItem> = ResponseOvoPayModelItemCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
       out.apply {
           writeString(referenceid)
           writeString(desktopWebCheckoutUrl)
           writeString(mobileWebCheckoutUrl)
           // A 0 or 1 flag comes before the countdown so the reader knows whether a long follows.
           // For example, a countDown of 30 writes 1 then 30, while null writes only 0.
           if (countDown == null) {
               writeInt(0)
           } else {
               writeInt(1)
               writeLong(countDown)
           }
       }
    }

    override fun describeContents() = 0
}
