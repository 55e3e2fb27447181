/*
 * Holds one package's benefit figures as Realm-stored strings, plus an optional list of
 * DataBarModel bars, with isUnlimited turning the string flag into a boolean.
 */
package com.dortedex.net.api.response.paketnquota

import io.realm.RealmList
import io.realm.RealmObject

open class BenefitDataModel(
    var activeUntil: String = "",

    var Unlimited: String = "",

    var ActiveInmyxl: String = "",

    var paymentMethod: String = "",

    var sisaHari: String = "",

    var percentSisaHari: String = "",

    var regPackage: String = "",

    var rataHarian: String = "",

    var estimasiHabis: String = "",

    var wordingInfoExpired: String = "",

    var dataBars: RealmList<DataBarModel>? = null

) : RealmObject(){

    /**
     * True only for exactly "1"; an empty string, "0" or "true" all give false.
     */
    fun isUnlimited() = Unlimited == "1"
}
