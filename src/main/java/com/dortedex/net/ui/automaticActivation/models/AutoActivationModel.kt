/*
 * Holds a service id and a soccd value and implements Parcelable so the object can be passed
 * between Android components. writeToParcel and createFromParcel must handle the fields in the
 * same order.
 */
package com.dortedex.net.ui.automaticActivation.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AutoActivationModel(
    @SerializedName("service_id")
    private var serviceId: String? = null,
    private var soccd: String? = null
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceId)
        parcel.writeString(soccd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AutoActivationModel> { //parcelable untuk mengirim objek
        override fun createFromParcel(parcel: Parcel): AutoActivationModel {
            // Reads serviceId first and soccd second, matching the write order above. Swapping
            // either side would silently exchange the two values.
            return AutoActivationModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AutoActivationModel?> {
            return arrayOfNulls(size)
        }
    }
}
