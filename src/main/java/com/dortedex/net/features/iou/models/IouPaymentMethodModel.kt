/*
 * Describes one payment method: name, title, subtitle, information and icon strings, integer
 * nominal, admin fee and total, plus their formatted strings. It is parcelled by writing its eight
 * own fields first and then letting the nested formatted model append its three strings, and
 * createFromParcel reads them back in that same order.
 */
package com.dortedex.net.features.iou.models

import android.os.Parcel
import android.os.Parcelable

data class IouPaymentMethodModel(
    val name: String,
    val title: String,
    val subtitle: String,
    val nominal: Int,
    val adminFee: Int,
    val total: Int,
    val information: String,
    val icon: String,
    val formatted: IouPaymentMethodFormattedModel
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(nominal)
        dest.writeInt(adminFee)
        dest.writeInt(total)
        dest.writeString(information)
        dest.writeString(icon)
        // No null marker or type tag is written for the nested model, so its strings sit directly
        // after icon and must be read at exactly that point.
        formatted.writeToParcel(dest, flags)
    }

    class IouPaymentMethodModelCreator : Parcelable.Creator<IouPaymentMethodModel> {
        override fun createFromParcel(source: Parcel): IouPaymentMethodModel {
            return IouPaymentMethodModel(
                name = source.readString()!!,
                title = source.readString()!!,
                subtitle = source.readString()!!,
                nominal = source.readInt(),
                adminFee = source.readInt(),
                total = source.readInt(),
                information = source.readString()!!,
                icon = source.readString()!!,
                formatted = IouPaymentMethodFormattedModel.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<IouPaymentMethodModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IouPaymentMethodModel> = IouPaymentMethodModelCreator()
    }
}
