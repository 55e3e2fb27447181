package com.dortedex.net.api.response.inbox

import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort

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
) : RealmObject() {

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

    fun l(): String = mailboxID

    fun m(): String = briefMessage

    fun n(): String = timestamp

    fun o(): String = readFlag

    fun p(): String = notificationType

    fun q(): String = notificationCondition

    fun r(): String = contactSource

    fun s(): String = serviceID

    fun t(): String = lastReasonCode

    fun u(): String = briefTitle

    fun v(): String = formated_month

    fun w(): String = message

    fun x(): String = date

    fun y(): String = time

    fun z(): Boolean = isSelected

    fun A(): Boolean = isExpanded

    fun B(): Boolean = isRead

    fun C(): Int = status

    /**
     * Setter letters are offset by three from the getter letters for the same field: l() reads
     * mailboxID, o(...) writes it. Booleans use c/d/e and status uses b.
     */
    fun o(mailboxID: String) {
        this.mailboxID = mailboxID
    }

    fun p(briefMessage: String) {
        this.briefMessage = briefMessage
    }

    fun q(timestamp: String) {
        this.timestamp = timestamp
    }

    fun r(readFlag: String) {
        this.readFlag = readFlag
    }

    fun s(notificationType: String) {
        this.notificationType = notificationType
    }

    fun t(notificationCondition: String) {
        this.notificationCondition = notificationCondition
    }

    fun u(contactSource: String) {
        this.contactSource = contactSource
    }

    fun v(serviceID: String) {
        this.serviceID = serviceID
    }

    fun w(lastReasonCode: String) {
        this.lastReasonCode = lastReasonCode
    }

    fun x(briefTitle: String) {
        this.briefTitle = briefTitle
    }

    fun y(formated_month: String) {
        this.formated_month = formated_month
    }

    fun z(message: String) {
        this.message = message
    }

    fun A(date: String) {
        this.date = date
    }

    fun B(time: String) {
        this.time = time
    }

    fun c(isSelected: Boolean) {
        this.isSelected = isSelected
    }

    fun d(isExpanded: Boolean) {
        this.isExpanded = isExpanded
    }

    fun e(isRead: Boolean) {
        this.isRead = isRead
    }

    fun b(status: Int) {
        this.status = status
    }
}
