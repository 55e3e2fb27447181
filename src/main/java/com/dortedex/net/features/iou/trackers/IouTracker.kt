/*
 * Sends an iou_success event through EventTracker.trackEventAll.
 */
package com.dortedex.net.features.iou.trackers

import app.analytics5.EventTracker

/** Analytics of the pulsa darurat (IOU) flow. */
object IouTracker {

    /**
     * A null token or userId is sent as an empty string, and fee goes under the admin_fee key.
     */
    fun trackSuccessIou(token: String?, position: String, amount: Int, fee: Int, userId: String?, type: String) =
        EventTracker.trackEventAll(
            "iou_success",
            mapOf("token" to token.orEmpty(), "position" to position, "amount" to amount, "admin_fee" to fee, "user_id" to userId.orEmpty(), "type" to type)
        )
}
