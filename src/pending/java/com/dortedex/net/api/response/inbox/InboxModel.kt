package com.dortedex.net.api.response.inbox

import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import io.realm.ay

/**
 * Every String defaults to "" and status defaults to 1, so a row built without those values reads
 * as empty or 1, never null.
 */
open class InboxModel(
    @SerializedName("mailboxID")
    var mailboxID: String = "",

    @SerializedName("briefMessage")
    var briefMessage: String = "",

    @SerializedName("timestamp")
    var timestamp: String = "",

    @SerializedName("readFlag")
    var readFlag: String = "",

    var notificationType: String = "",
    var notificationCondition: String = "",
    var contactSource: String = "",

    @SerializedName("serviceID")
    var serviceID: String = "",

    var lastReasonCode: String = "",

    @SerializedName("briefTitle")
    var briefTitle: String = "",

    @SerializedName("formated_month")
    var formated_month: String = "",

    @SerializedName("message")
    var message: String = "",

    @SerializedName("date")
    var date: String = "",

    var time: String = "",
    var isSelected: Boolean = false,
    var isExpanded: Boolean = false,

    @SerializedName("isRead")
    var isRead: Boolean = false,

    var status: Int = 1
) : RealmObject(), ay {

    fun isStatusCode2(): Boolean = status == 2

    /**
     * Both conditions must hold. A row at status 3 whose serviceID is still the "" default returns
     * false.
     */
    fun hasServiceIdAndStatus3(): Boolean =
        serviceID != "" && status == 3

    companion object {
        /**
         * timestamp is a String, so the sort compares text, not time. It is chronological only
         * when all values share one fixed-width format. For example, "9" sorts before "10" in
         * descending order.
         */
        fun findAllSortedByTimestamp(realm: Realm): RealmResults<InboxModel> {
            return realm.where(InboxModel::class.java)
                .sort("timestamp", Sort.DESCENDING)
                .findAll()
        }

        /**
         * Keeps the input order and any duplicate ids. An empty list gives an empty list.
         */
        fun extractMailboxIds(list: List<InboxModel>): java.util.ArrayList<String> {
            val result = java.util.ArrayList<String>()
            for (inboxModel in list) {
                result.add(inboxModel.mailboxID)
            }
            return result
        }
    }

    override fun l(): String = mailboxID

    override fun m(): String = briefMessage

    override fun n(): String = timestamp

    override fun o(): String = readFlag

    override fun p(): String = notificationType

    override fun q(): String = notificationCondition

    override fun r(): String = contactSource

    override fun s(): String = serviceID

    override fun t(): String = lastReasonCode

    override fun u(): String = briefTitle

    override fun v(): String = formated_month

    override fun w(): String = message

    override fun x(): String = date

    override fun y(): String = time

    override fun z(): Boolean = isSelected

    override fun A(): Boolean = isExpanded

    override fun B(): Boolean = isRead

    override fun C(): Int = status

    /**
     * Setter letters are offset by three from the getter letters for the same field: l() reads
     * mailboxID, o(...) writes it. Booleans use c/d/e and status uses b.
     */
    override fun o(mailboxID: String) {
        this.mailboxID = mailboxID
    }

    override fun p(briefMessage: String) {
        this.briefMessage = briefMessage
    }

    override fun q(timestamp: String) {
        this.timestamp = timestamp
    }

    override fun r(readFlag: String) {
        this.readFlag = readFlag
    }

    override fun s(notificationType: String) {
        this.notificationType = notificationType
    }

    override fun t(notificationCondition: String) {
        this.notificationCondition = notificationCondition
    }

    override fun u(contactSource: String) {
        this.contactSource = contactSource
    }

    override fun v(serviceID: String) {
        this.serviceID = serviceID
    }

    override fun w(lastReasonCode: String) {
        this.lastReasonCode = lastReasonCode
    }

    override fun x(briefTitle: String) {
        this.briefTitle = briefTitle
    }

    override fun y(formated_month: String) {
        this.formated_month = formated_month
    }

    override fun z(message: String) {
        this.message = message
    }

    override fun A(date: String) {
        this.date = date
    }

    override fun B(time: String) {
        this.time = time
    }

    override fun c(isSelected: Boolean) {
        this.isSelected = isSelected
    }

    override fun d(isExpanded: Boolean) {
        this.isExpanded = isExpanded
    }

    override fun e(isRead: Boolean) {
        this.isRead = isRead
    }

    override fun b(status: Int) {
        this.status = status
    }
}
