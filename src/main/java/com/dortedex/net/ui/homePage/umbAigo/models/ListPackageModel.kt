package com.dortedex.net.ui.homePage.umbAigo.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A Parcelable package entry holding ids, text fields, an ExpiredModel, a claimed flag, quota,
 * stock and terms. writeToParcel writes the eleven values in declaration order, and
 * createFromParcel reads them by position. Adding or reordering a field therefore needs both
 * methods changed. CheckAigoUmbModel reads several of these back to back, so each read must use
 * exactly what was written.
 */
data class ListPackageModel(val serviceId: String = "", val voucherId: String = "", val programId: String = "", val type: String = "", val name: String = "", val description: String = "", val expired: ExpiredModel, val claimed: Boolean = false, val quota: String = "", val stock: Int = 0, var tnc: String = ""):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceId)
        parcel.writeString(voucherId)
        parcel.writeString(programId)
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(description)
        // The nested model is written inline with no null marker. The reader always expects its
        // two ints at this position.
        this.expired.writeToParcel(parcel,flags)
        // The Boolean is stored as an int, and the reader treats any non-zero value as true.
        parcel.writeInt(if(claimed) 1 else 0)
        parcel.writeString(quota)
        parcel.writeInt(stock)
        parcel.writeString(tnc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListPackageModel> {
        override fun createFromParcel(parcel: Parcel): ListPackageModel {
            // Arguments are read left to right in the same order as writeToParcel.
            return ListPackageModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ExpiredModel.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ListPackageModel?> {
            return arrayOfNulls(size)
        }
    }
}
