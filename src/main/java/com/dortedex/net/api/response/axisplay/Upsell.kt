/*
 * Realm-stored upsell offer nested in a Stamp; service_id and confirmDesc default to empty
 * strings, the others to null.
 */
package com.dortedex.net.api.response.axisplay

import io.realm.RealmObject

open class Upsell (var service_id: String = "",
                   var name: String? = null,
                   var confirmDesc: String = "",
                   var confirmTitle: String? = null): RealmObject() {
}
