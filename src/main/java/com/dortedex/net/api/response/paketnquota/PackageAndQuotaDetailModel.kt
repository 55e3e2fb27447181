/*
 * Realm-stored detail for one service, with name, price and display flags kept as strings, and an
 * optional BenefitDataModel holding its figures.
 */
package com.dortedex.net.api.response.paketnquota

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults

open class PackageAndQuotaDetailModel(
    var name: String = "",
    var serviceId: String = "",
    var price: String = "",
    var confirmDesc: String = "",
    var showRataRataHarian: String = "",
    var showEstimasiHabis: String = "",
    var benefitData: BenefitDataModel? = null
) : RealmObject() {
    companion object {
        /**
         * Starts an asynchronous query for every stored detail; the returned results begin
         * unloaded and fill in once Realm finishes the query.
         */
        fun findAllAsync2(realm: Realm): RealmResults<PackageAndQuotaDetailModel> = realm.where(PackageAndQuotaDetailModel::class.java).findAllAsync()
    }
}
