/*
 * Runs the actions attached to a card. The card is first shown through the card helper, then each
 * action is handled in list order, and only navigation actions lead anywhere. A navigation action
 * builds a NavigationEvent and asks the cache's sync handler to sync. It then builds an intent for
 * a screen class, a deep link or a rich landing page and starts it from the given activity. Any
 * exception on this path is caught and logged in performActions, which also skips the remaining
 * actions.
 */
package com.moengage.cards.ui.internal

import cards.action.CardAction as Action
import cards.action.NavigationCardAction as NavigationAction
import app.cards.data.Card as CardTemplate
import cache.CacheManager
import events.NavigationEvent
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.moe.pushlibrary.activities.MoEActivity
import cardsdk.SdkHelper as MoECardHelper
import com.moengage.cards.core.model.enums.ActionType
import com.moengage.cards.core.model.enums.NavigationType
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.core.internal.model.SdkInstance

class ActionHandler(private val sdkInstance: SdkInstance) {
    private val logTag = "CardsUI_1.5.1_ActionHandler"

    /**
     * cardPosition defaults to -1 and is only passed on to showCard.
     */
    fun performActions(
        activity: Activity,
        actionList: List<Action>,
        card: CardTemplate,
        cardPosition: Int = -1
    ) {
        try {
            // This runs before the loop, so it happens even when actionList is empty or every
            // action is ignored.
            MoECardHelper.showCard(activity, card, cardPosition)

            for (action in actionList) {
                performAction(activity, action, card)
            }
        } catch (t: Exception) {
            sdkInstance.logger.log(1, t) { "$logTag onActionPerformed() : " }
        }
    }

    /**
     * Process a particular action.
     * Control should not come here if action list is null or empty.
     */
    private fun performAction(activity: Activity, action: Action, cardTemplate: CardTemplate) {
        // Action types other than NAVIGATE are ignored and nothing is logged.
        when (action.actionType) {
            ActionType.NAVIGATE -> {
                navigate(activity, action, cardTemplate)
            }
            else -> {

            }
        }
    }

    /**
     * Handle navigation for a card.
     */
    private fun navigate(activity: Activity, action: Action, cardTemplate: CardTemplate) {
        // The type check also smart-casts action, which gives access to value, kvPair and
        // navigationType below.
        if (action !is NavigationAction) {
            sdkInstance.logger.log { "$logTag navigationAction() : Action is not of type navigation. Aborting." }
            return
        }

        sdkInstance.logger.log { "$logTag navigationAction() : Navigation $action" }

        // An empty value returns before the event and the sync, so neither happens.
        if (action.value.isEmpty()) {
            sdkInstance.logger.log(1) { "$logTag navigationAction() : url cannot be empty. Aborting" }
            return
        }

        NavigationEvent(CoreUtils.getAppId(sdkInstance), cardTemplate, action)

        CacheManager.instance.getSyncHandler(sdkInstance).sync()

        // Actual Navigation Logic
        var intent: Intent? = null
        when (action.navigationType) {
            NavigationType.SCREENNAME -> {
                // value is treated as a fully qualified class name; an unknown name throws
                // ClassNotFoundException, which reaches the catch in performActions.
                intent = Intent(activity, Class.forName(action.value))

                val bundle = Bundle()
                if (action.kvPair.isNotEmpty()) {
                    // Each value is stored as its toString() text, so a number 5 arrives in the
                    // extras as "5".
                    for ((keyToSet: String?, value) in action.kvPair) {
                        bundle.putString(keyToSet, value.toString())
                    }
                    if (!bundle.isEmpty) {
                        intent.putExtras(bundle)
                    }
                }
            }

            NavigationType.DEEPLINK -> {
                // The system picks the handler for the built Uri through ACTION_VIEW.
                val uri = CoreUtils.toUri(action.value, action.kvPair)
                intent = Intent(Intent.ACTION_VIEW, uri)
            }

            NavigationType.RICHLANDING -> {
                // When WebView is disabled, intent stays null and nothing is started.
                if (CoreUtils.isWebViewEnabled(activity.applicationContext)) {
                    intent = Intent(activity, MoEActivity::class.java)
                    val buildUri = buildUri(action)
                    intent.putExtra("gcm_webUrl", buildUri.toString())
                } else {
                    sdkInstance.logger.log { "$logTag navigationAction() : WebView disabled." }
                }
            }

            else -> {
                // do nothing
            }
        }

        // Only SCREENNAME, DEEPLINK and RICHLANDING with WebView enabled leave a non-null intent
        // here.
        if (intent != null) {
            activity.startActivity(intent)
        }
    }

    /**
     * Build dynamic params in Uri
     */
    private fun buildUri(navigationAction: NavigationAction): Uri {
        // Each kvPair entry is appended as a query parameter; a value with no query and kvPair
        // {a=1, b=x} gives the value followed by ?a=1&b=x.
        var uri = Uri.parse(navigationAction.value)
        if (navigationAction.kvPair.isNullOrEmpty()) {
            return uri
        }

        val builder = uri.buildUpon()
        for (entry in navigationAction.kvPair.entries) {
            builder.appendQueryParameter(entry.key, entry.value.toString())
        }

        uri = builder.build()
        return uri
    }

}
