package com.dortedex.net.api.response.inbox

import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.az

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
) : RealmObject(), az {

    companion object {
        /**
         * findAllAsync returns immediately, and the results fill in later. Check that they are
         * loaded before reading.
         */
        fun queryAllAsync(realm: Realm): RealmResults<ResponseInbox> {
            return realm.where(ResponseInbox::class.java).findAllAsync()
        }
    }

    override fun f(): String = msisdn

    override fun g(): String = page

    override fun h(): String = status

    override fun i(): String = errDesc

    override fun j(): String = allpage

    override fun k(): String = unread

    override fun l(): RealmList<InboxModel>? = result

    /**
     * Setter letters are offset by one from the getter letters: f() reads msisdn, g(...) writes
     * it, and l(...) writes unread while l() returns result.
     */
    override fun g(msisdn: String) {
        this.msisdn = msisdn
    }

    override fun h(page: String) {
        this.page = page
    }

    override fun i(status: String) {
        this.status = status
    }

    override fun j(errDesc: String) {
        this.errDesc = errDesc
    }

    override fun k(allpage: String) {
        this.allpage = allpage
    }

    override fun l(unread: String) {
        this.unread = unread
    }

    override fun b(result: RealmList<InboxModel>?) {
        this.result = result
    }

    /**
     * This is an exact text match, so values like "01" or " 1" count as not OK.
     */
    fun isStatusOk(): Boolean = status == "1"
}
