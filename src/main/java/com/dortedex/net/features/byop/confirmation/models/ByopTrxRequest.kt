package com.dortedex.net.features.byop.confirmation.models

import com.google.gson.annotations.SerializedName

/**
 * Body of the BYOP transaction call: the package the summary priced (offer, validity and its
 * components, as in ByopSummaryRequest), the name given to it (the uuid its check answered) and the
 * wallet number a method asks for (OVO: the number its bill is pushed to).
 */
data class ByopTrxRequest(
    @SerializedName("offer_id")
    val offerId: String?,
    val validity: String?,
    @SerializedName("request_bucket_spec")
    val requestBucketSpec: List<RequestBucketSpec?>?,
    @SerializedName("uuid_name")
    val uuidName: String = "",
    val paymentCusId: String = ""
)
