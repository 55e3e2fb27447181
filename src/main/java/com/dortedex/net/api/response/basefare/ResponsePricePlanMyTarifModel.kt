/*
 * Holds a tariff summary as a Realm object, with every text value nullable and defaulting to null,
 * and the id defaulting to 0.
 */
package com.dortedex.net.api.response.basefare

import io.realm.RealmObject

open class ResponsePricePlanMyTarifModel(
    id: Int = 0,
    title: String? = null,
    subtitle: String? = null,
    price: String? = null,
    validity: String? = null,
    quota: String? = null,
    description: String? = null
) : RealmObject() {
    var id: Int = id
        set(value) {
            field = value
        }
    var title: String? = title
        set(value) {
            field = value
        }
    var subtitle: String? = subtitle
        set(value) {
            field = value
        }
    /**
     * Price, validity and quota are free text, so no units or numbers are checked here.
     */
    var price: String? = price
        set(value) {
            field = value
        }
    var validity: String? = validity
        set(value) {
            field = value
        }
    var quota: String? = quota
        set(value) {
            field = value
        }
    var description: String? = description
}
