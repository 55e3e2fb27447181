/*
 * Realm model that groups a list of menu entries under a string id.
 */
package com.dortedex.net.api.response.menubuypackage

import io.realm.RealmList
import io.realm.RealmObject

open class BuyPackageModel(
    open var id: String = "",
    open var menus: RealmList<MenuModel>? = null
): RealmObject()
