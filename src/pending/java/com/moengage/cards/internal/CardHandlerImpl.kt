/*
 * Handles app-open and logout events for cards by logging each one, then passing the context to
 * the CardController returned by getInstance().
 */
package com.moengage.cards.internal

import android.content.Context
import androidx.annotation.Keep
import controller.CardController
import app.cards.CardHandler
import logging.Logger

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class CardHandlerImpl : CardHandler {

    /**
     * Prefix for each log message from this class.
     */
    private val tag = "Cards_2.0.02_CardHandlerImpl"

    /**
     * Both callbacks only log and forward to the shared CardController instance.
     */
    override fun onAppOpen(context: Context) {
        Logger.v("$tag onAppOpen() : App coming to foreground")
        CardController.getInstance().onAppOpen(context)
    }

    override fun onLogout(context: Context) {
        Logger.v("$tag onLogout() : on Logout")
        CardController.getInstance().onLogout(context)
    }

}
