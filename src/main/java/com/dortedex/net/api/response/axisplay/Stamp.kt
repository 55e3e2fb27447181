/*
 * Realm-persisted stamp inside a card, filled by Gson with an optional nested Upsell. Its getters
 * return raw fields unchanged, and toMenuModel turns a stamp into a MenuModel keyed by a parent id
 * and level. The enabled and confirmed flags have no SerializedName, so Gson matches them only by
 * their own names.
 */
package com.dortedex.net.api.response.axisplay

import com.dortedex.net.api.response.menubuypackage.MenuModel
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class Stamp (@SerializedName("id") var id: String? = null,
                  @SerializedName("image") var image: String? = null,
                  @SerializedName("title") var title: String? = null,
                  @SerializedName("description") var description: String? = null,
                  @SerializedName("service_id") var serviceId: String? = null,
                  @SerializedName("rank") var rank: String? = null,
                  @SerializedName("type") var type: String? = null,
                  @SerializedName("wording") var wording: String? = null,
                  @SerializedName("price") var price: String? = null,
                  @SerializedName("status") var status: Int = 0,
                  var enabled: Boolean = true,
                  @SerializedName("upsell") var upsell: Upsell? = null,
                  @SerializedName("is_upsell") var isUpsell: String? = null,
                  var confirmed: Boolean = false) : RealmObject() {

    fun getImageUrl(): String? {
        return image
    }

    fun getTitleText(): String? {
        return title
    }

    fun getDescriptionText(): String? {
        return description
    }

    fun getRankText(): String? {
        return rank
    }

    fun getTypeText(): String? {
        return type
    }

    fun getWordingText(): String? {
        return wording
    }

    fun getPriceText(): String? {
        return price
    }

    fun getStatusValue(): Int {
        return status
    }

    /**
     * The id is built as pid-lvl-id, so pid "P1", lvl "2" and id "7" give "P1-2-7", and a null id
     * gives "P1-2-null". serviceId, title, type, wording and price must be non-null, or !! throws
     * NullPointerException. price must be integer text, so "5000" becomes 5000, or parseInt throws
     * NumberFormatException.
     */
    fun toMenuModel(pid: String, lvl: String): MenuModel {
        val id = "$pid-$lvl-${this.id}"
        return MenuModel(
                id,
                this.serviceId!!,
                this.title!!,
                this.type!!,
                this.wording!!,
                Integer.parseInt(this.price!!)
        )
    }

    /**
     * The match is exact and case-sensitive, so a null type or "Reward" returns false.
     */
    fun isReward(): Boolean {
        return this.type=="reward"
    }
}
