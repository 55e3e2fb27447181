/*
 * Stores a price plan as a Realm object: a numeric id, optional name, description and type, and an
 * optional list of linked menu objects.
 */
package com.dortedex.net.api.response.basefare

import com.dortedex.net.api.response.menubuypackage.MenuModel
import io.realm.RealmList
import io.realm.RealmObject

open class ResponsePricePlanModel(
    id: Int = 0,
    name: String? = null,
    description: String? = null,
    type: String? = null,
    menus: RealmList<MenuModel>? = null
) : RealmObject() {
    var id: Int = id
        set(value) {
            field = value
        }
    var name: String? = name
        set(value) {
            field = value
        }
    var description: String? = description
        set(value) {
            field = value
        }
    var type: String? = type
        set(value) {
            field = value
        }
    /**
     * Defaults to null rather than an empty list, so readers must handle a missing list.
     */
    var menus: RealmList<MenuModel>? = menus
        set(value) {
            field = value
        }
}
