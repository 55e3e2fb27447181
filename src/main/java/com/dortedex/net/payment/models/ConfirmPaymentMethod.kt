/*
 * Describes a payment method confirmation step, with an icon, title, description, optional
 * checkbox text and two flags, mapped from snake_case JSON keys and carried through a Parcel. The
 * nullable booleans are written with a presence marker, so null survives the round trip.
 */
package com.dortedex.net.payment.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConfirmPaymentMethod(
    val icon: String? = "",
    val title: String? = "",
    val description: String? = "",
    @SerializedName("is_need_checkbox")
    val isNeedCheckBox: Boolean? = false,
    @SerializedName("text_checkbox")
    val textCheckbox: String? = "",
    @SerializedName("is_next_step")
    val isNextStep: Boolean? = true
) : Parcelable {


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(title)
        dest.writeString(description)
        // A nullable Boolean is written as a marker int, 0 for null, otherwise 1 followed by 1 or
        // 0 for the value; false writes 1, 0 while null writes only 0.
        if(isNeedCheckBox == null) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if (isNeedCheckBox) 1 else 0)
        }
        dest.writeString(textCheckbox)
        if (isNextStep == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if (isNextStep) 1 else 0)
        }


    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmPaymentMethod> = object : Parcelable.Creator<ConfirmPaymentMethod> {
            // Reads fields in write order, and each marker decides whether a second int is read,
            // so the number of reads matches what was written.
            override fun createFromParcel(source: Parcel): ConfirmPaymentMethod = ConfirmPaymentMethod(
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0
            )
            override fun newArray(size: Int): Array<ConfirmPaymentMethod?> = arrayOfNulls(size)
        }
    }
}
