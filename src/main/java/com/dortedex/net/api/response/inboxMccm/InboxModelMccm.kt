/*
 * Holds one inbox message as a Realm-stored object that Gson can also fill from JSON through the
 * SerializedName keys on its fields. Every field is private and is reached only through the
 * hand-written getters and setters, and several fields have a setter but no getter. The integer
 * type field drives the two classification checks, and the companion object reads stored rows back
 * from Realm and pulls out their mailbox ids. All text values, including timestamp, date and time,
 * are kept as plain strings with no parsing.
 */
package com.dortedex.net.api.response.inboxMccm

import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which Realm needs in order to build stored objects; the class is open because Realm subclasses
 * its model classes.
 */
open class InboxModelMccm(
    mailboxID: String = "",
    briefMessage: String = "",
    timestamp: String = "",
    readFlag: String = "",
    notificationType: String = "",
    notificationCondition: String = "",
    contactSource: String = "",
    serviceID: String = "",
    lastReasonCode: String = "",
    briefTitle: String = "",
    formated_month: String = "",
    message: String = "",
    date: String = "",
    time: String = "",
    isEnabled: Boolean = false,
    isVisible: Boolean = false,
    isRead: Boolean = false,
    type: Int = 1
) : RealmObject() {

    /**
     * The JSON key "mailboxID" fills the differently cased field mailboxId, so a rename of the
     * field alone does not break parsing, but a change to the key does.
     */
    @SerializedName("mailboxID")
    private var mailboxId: String = mailboxID

    @SerializedName("briefMessage")
    private var briefMessage: String = briefMessage

    @SerializedName("timestamp")
    private var timestamp: String = timestamp

    @SerializedName("readFlag")
    private var readFlag: String = readFlag

    /**
     * Without SerializedName, Gson's default naming reads this field from the JSON key
     * "notificationType", so renaming the field changes the expected key.
     */
    private var notificationType: String = notificationType

    private var notificationCondition: String = notificationCondition

    private var contactSource: String = contactSource

    /**
     * The JSON key "serviceID" maps to serviceId, which isServiceType reads.
     */
    @SerializedName("serviceID")
    private var serviceId: String = serviceID

    private var lastReasonCode: String = lastReasonCode

    @SerializedName("briefTitle")
    private var briefTitle: String = briefTitle

    /**
     * The JSON key keeps the spelling formated_month, while the field uses camel case.
     */
    @SerializedName("formated_month")
    private var formatedMonth: String = formated_month

    @SerializedName("message")
    private var message: String = message

    @SerializedName("date")
    private var date: String = date

    private var time: String = time

    private var isEnabled: Boolean = isEnabled

    private var isVisible: Boolean = isVisible

    @SerializedName("isRead")
    private var isRead: Boolean = isRead

    /**
     * The default of 1 means a newly built object answers false to both isTypeTwo and
     * isServiceType until setType changes it.
     */
    private var type: Int = type

    // Setup Mailbox ID
    fun setMailboxId(mailboxId: String) {
        this.mailboxId = mailboxId
    }

    // Get Mailbox ID
    fun getMailboxId(): String {
        return mailboxId
    }

    // Setup Brief Message
    fun setBriefMessage(briefMessage: String) {
        this.briefMessage = briefMessage
    }

    // Get Brief Message
    fun getBriefMessage(): String {
        return briefMessage
    }

    // Setup Timestamp
    fun setTimestamp(timestamp: String) {
        this.timestamp = timestamp
    }

    // Setup Read Flag
    fun setReadFlag(readFlag: String) {
        this.readFlag = readFlag
    }

    // Get Read Flag
    fun getReadFlag(): String {
        return readFlag
    }

    // Setup Notification Type
    fun setNotificationType(notificationType: String) {
        this.notificationType = notificationType
    }

    // Setup Notification Condition
    fun setNotificationCondition(notificationCondition: String) {
        this.notificationCondition = notificationCondition
    }

    // Get Contact Source
    fun getContactSource(): String {
        return contactSource
    }

    // Setup Contact Source
    fun setContactSource(contactSource: String) {
        this.contactSource = contactSource
    }

    // Get Service ID
    fun getServiceId(): String {
        return serviceId
    }

    // Setup Service ID
    fun setServiceId(serviceId: String) {
        this.serviceId = serviceId
    }

    // Setup Last Reason Code
    fun setLastReasonCode(lastReasonCode: String) {
        this.lastReasonCode = lastReasonCode
    }

    // Get Brief Title
    fun getBriefTitle(): String {
        return briefTitle
    }

    // Setup Brief Title
    fun setBriefTitle(briefTitle: String) {
        this.briefTitle = briefTitle
    }

    // Setup Formated Month
    fun setFormatedMonth(formatedMonth: String) {
        this.formatedMonth = formatedMonth
    }

    // Get Message
    fun getMessage(): String {
        return message
    }

    // Setup Message
    fun setMessage(message: String) {
        this.message = message
    }

    // Get Date
    fun getDate(): String {
        return date
    }

    // Setup Date
    fun setDate(date: String) {
        this.date = date
    }

    // Get Time
    fun getTime(): String {
        return time
    }

    // Setup Time
    fun setTime(time: String) {
        this.time = time
    }

    // Setup Enabled
    fun setEnabled(enabled: Boolean) {
        this.isEnabled = enabled
    }

    // Get Enabled
    fun isEnabled(): Boolean {
        return isEnabled
    }

    // Setup Read
    fun setRead(read: Boolean) {
        this.isRead = read
    }

    // Get Read
    fun isRead(): Boolean {
        return isRead
    }

    // Setup Type
    fun setType(type: Int) {
        this.type = type
    }

    // Is Type Two
    fun isTypeTwo(): Boolean {
        // This is true only for an exact type of 2, so the default of 1 or a value of 3 both give
        // false.
        return type == 2
    }

    // Is Service Type
    fun isServiceType(): Boolean {
        // Both conditions must hold: type 3 with serviceId "" gives false, and a non-empty
        // serviceId with type 2 also gives false.
        return serviceId != "" && type == 3
    }

    companion object {

        /**
         * This returns every stored InboxModelMccm with no filter or sort, as Realm results that
         * stay tied to the given realm instance and its thread.
         */
        fun queryAll(realm: Realm): RealmResults<InboxModelMccm> {
            val inboxModel = realm.where(InboxModelMccm::class.java)
            return inboxModel.findAll()
        }

        /**
         * This builds a new list with one entry per input item, in input order, keeping duplicate
         * ids; an empty input gives an empty list.
         */
        fun extractMailboxIds( data:List<InboxModelMccm>): ArrayList<String> {
            val mailboxIds: ArrayList<String> = arrayListOf()
            for (mailbox in data) {
                mailboxIds.add(mailbox.getMailboxId())
            }
            return mailboxIds
        }

    }
}
