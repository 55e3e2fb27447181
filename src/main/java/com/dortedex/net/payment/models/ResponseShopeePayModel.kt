/*
 * Holds a ShopeePay reference id, a deeplink, an optional countdown and optional premium info, and
 * round-trips them through a Parcel. Fields are read back in the same order that writeToParcel
 * writes them.
 */
package com.dortedex.net.payment.models

import com.dortedex.net.payment.models.PremiumInfo as GopayPremium
import android.os.Parcel
import android.os.Parcelable

data class ResponseShopeePayModel(
    val referenceid : String,
    val deeplink: String,
    val countDown: Long? = null,
    val premium: GopayPremium? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(referenceid)
            writeString(deeplink)
            // A 0/1 flag guards the optional countdown. For example, 45 is stored as 1 then 45,
            // and null is stored as 0 alone.
            if (countDown == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(countDown)
            }
            // writeValue stores a type marker with the value, so a null premium also survives the
            // round trip.
            writeValue(premium)
        }
    }



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseShopeePayModel> = ResponseShopeePayModelCreator()
    }

    class ResponseShopeePayModelCreator : Parcelable.Creator<ResponseShopeePayModel> {
        /**
         * readValue needs this class's class loader to rebuild the premium object, and the result
         * is then cast.
         */
        override fun createFromParcel(parcel: Parcel) = ResponseShopeePayModel(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readValue(ResponseShopeePayModel::class.java.classLoader) as GopayPremium?
        )

        override fun newArray(size: Int): Array<ResponseShopeePayModel?> = arrayOfNulls(size)

    }
}
