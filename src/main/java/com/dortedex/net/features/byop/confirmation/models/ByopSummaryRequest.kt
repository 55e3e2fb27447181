package com.dortedex.net.features.byop.confirmation.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/***
This is a class for handling data request for ByopSummaryRequest Model.
Request:
- offerId
- validity
- requestBucketSpec
 ***/

data class ByopSummaryRequest(
    @SerializedName("offer_id")
    val offerId: String?,
    val validity: String?,
    @SerializedName("request_bucket_spec")
    val requestBucketSpec: List<RequestBucketSpec?>?
) : Parcelable {
    // The list is written as a presence flag, its size, then a presence flag before each item
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Each item's fields must be read by RequestBucketSpec's creator in the order
            // spec.writeToParcel writes them.
            if (parcel.readInt() == 0) null else parcelableCreator<RequestBucketSpec>().createFromParcel(parcel)
        }
    )

    /**
     * Write order must match the reading order of the Parcel constructor: offerId, validity, then
     * the list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offerId)
        parcel.writeString(validity)
        // For example, [a, null] is written as 1, 2, 1, a's fields, 0, while a null list is a
        // single 0.
        if (requestBucketSpec == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(requestBucketSpec.size)
            for (spec in requestBucketSpec) {
                if (spec == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    spec.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ByopSummaryRequest> {
        override fun createFromParcel(parcel: Parcel): ByopSummaryRequest {
            return ByopSummaryRequest(parcel)
        }

        override fun newArray(size: Int): Array<ByopSummaryRequest?> {
            return arrayOfNulls(size)
        }
    }

}
