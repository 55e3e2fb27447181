/*
 * Handles incoming Firebase Cloud Messaging messages by posting a system notification. For payment
 * results it also opens HomeActivity right away, with the result type in the extras.
 * onMessageReceived routes a notification payload to showActivityNotification and a non-empty data
 * payload either to the MoEngage helpers or to showDefaultNotification. Both posting methods use
 * notification id 1, so each new notification replaces the previous one. Payment state is shared
 * through Consta: a received flag and, on the notification path only, a counter that allows the
 * immediate launch only while it is zero.
 */
package com.dortedex.net.payment.firebase

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.myaxis.tentangkami.AboutActivity
import com.dortedex.net.ui.homePage.HomeActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dortedex.net.helper.MoEngageHelper as CoreViewModel
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper

class FcmMessagingService : FirebaseMessagingService(){
    @SuppressLint("WrongConstant")
    private fun showActivityNotification(title: String, body: String, tag: String,) {
        // The tag picks the screen the notification opens; an empty or unknown tag falls back to
        // HomeActivity with CLEAR_TOP.
        val contentIntent = when (tag){
            "HOMEACTIVITY"->{
                Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            "ABOUTACTIVITY"->{
                Intent(this, AboutActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            "PAYMENTACTIVITY"->{
                // The title match ignores case here, so "TRANSAKSI BERHASIL" also counts, unlike
                // the exact match in showDefaultNotification.
                if (title.equals("Transaksi Berhasil", ignoreCase = true)) {
                    // HomeActivity is launched only while the counter is 0, and the counter is
                    // then incremented. With a count of 0, the first success or failure opens
                    // HomeActivity; later ones only post the notification while the count stays
                    // above 0.
                    if (Consta.getPaymentNotificationCount() == 0) {
                        Consta.setNotificationReceived(true)
                        val intent = Intent(applicationContext, HomeActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString(AxisnetTag.Type.value, Consta.getPaymentSuccessType())
                        bundle.putString(Consta.getNotificationSourceKey(), Consta.getActivityNotificationSource())
                        intent.putExtras(bundle)
                        // NEW_TASK is required to start an activity from a service context;
                        // CLEAR_TASK together with it replaces any existing task with the new
                        // HomeActivity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        Consta.setPaymentNotificationCount(Consta.getPaymentNotificationCount() + 1)

                    }
                }
                // This is checked independently of the success branch; a title can match at most
                // one of the two.
                if (title.equals("Transaksi Gagal", ignoreCase = true)) {
                    if (Consta.getPaymentNotificationCount() == 0) {
                        Consta.setNotificationReceived(true)
                        val intent = Intent(applicationContext, HomeActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString(AxisnetTag.Type.value, Consta.getPaymentFailedType())
                        bundle.putString(Consta.getNotificationSourceKey(), Consta.getActivityNotificationSource())
                        intent.putExtras(bundle)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        Consta.setPaymentNotificationCount(Consta.getPaymentNotificationCount() + 1)
                    }
                }
                // For payment tags the notification opens HomeActivity without extras or flags;
                // the result type is carried only by the direct launch above, if that launch
                // happened.
                Intent(applicationContext, HomeActivity::class.java)
            }
            else->{
                Intent(applicationContext, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }

        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent, updated to open the
        // screen chosen for the tag.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext, 1,
            contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The payment channel uses IMPORTANCE_MAX. Channels exist only on API 26 and up; older
        // versions ignore the id and use the builder's settings.
        val mChannelId = "Payment"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                mChannelId, "PAYMENT STATUS",
                NotificationManager.IMPORTANCE_MAX
            )
            mChannel.description = "Channel description"
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            // The pattern is in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
            mChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            mChannel.enableVibration(true)
            manager.createNotificationChannel(mChannel)
        }
        val mBuilder = NotificationCompat.Builder(this, mChannelId).apply {
            setAutoCancel(true)
            setDefaults(Notification.DEFAULT_ALL)
            setWhen(System.currentTimeMillis())
            setSmallIcon(R.drawable.logo_axis)
            setContentIntent(pendingIntent)
            setTicker("Hearty365")
            setContentTitle(title)
            setContentText(body)
            setContentInfo("Beli Paket")
        }
        manager.notify(1, mBuilder.build())

    }
    /**
     * Unlike the activity path, this always opens plain HomeActivity from the notification. It
     * launches HomeActivity directly for every matching payment title, with no counter check, and
     * puts getDefaultNotificationSource in the source extra instead of the activity source.
     */
    private fun showDefaultNotification(title: String, body: String, tag: String, clickAction: String) {

        val pendingIntent = PendingIntent.getActivity(
            applicationContext, 1,
            Intent(applicationContext, HomeActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // when compares titles with equals, so case must match exactly; any other title only posts
        // the notification.
        when(title){
            "Transaksi Berhasil"->{
                Consta.setNotificationReceived(true)
                val intent = Intent(applicationContext, HomeActivity::class.java)
                val bundle = Bundle()
                bundle.putString(AxisnetTag.Type.value, Consta.getPaymentSuccessType())
                bundle.putString(Consta.getNotificationSourceKey(), Consta.getDefaultNotificationSource())
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            "Transaksi Gagal"->{
                Consta.setNotificationReceived(true)
                val intent = Intent(applicationContext, HomeActivity::class.java)
                val bundle = Bundle()
                bundle.putString(AxisnetTag.Type.value, Consta.getPaymentFailedType())
                bundle.putString(Consta.getNotificationSourceKey(), Consta.getDefaultNotificationSource())
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)

            }

        }
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id comes from a string resource, so this channel is separate from the
        // "Payment" channel and uses IMPORTANCE_HIGH.
        val mChannelId = getString(R.string.default_channel_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                mChannelId, "AXISnet Notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            mChannel.description = "Notification for payment, promo, etc"
            mChannel.enableLights(true)
            mChannel.lightColor = Color.BLUE
            mChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            mChannel.enableVibration(true)
            manager.createNotificationChannel(mChannel)
        }
        val mBuilder = NotificationCompat.Builder(this, mChannelId).apply {
            setAutoCancel(true)
            setDefaults(Notification.DEFAULT_ALL)
            setWhen(System.currentTimeMillis())
            setSmallIcon(R.drawable.logo_axis)
            setContentIntent(pendingIntent)
            setTicker("Hearty365")
            setContentTitle(title)
            setContentText(body)
            setContentInfo("Beli Paket")
        }
        manager.notify(1, mBuilder.build())

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // this is called when a push notification is received
        var title: String
        var body: String
        var tag: String
        // A message can carry both a notification payload and a data payload. Each block runs
        // independently, so both can post, and the second notify with id 1 replaces the first.
        if(remoteMessage.notification != null){
            title = remoteMessage.notification?.title.orEmpty()
            body = remoteMessage.notification?.body.orEmpty()
            // Missing fields become empty strings; an empty tag falls into the else branch of
            // showActivityNotification.
            tag = remoteMessage.notification?.tag.orEmpty()

            Consta.setNotificationReceived(true)
            showActivityNotification(title = title, body = body, tag = tag)

        }

        // Only the values are checked, so any data map with at least one entry enters here.
        if (remoteMessage.data.values.isNotEmpty()) {
            Consta.setNotificationReceived(true)
            // MoEngage payloads are passed to the MoEngage SDK; this class posts no notification
            // for them.
            if (MoEPushHelper.getInstance().isFromMoEngagePlatform(remoteMessage.data)) {
                // The helper imported under the CoreViewModel alias is constructed with the
                // application before the payload is handed over; the instance is not kept.
                CoreViewModel(application)
                MoEFireBaseHelper.getInstance().passPushPayload(applicationContext, remoteMessage.data)
                MoEPushHelper.getInstance().handlePushPayload(applicationContext, remoteMessage.data)
            } else {
                // Absent keys become empty strings, which match no payment title.
                title = remoteMessage.data["title"] ?: ""
                body = remoteMessage.data["body"] ?: ""
                tag = remoteMessage.data["tag"] ?: ""
                val clickAction = remoteMessage.data["click_action"] ?: ""
                showDefaultNotification(title = title, body = body, tag = tag, clickAction)
            }
        }
    }
}
