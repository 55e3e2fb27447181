/*
 * Receives SMS Retriever broadcasts and passes a code, a timeout or a start failure to one
 * SmsListener. register starts the retriever client, and only when that succeeds does it register
 * this receiver for SMS_RETRIEVED_ACTION with the retriever's send permission. isRegistered stops
 * a second registration, and unReg undoes it. setListener should run before register so every
 * callback has a target.
 */
package com.dortedex.net.ui.splashLogin.viewModel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.dortedex.net.helper.Utils
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadCastRecieverNew : BroadcastReceiver() {
    /** if register fun ran, do not run it again*/
    var isRegistered: Boolean = false
    /**Listen sms code listener variable*/
    var listener: SmsListener? = null

    companion object {
        /**Intent filter payload for detect sms code*/
        const val INTENT_FILTER = SmsRetriever.SMS_RETRIEVED_ACTION
    }

    internal fun setListener(listener: SmsListener) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only SMS Retriever broadcasts are handled; other actions are ignored.
        if (intent.action == INTENT_FILTER) {
            val extras = intent.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            // A missing status, or any code other than SUCCESS and TIMEOUT, does nothing.
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    // Passes six characters: indices 23 to 28 when the message contains "OTP",
                    // otherwise indices 20 to 25.
                    listener?.onSuccess(if(message.contains("OTP")) message.substring(23,29) else message.substring(20,26))
                }

                CommonStatusCodes.TIMEOUT -> {
                    listener?.onTimeOut()
                }
            }
        }
    }

    interface SmsListener {
        /**on broadcast success*/
        fun onSuccess(text: String)

        /**on broadcast failed*/
        fun onFailure()

        /**on broadcast timeout*/
        fun onTimeOut()
    }


    /**Register sms broadcast receiver*/
    fun register(ctx: Context) {
        // Prevents starting the retriever again once the receiver is registered.
        if (!isRegistered) {
            SmsRetriever
                .getClient(ctx)
                .startSmsRetriever()
                .addOnSuccessListener {
                    // The flags overload exists from API 26; RECEIVER_EXPORTED lets the broadcast
                    // from Google Play services reach this receiver.
                    if (Utils.getSdkVersion() >= Build.VERSION_CODES.O) {
                        ctx.registerReceiver(
                            this,
                            IntentFilter(INTENT_FILTER),
                            SmsRetriever.SEND_PERMISSION,
                            null,
                            Context.RECEIVER_EXPORTED
                        )
                    } else {
                        ctx.registerReceiver(
                            this,
                            IntentFilter(INTENT_FILTER),
                            SmsRetriever.SEND_PERMISSION,
                            null
                        )
                    }

                    // Set only after registration succeeds, so unReg before then does nothing.
                    isRegistered = true
                }
                .addOnFailureListener { listener?.onFailure() }
        }
    }

    /**Unregister sms broadcast receiver*/
    fun unReg(ctx: Context) {
        // unregisterReceiver throws if the receiver is not registered; any exception is printed,
        // not rethrown.
        try {
            if (isRegistered) {
                ctx.unregisterReceiver(this)
                isRegistered = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
