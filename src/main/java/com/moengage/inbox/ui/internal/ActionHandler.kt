/*
 * Handles a tap on an inbox message. It first records the click through MoEInboxHelper. It then
 * either yields to a client click handler or builds a redirect intent from the message payload and
 * starts it. Web notifications open their URL with ACTION_VIEW; other types launch the activity
 * named in the payload, with the payload as extras.
 */
package com.moengage.inbox.ui.internal

import android.content.Context
import android.content.Intent
import android.net.Uri
import clickhandler.ClientAppClickHandler
import messages.InboxMessage
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils
import utils.TimeUtils
import com.moengage.inbox.core.MoEInboxHelper
import org.json.JSONObject

internal class ActionHandler(private val sdkInstance: SdkInstance) {

    private val tag = "InboxUi_4.1.0_ActionHandler"

    fun handleInboxMessageClick(context: Context, inboxMessage: InboxMessage) {
        sdkInstance.logger.log {
            "$tag handleInboxMessageClick() : "
        }
        // Any exception, including a JSONException from a missing payload key, is logged rather
        // than thrown.
        try {
            // Tracking runs first, so the click is recorded even when the client app handles it or
            // no intent is found.
            MoEInboxHelper.getInstance().trackMessageClicked(
                context,
                inboxMessage,
                sdkInstance.instanceMeta.instanceId
            )

            val payload = inboxMessage.getPayload()
            // Read before the client check, so a payload without this key throws here, before any
            // redirect is tried.
            val notificationType = payload.getString("gcm_notificationType")
            if (isClientAppHandlingClick(inboxMessage)) {
                sdkInstance.logger.log {
                    "$tag handleInboxMessageClick() : Client App is handling inbox click"
                }
                return
            }

            val intent = getDefaultRedirectIntent(context, payload, notificationType)
            if (intent == null) {
                sdkInstance.logger.log {
                    "$tag handleInboxMessageClick() : Intent not found."
                }
                return
            }

            context.startActivity(intent)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) {
                "$tag handleInboxMessageClick() : "
            }
        }
    }

    private fun isClientAppHandlingClick(model: InboxMessage): Boolean {
        // The decision comes from the ClientAppClickHandler tied to this SDK instance.
        return ClientAppClickHandler.getInstance(sdkInstance = sdkInstance)
            .isClientAppClickHandler()
    }

    private fun getDefaultRedirectIntent(
        context: Context,
        payload: JSONObject,
        notificationType: String
    ): Intent? {
        if (notificationType == "gcm_webNotification") {
            // For the web type, gcm_webUrl is passed through CoreUtils.prepareWebUrl and opened
            // with ACTION_VIEW.
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse(CoreUtils.prepareWebUrl(payload.getString("gcm_webUrl")))
            )
        }

        // Sits outside the try below, so a missing gcm_activityName throws up to the catch in
        // handleInboxMessageClick.
        val activityName = payload.getString("gcm_activityName")
        var intent: Intent? = null
        try {
            // If Class.forName fails, intent stays null and the caller logs Intent not found. A
            // failure after this line still returns the partly built intent.
            intent = Intent(context, Class.forName(activityName))
            intent.putExtras(CoreUtils.jsonToBundle(payload))
            // Sets the action to the current time in milliseconds, so intents built at different
            // moments carry different actions.
            intent.action = "${TimeUtils.currentMillis()}"
            intent.putExtra("source", "inbox")
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) {
                "$tag getDefaultRedirectIntent() : "
            }
        }
        return intent
    }
}
