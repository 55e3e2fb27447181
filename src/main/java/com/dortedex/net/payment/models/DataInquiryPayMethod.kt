/*
 * Carries a payment inquiry result, with msisdn, sendTo, a gift flag, an admin fee and nested
 * product, formatted and translated headers, moved between Android components as a Parcelable.
 * Each nullable non-string field is preceded by a presence int, so createFromParcel can rebuild
 * nulls by reading in the same order.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable

data class DataInquiryPayMethod (
    val msisdn: String? = "",
    val sendTo: String? = "",
    val isGift: Boolean? = false,
    val adminFee: Int? = 0,
    val product: ProductPayMethod? = null,
    val formatted: FormattedHeader? = null,
    val translated: TranslatedHeader? = null
) : Parcelable {


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(msisdn)
        writeString(sendTo)
        if(isGift == null){
            writeInt(0)
        }else{
            writeInt(1)
            writeInt(if (isGift) 1 else 0)
        }

        //adminFee
        if(adminFee == null) {
            writeInt(0)
        }else{
            writeInt(1)
            writeInt(adminFee)
        }

        // Nested objects write their fields straight into this same Parcel after the marker, so
        // each nested writeToParcel must stay in step with its CREATOR.
        if(product == null) {
            writeInt(0)
        }else{
            writeInt(1)
            product.writeToParcel(this, flags)
        }

        if(formatted == null) {
            writeInt(0)
        }else{
            writeInt(1)
            formatted.writeToParcel(this, flags)
        }

        if(translated == null) {
            writeInt(0)
        }else{
            writeInt(1)
            translated.writeToParcel(this, flags)
        }


    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataInquiryPayMethod> = object : Parcelable.Creator<DataInquiryPayMethod> {
            // Arguments are evaluated left to right, which matches the write order; a 0 marker
            // yields null and reads nothing more, otherwise the nested CREATOR reads that object's
            // fields.
            override fun createFromParcel(source: Parcel): DataInquiryPayMethod = DataInquiryPayMethod(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0)
                    null
                else source.readInt() != 0,
                if (source.readInt() == 0)
                    null
                else source.readInt(),
                if (source.readInt() == 0)
                    null
                else
                    ProductPayMethod.CREATOR.createFromParcel(source),
                if (source.readInt() == 0)
                    null
                else
                    FormattedHeader.CREATOR.createFromParcel(source),
                if (source.readInt() == 0)
                    null
                else
                    TranslatedHeader.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<DataInquiryPayMethod?> = arrayOfNulls(size)
        }
    }
}
