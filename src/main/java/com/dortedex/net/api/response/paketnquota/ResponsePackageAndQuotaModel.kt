/*
 * Realm entity for the package-and-quota response, filled by Gson through its serialized names,
 * holding one summary model and a list of detail models. isStatusSuccess reads the status string.
 * configureRealms clears the stored copies of all three types, each from the realm configured for
 * that class, or from the default realm when none is registered.
 */
package com.dortedex.net.api.response.paketnquota

import com.google.gson.annotations.SerializedName
import com.vicpin.krealmextensions.RealmConfigStore
import com.vicpin.krealmextensions.realm
import com.vicpin.krealmextensions.transaction
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

open class ResponsePackageAndQuotaModel (
    @SerializedName("id") var id: Int = 0,
    var active: Boolean = false,
    @SerializedName("status") var status: String = "",
    @SerializedName("packageAndQuotaModel") var packageAndQuotaModel: PackageAndQuotaModel? = null,
    @SerializedName("listDetailQuota") var listDetailQuota: RealmList<PackageAndQuotaDetailModel>? = null
): RealmObject(){
    /**
     * Success only when status is exactly "1"; any other value, including empty, counts as
     * failure.
     */
    fun isStatusSuccess(): Boolean = status == "1"

    /**
     * The three deletions run as separate transactions, so if a later one fails, the earlier ones
     * stay committed.
     */
    companion object {
        // Deletes all stored responses, package models and quota details, each in its configured realm
        fun configureRealms() {
            (RealmConfigStore.fetchConfiguration(ResponsePackageAndQuotaModel::class.java)?.realm()
                ?: Realm.getDefaultInstance())
                .transaction { realm ->
                    realm.where(ResponsePackageAndQuotaModel::class.java).findAll().deleteAllFromRealm()
                }

            (RealmConfigStore.fetchConfiguration(PackageAndQuotaModel::class.java)?.realm()
                ?: Realm.getDefaultInstance())
                .transaction { realm ->
                    realm.where(PackageAndQuotaModel::class.java).findAll().deleteAllFromRealm()
                }

            (RealmConfigStore.fetchConfiguration(PackageAndQuotaDetailModel::class.java)?.realm()
                ?: Realm.getDefaultInstance())
                .transaction { realm ->
                    realm.where(PackageAndQuotaDetailModel::class.java).findAll().deleteAllFromRealm()
                }
        }
    }
}
