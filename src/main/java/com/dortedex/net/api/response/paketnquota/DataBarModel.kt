/*
 * Realm-stored bar entry whose text fields may be null, while percent and total default to 0 and
 * unlimited to false.
 */
package com.dortedex.net.api.response.paketnquota

import io.realm.RealmObject

open class DataBarModel : RealmObject() {
    var label: String? = null
    var value: String? = null
    var unit: String? = null
    var percent: Int = 0
    var info: String? = null
    var total: Int = 0
    var unlimited: Boolean = false
}
