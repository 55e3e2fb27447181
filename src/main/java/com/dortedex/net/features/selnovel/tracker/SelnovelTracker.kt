/*
 * Turns Selnovel screen and content actions into named analytics events. Each track function pairs
 * fixed parameter keys with its arguments and hands them to the private log, which packs them into
 * a Bundle and sends it through FirebaseTracker.logEvent. The last function sends nothing itself;
 * it builds a SendEventRequest and returns it.
 */
package com.dortedex.net.features.selnovel.tracker

import android.os.Bundle
import app.analytics5.FirebaseTracker
import com.dortedex.net.features.analytics.models.SendEventRequest
import com.dortedex.net.ui.homePage.axisSantai.models.Data
import com.dortedex.net.ui.homePage.axisSantai.models.ResponseAxisSantai

/** Selnovel screen and content events, logged to Firebase. */
object SelnovelTracker {

    private fun log(event: String, vararg params: Pair<String, Any?>) {
        val bundle = Bundle()
        // Boolean values keep their type, and every other value is stored as its string form. A
        // null value is stored as an empty string instead of being left out of the bundle.
        params.forEach { (key, value) ->
            when (value) {
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value?.toString().orEmpty())
            }
        }
        FirebaseTracker.logEvent(event, bundle)
    }

    fun trackOpenSelnovel(source: String, category: String, isFirstTime: Boolean) =
        log("open_selnovel", "source" to source, "category" to category, "is_first_time" to isFirstTime)

    fun trackScreenSelnovel(deviceId: String, msisdn: String) =
        log("screen_selnovel", "device_id" to deviceId, "msisdn" to msisdn)

    fun trackSelnovelBuy(deviceId: String, msisdn: String, content: String, className: String) =
        log("selnovel_buy", "device_id" to deviceId, "msisdn" to msisdn, "content" to content, "screen_class" to className)

    /**
     * content_name is read from the Data item, while title, device id, screen class and msisdn
     * come from the separate arguments.
     */
    fun trackLiveContent(data: Data, title: String, isFirstTime: Boolean, deviceId: String, className: String, msisdn: String) =
        log(
            "selnovel_live_content", "content_name" to data.contentName, "title" to title, "is_first_time" to isFirstTime,
            "device_id" to deviceId, "screen_class" to className, "msisdn" to msisdn
        )

    /**
     * Only the section's type goes into the event, under the key section.
     */
    fun trackOpenContentSelnovel(data: Data, section: ResponseAxisSantai, title: String, deviceId: String, className: String, msisdn: String) =
        log(
            "selnovel_open_content", "content_name" to data.contentName, "section" to section.type, "title" to title,
            "device_id" to deviceId, "screen_class" to className, "msisdn" to msisdn
        )

    /** The back-end analytics event for an opened content. */
    fun trackOpenSelnovelContentAnalytics(title: String, contentName: String) =
        SendEventRequest("selnovel_open_content", mapOf("title" to title, "content_name" to contentName))
}
