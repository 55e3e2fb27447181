package com.dortedex.net.api.response.inbox

import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults

/**
 * result is nullable. Callers must handle a response that has no result list.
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
         * findAllAsync returns immediately, and the results fill in later. Check that they are
         * loaded before reading.
         */
        fun queryAllAsync(realm: Realm): RealmResults<ResponseInbox> {
            return realm.where(ResponseInbox::class.java).findAllAsync()
        }
    }

    fun f(): String = msisdn

    fun g(): String = page

    fun h(): String = status

    fun i(): String = errDesc

    fun j(): String = allpage

    fun k(): String = unread

    fun l(): RealmList<InboxModel>? = result

    /**
     * Setter letters are offset by one from the getter letters: f() reads msisdn, g(...) writes
     * it, and l(...) writes unread while l() returns result.
     */
    fun g(msisdn: String) {
        this.msisdn = msisdn
    }

    fun h(page: String) {
        this.page = page
    }

    fun i(status: String) {
        this.status = status
    }

    fun j(errDesc: String) {
        this.errDesc = errDesc
    }

    fun k(allpage: String) {
        this.allpage = allpage
    }

    fun l(unread: String) {
        this.unread = unread
    }

    fun b(result: RealmList<InboxModel>?) {
        this.result = result
    }

    /**
     * This is an exact text match, so values like "01" or " 1" count as not OK.
     */
    fun isStatusOk(): Boolean = status == "1"
}
