/*
 * Listens for SMS Retriever broadcasts and extracts a verification code from the retrieved message
 * for an SmsListener. register starts the retriever and registers this receiver dynamically once
 * that start succeeds, and unregister removes it again. The registered flag gates both calls, and
 * setRegistered lets a caller change the flag directly.
 */
package com.dortedex.net.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.dortedex.net.utils.Logger
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class SmsBroadCastRecieverNew : BroadcastReceiver() {

    companion object {
        private var tag = "SmsBroadcastReceiver"
        private var smsRetrievedAction = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"

        fun getSmsRetrievedAction() = smsRetrievedAction
    }

    /**
     * Receives the code, timeout and start-failure callbacks; each call is skipped while it is
     * null.
     */
    var listener: SmsListener? = null
        private set

    private var registered = false

    fun setRegistered(registered: Boolean) {
        this.registered = registered
    }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            Logger.log(tag, "onrecieve action ${intent}.action ")
            // Broadcasts with any other action are ignored.
            if (smsRetrievedAction == intent.action) {
                val extras = intent.extras!!
                // A missing extras bundle or a missing status makes the !! or the cast throw,
                // which the catch below logs.
                val status = extras[SmsRetriever.EXTRA_STATUS] as Status
                Logger.log(tag, "onrecieve extras $extras == $status")
                // Status codes other than SUCCESS and TIMEOUT are ignored.
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val msg = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                        Logger.log(tag, "onrecieve msg -> $msg")
                        // Takes the six characters at indices 20 to 25. A message shorter than 26
                        // characters throws, the catch logs it, and the listener gets no callback.
                        val code = msg.substring(20, 26)
                        Logger.log(tag, "onrecieve msg code -> $code")
                        listener?.onCodeReceived(code)
                    }

                    CommonStatusCodes.TIMEOUT -> {
                        listener?.onTimeout()

                        Logger.log(tag, "ontimeout")
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    fun register(ctx: Context) {
        if (!registered) {
            // Retrieval starts asynchronously, and the receiver is registered only in the success
            // callback.
            val task = SmsRetriever.getClient(ctx).startSmsRetriever()
            task.addOnSuccessListener(object : OnSuccessListener<Void> {
                override fun onSuccess(void: Void?) {
                    Logger.log(tag, "onSuccess register")

                    // SEND_PERMISSION limits delivery to broadcasters that hold that permission.
                    ctx.registerReceiver(
                        this@SmsBroadCastRecieverNew,
                        IntentFilter(getSmsRetrievedAction()),
                        SmsRetriever.SEND_PERMISSION,
                        null
                    )

                    // The flag is set only on success, so after a failure it stays false and
                    // register can be called again.
                    registered = true
                }
            })

            task.addOnFailureListener(object : OnFailureListener {
                override fun onFailure(exception: Exception) {
                    listener?.onFailure()
                    Logger.log(tag, "onfailset")
                }
            })

        }
    }

    fun unregister(ctx: Context) {
        try {
            if (registered) {
                // Exceptions are swallowed, for example when unregistering a receiver the system
                // does not know.
                ctx.unregisterReceiver(this)
                registered = false
            }
        } catch (e: Exception) {

        }
    }

    fun setSmsListener(listener: SmsListener) {
        this.listener = listener
    }


    interface SmsListener {
        fun onCodeReceived(code: String)
        fun onTimeout()
        fun onFailure()
    }
}
