/*
 * Holds one inbox response as a Realm object parsed by Gson: a status and error description,
 * paging values kept as strings, and a nullable list of InboxModelMccm messages. isSuccess is the
 * only check the class makes on the data.
 */
package com.dortedex.net.api.response.inboxMccm

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

open class ResponseInboxMccm(
    msisdn: String = "",
    page: String = "",
    status: String = "",
    errDesc: String = "",
    allpage: String = "",
    unread: String = "",
    results: RealmList<InboxModelMccm>? = null
) : RealmObject() {

    /**
     * msisdn and page have no SerializedName, so Gson reads them from keys named exactly like the
     * fields.
     */
    private var msisdn: String = msisdn

    private var page: String = page

    @SerializedName("status")
    private var status: String = status

    @SerializedName("errDesc")
    private var errDesc: String = errDesc

    @SerializedName("allpage")
    private var allPage: String = allpage

    @SerializedName("unread")
    private var unread: String = unread

    /**
     * The JSON key is singular, "result", and the list stays null when the key is absent or when
     * the default constructor is used.
     */
    @SerializedName("result")
    private var results: RealmList<InboxModelMccm>? = results

    // Setup Msisdn
    fun setMsisdn(msisdn: String) {
        this.msisdn = msisdn
    }

    // Get Page
    fun getPage(): String {
        return page
    }

    // Setup Page
    fun setPage(page: String) {
        this.page = page
    }

    // Setup Status
    fun setStatus(status: String) {
        this.status = status
    }

    // Get Error Desc
    fun getErrDesc(): String {
        return errDesc
    }

    // Setup Error Desc
    fun setErrDesc(errDesc: String) {
        this.errDesc = errDesc
    }

    // Setup All Page
    fun setAllPage(allPage: String) {
        this.allPage = allPage
    }

    // Setup Unread Inbox
    fun setUnread(unread: String) {
        this.unread = unread
    }

    // Setup Results
    fun setResults(results: RealmList<InboxModelMccm>?) {
        this.results = results
    }

    // Is Success Response
    fun isSuccess(): Boolean {
        // This is an exact string match, so only "1" counts as success, while values such as "01"
        // or " 1" do not.
        return status == "1"
    }

    companion object
}
