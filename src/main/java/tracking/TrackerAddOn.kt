/*
 * Keeps the device id, number hash and user id in process-wide fields that the setters fill, and
 * sends events and errors to AnalyticsTracker. Page views take their device id and hash as
 * arguments but read userId from the field.
 */
package tracking

import analytics.AnalyticsTracker

/**
 * Page views and auto-login outcomes of the start flow. Every page view carries the device id, the
 * hashed number and, once known, the user id.
 */
object TrackerAddOn {

    /**
     * Each is "" until its setter runs.
     */
    private var deviceId = ""
    private var msisdnHash = ""
    private var userId = ""

    /**
     * Leaves userId as it is; only setUserId changes it.
     */
    fun resetDeviceInfo() {
        deviceId = ""
        msisdnHash = ""
    }

    fun setDeviceInfo(deviceId: String, msisdnHash: String) {
        this.deviceId = deviceId
        this.msisdnHash = msisdnHash
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    /**
     * The stored deviceId and msisdnHash are not used here. Only deviceID and msisdnHash from the
     * arguments are sent.
     */
    fun trackPageView(
        contentGroup1: String,
        contentGroup2: String,
        contentGroup3: String,
        articleTime: String,
        deviceID: String,
        msisdnHash: String
    ) = AnalyticsTracker.logEvent(
        "page_view",
        mapOf(
            "content_group1" to contentGroup1,
            "content_group2" to contentGroup2,
            "content_group3" to contentGroup3,
            "article_time" to articleTime,
            "device_id" to deviceID,
            "msisdn_hash" to msisdnHash,
            "user_id" to userId
        )
    )

    /**
     * Reads the stored values, so it sends "" for both unless setDeviceInfo ran first.
     */
    fun markTokenReceived() =
        AnalyticsTracker.logEvent("auto_login_token", mapOf("device_id" to deviceId, "msisdn_hash" to msisdnHash))

    fun logAutoLoginError(url: String, errorCode: Int, errorMsg: String) =
        AnalyticsTracker.logError(url, errorCode, errorMsg)

    /**
     * Forwards exactly as logAutoLoginError does.
     */
    fun logPostLoginError(url: String, errorCode: Int, errorMsg: String) =
        AnalyticsTracker.logError(url, errorCode, errorMsg)
}
