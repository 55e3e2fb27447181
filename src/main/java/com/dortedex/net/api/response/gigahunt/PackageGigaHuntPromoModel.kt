/*
 * Describes one package offered at a promo point, read by Gson and stored with Realm, with quotas
 * and availability kept as strings. It also implements java.io.Serializable, so an instance can go
 * through Java serialization as well as Realm storage.
 */
package com.dortedex.net.api.response.gigahunt

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import java.io.Serializable

open class PackageGigaHuntPromoModel(
    serviceId: String = "",
    title: String = "",
    wordingProfiling: String = "",
    maxQuota: String = "",
    remainQuota: String = "",
    available: String = "",
    confirmation: String = ""
) : RealmObject(), Serializable {
    @SerializedName("serviceId")
    var serviceId: String = serviceId
        set(value) {
            field = value
        }

    @SerializedName("title")
    var title: String = title
        set(value) {
            field = value
        }

    @SerializedName("wording_profiling")
    var wordingProfiling: String = wordingProfiling
        set(value) {
            field = value
        }

    /**
     * Both quotas are text, so comparing the remaining quota against the maximum needs parsing
     * first.
     */
    @SerializedName("max_quota")
    var maxQuota: String = maxQuota
        set(value) {
            field = value
        }

    @SerializedName("remain_quota")
    var remainQuota: String = remainQuota
        set(value) {
            field = value
        }

    @SerializedName("available")
    var available: String = available
        set(value) {
            field = value
        }

    /**
     * Filled from the "confirmation_desc" key, not "confirmation".
     */
    @SerializedName("confirmation_desc")
    var confirmation: String = confirmation
        set(value) {
            field = value
        }
}
