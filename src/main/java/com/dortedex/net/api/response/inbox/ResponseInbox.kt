/*
 * Stores one inbox response page as a Realm object. Status, error text, page counts and unread
 * count arrive as strings, and the messages sit in a RealmList of InboxModel. isStatusOk
 * interprets the status, and the companion loads every stored response asynchronously.
 */
package com.dortedex.net.api.response.inbox

import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults

/**
 * msisdn and page carry no SerializedName, so Gson fills them only from keys with exactly those
 * names.
 */
open class ResponseInbox(
    var msisdn: String = "",
    var page: String = "",

    @SerializedName("status")
    var status: String = "",

    @SerializedName("errDesc")
    var errDesc: String = "",

    @SerializedName("allpage")
    var allpage: String = "",

    @SerializedName("unread")
    var unread: String = "",

    @SerializedName("result")
    var result: RealmList<InboxModel>? = null
) : RealmObject() {

    companion object {
        /**
         * findAllAsync returns at once and loads in the background. Check that the results are
         * loaded, or attach a change listener, before reading them.
         */
        fun queryAllAsync(realm: Realm): RealmResults<ResponseInbox> {
            return realm.where(ResponseInbox::class.java).findAllAsync()
        }
    }

    fun `realmGet$msisdn`(): String = msisdn

    fun `realmGet$page`(): String = page

    fun `realmGet$status`(): String = status

    fun `realmGet$errDesc`(): String = errDesc

    fun `realmGet$allpage`(): String = allpage

    fun `realmGet$unread`(): String = unread

    /**
     * This is null when the JSON had no result key.
     */
    fun `realmGet$result`(): RealmList<InboxModel>? = result

    fun `realmSet$msisdn`(msisdn: String) {
        this.msisdn = msisdn
    }

    fun `realmSet$page`(page: String) {
        this.page = page
    }

    fun `realmSet$status`(status: String) {
        this.status = status
    }

    fun `realmSet$errDesc`(errDesc: String) {
        this.errDesc = errDesc
    }

    fun `realmSet$allpage`(allpage: String) {
        this.allpage = allpage
    }

    fun `realmSet$unread`(unread: String) {
        this.unread = unread
    }

    fun `realmSet$result`(result: RealmList<InboxModel>?) {
        this.result = result
    }

    /**
     * The match is on the exact text "1", so values such as "01" or " 1" return false.
     */
    fun isStatusOk(): Boolean = status == "1"
}
