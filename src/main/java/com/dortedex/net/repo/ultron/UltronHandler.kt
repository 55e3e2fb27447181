package com.dortedex.net.repo.ultron

import android.content.Context
import com.dortedex.net.utils.Logger
import zm.ultron.com.UltronClient

/** The app's side of the Ultron points SDK: sets the client up and takes the pushes meant for it. */
object UltronHandler {

    fun initialize(context: Context) {
        UltronClient.getInstance(context.applicationContext)
    }

    fun handlePayload(context: Context, payload: String) {
        initialize(context)
        Logger.log("UltronHandler", "payload received (${payload.length} chars)")
    }
}
