/*
 * Models the top-level menu response, which Gson fills from JSON and Realm stores, and offers
 * static Realm queries over stored responses and menu entries. Results from findAllAsync load in
 * the background, so callers should read them once they are loaded or through a change listener.
 */
package com.dortedex.net.api.response.menubuypackage

import com.google.gson.annotations.SerializedName

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort

open class ResponseMenu(
    @SerializedName("id")
    open var id: Int = 0,
    @SerializedName("username")
    open var username: String = "",
    @SerializedName("password")
    open var password: String = "",
    @SerializedName("txid")
    open var txid: String = "",
    @SerializedName("status")
    open var status: String = "",
    @SerializedName("groupBuyPackageMenus")
    open var groupBuyPackageMenus: RealmList<MenuModel>? = null,
    @SerializedName("buyPackageMenus")
    open var buyPackageMenus: RealmList<BuyPackageModel>? = null
): RealmObject() {

    /**
     * Only the exact string "1" counts as success, so "0", "" or " 1" give false. The property has
     * no backing field and is worked out from status on each read.
     */
    val isSuccess: Boolean
        get() = status == "1"

    companion object {
        // All stored menu responses, loaded asynchronously
        fun findAllResponseMenusAsync(realm: Realm): RealmResults<ResponseMenu> {
            return realm.where(ResponseMenu::class.java).findAllAsync()
        }

        // Menus of one group, loaded asynchronously
        fun findMenusByGroupAsync(realm: Realm, group: String): RealmResults<MenuModel> {
            // Matches group across every stored MenuModel, not only the entries of one response.
            // distinct keeps one entry per pkgId, so two entries in group "X" that share pkgId "A"
            // return a single result.
            return realm.where(MenuModel::class.java)
                .equalTo("group", group)
                .and()
                .distinct("pkgId")
                .findAllAsync()
        }

        // Child menus of one parent, sorted by price ascending
        fun findMenusByParentIdAsync(realm: Realm, id: String): RealmResults<MenuModel> {
            // price is an Int, so the sort is numeric: prices 300, 100, 200 come back as 100, 200,
            // 300.
            return realm.where(MenuModel::class.java).equalTo("parentid", id).sort("price", Sort.ASCENDING).findAll()
        }
    }
}
