/*
 * Holds one inbox message that Gson fills from JSON and Realm stores. Annotated fields map named
 * JSON keys, while unannotated ones match only a key equal to the property name or keep their
 * defaults. Every String defaults to empty rather than null and status defaults to 1, so callers
 * test against those values. The companion queries stored messages newest-first by timestamp text
 * and reduces a list to its mailbox ids. The two status helpers classify a message.
 */
package com.dortedex.net.api.response.inbox

import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort

/**
 * Defaults on every parameter give a no-argument constructor, which Realm and Gson both use before
 * filling fields.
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

    /**
     * Because status starts at 1, a model built without an explicit status reports false here.
     */
    fun isStatusCode2(): Boolean = status == 2

    /**
     * Both checks must pass: a message with status 3 but the default empty serviceID yields false.
     */
    fun hasServiceIdAndStatus3(): Boolean =
        serviceID != "" && status == 3

    companion object {
        /**
         * The timestamp field is a String, so the sort is by text, not by number or time. In
         * descending order "9" comes before "10". The order is chronological only if every
         * timestamp shares the same fixed-width format.
         */
        fun findAllSortedByTimestamp(realm: Realm): RealmResults<InboxModel> {
            // The returned RealmResults stay tied to this Realm instance and its thread, so the
            // realm must remain open while they are read.
            return realm.where(InboxModel::class.java)
                .sort("timestamp", Sort.DESCENDING)
                .findAll()
        }

        /**
         * Returns a new mutable list in input order, keeping duplicates. For example, models with
         * ids a, b, a give [a, b, a], and an empty input gives an empty list.
         */
        fun extractMailboxIds(list: List<InboxModel>): java.util.ArrayList<String> {
            val result = java.util.ArrayList<String>()
            for (inboxModel in list) {
                result.add(inboxModel.mailboxID)
            }
            return result
        }
    }

    /**
     * Each realmGet$ accessor simply returns the backing property.
     */
    fun `realmGet$mailboxID`(): String = mailboxID

    fun `realmGet$briefMessage`(): String = briefMessage

    fun `realmGet$timestamp`(): String = timestamp

    fun `realmGet$readFlag`(): String = readFlag

    fun `realmGet$notificationType`(): String = notificationType

    fun `realmGet$notificationCondition`(): String = notificationCondition

    fun `realmGet$contactSource`(): String = contactSource

    fun `realmGet$serviceID`(): String = serviceID

    fun `realmGet$lastReasonCode`(): String = lastReasonCode

    fun `realmGet$briefTitle`(): String = briefTitle

    fun `realmGet$formated_month`(): String = formated_month

    fun `realmGet$message`(): String = message

    fun `realmGet$date`(): String = date

    fun `realmGet$time`(): String = time

    fun `realmGet$isSelected`(): Boolean = isSelected

    fun `realmGet$isExpanded`(): Boolean = isExpanded

    fun `realmGet$isRead`(): Boolean = isRead

    fun `realmGet$status`(): Int = status

    /**
     * Each realmSet$ accessor assigns straight to the property, so it has the same effect as
     * setting the property itself.
     */
    fun `realmSet$mailboxID`(mailboxID: String) {
        this.mailboxID = mailboxID
    }

    fun `realmSet$briefMessage`(briefMessage: String) {
        this.briefMessage = briefMessage
    }

    fun `realmSet$timestamp`(timestamp: String) {
        this.timestamp = timestamp
    }

    fun `realmSet$readFlag`(readFlag: String) {
        this.readFlag = readFlag
    }

    fun `realmSet$notificationType`(notificationType: String) {
        this.notificationType = notificationType
    }

    fun `realmSet$notificationCondition`(notificationCondition: String) {
        this.notificationCondition = notificationCondition
    }

    fun `realmSet$contactSource`(contactSource: String) {
        this.contactSource = contactSource
    }

    fun `realmSet$serviceID`(serviceID: String) {
        this.serviceID = serviceID
    }

    fun `realmSet$lastReasonCode`(lastReasonCode: String) {
        this.lastReasonCode = lastReasonCode
    }

    fun `realmSet$briefTitle`(briefTitle: String) {
        this.briefTitle = briefTitle
    }

    fun `realmSet$formated_month`(formated_month: String) {
        this.formated_month = formated_month
    }

    fun `realmSet$message`(message: String) {
        this.message = message
    }

    fun `realmSet$date`(date: String) {
        this.date = date
    }

    fun `realmSet$time`(time: String) {
        this.time = time
    }

    fun `realmSet$isSelected`(isSelected: Boolean) {
        this.isSelected = isSelected
    }

    fun `realmSet$isExpanded`(isExpanded: Boolean) {
        this.isExpanded = isExpanded
    }

    fun `realmSet$isRead`(isRead: Boolean) {
        this.isRead = isRead
    }

    fun `realmSet$status`(status: Int) {
        this.status = status
    }
}
