/*
 * Realm-stored reward entry with title, value, icon and description, all nullable strings
 * defaulting to null.
 */
package com.dortedex.net.api.response.axisplay

import io.realm.RealmObject

open class DetailReward(
            var title: String? = null,
            var value: String? = null,
            var icon: String? = null,
            var description: String? = null) : RealmObject() {
}
