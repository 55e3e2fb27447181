/*
 * Receives Firebase Cloud Messaging callbacks and turns incoming messages into system
 * notifications. A new token is handed to the application object for registration.
 * onMessageReceived builds a PushPayload from the notification part if there is one, otherwise
 * from data keys. A data payload with an "ultron" entry goes to UltronHandler instead and shows
 * nothing. showNotification builds a notification that opens the splash screen with the payload's
 * href and may add a downloaded picture, and the companion creates the notification channel on API
 * 26+.
 */
package com.dortedex.net.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import com.dortedex.net.AxisApplication
import com.dortedex.net.R
import com.dortedex.net.utils.Logger
import com.dortedex.net.models.PushPayload
import com.dortedex.net.models.AppDefaults
import com.dortedex.net.repo.ultron.UltronHandler
import com.dortedex.net.ui.splashscreen.SplashScreenAcitivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso

class AxisFCM : FirebaseMessagingService() {

    private val logTag = "AXISFCM"

    companion object {
        /**
         * Alias for createNotificationChannel2; it only creates the channel and registers nothing
         * with FCM.
         */
        fun initialize(context: Context) = createNotificationChannel2(context)

        /**
         * Creating a channel whose id already exists does not add a second one; the system only
         * updates its name and description, so repeated calls are harmless.
         */
        fun createNotificationChannel2(context: Context) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Create the NotificationChannel, but only on API 26+
                val name = context.getString(R.string.channel_name)
                val description = context.getString(R.string.channel_desc)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel =
                    NotificationChannel(context.getString(R.string.channel_id), name, importance)
                channel.description = description
                // Register the channel with the system
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.log(logTag, "ON TOKEN REFRESH FCM: $token")
        // The token argument is only logged here; it is not passed to registerToken.
        AxisApplication.instance.registerToken()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Logger.log(logTag, "receive notify: $remoteMessage")

        // Stays null unless the notification block or the non-ultron data path fills it.
        var pushPayload: PushPayload? = null

        remoteMessage?.let {

            var date: String? = null
            var pushNotifId: String? = null
            var title: String? = null
            var message: String? = null
            var body: String? = null
            var href: String? = null
            var imgUrl: String? = null
            var type: String? = null
            var navigateScreen: String? = null
            var ultron: String? = null

            // A notification part wins for display: title and body come from it and href becomes
            // the package name, so the data keys then matter only for the ultron check.
            it.notification?.let { notify ->
                Logger.log("fcm notifpayload", notify.toString())
                pushPayload = PushPayload(
                    id = 0,
                    date = null,
                    title = notify.title,
                    body = notify.body,
                    pushNotifId = null,
                    href = AppDefaults.getPackageName()
                )
            }

            // Each field is null when its key is absent from the data map.
            it.data?.let { data ->
                Logger.log("fcm datapayload", data.toString())

                date = data["date"]
                pushNotifId = data["push_notif_id"]
                title = data["title"]
                message = data["message"]
                body = data["body"]
                href = data["href"]
                imgUrl = data["imgurl"]
                type = data["type"]
                navigateScreen = data["navigatescreen"]
                ultron = data["ultron"]

                // An ultron entry is handed to UltronHandler and no notification is shown, even
                // when a notification part was present.
                ultron?.let { str ->
                    UltronHandler.handlePayload(applicationContext, str)
                } ?: run {

                    if (pushPayload == null) {
                        // A non-empty message beats body: message "" with body "Hi" gives "Hi",
                        // and message "Sale" gives "Sale".
                        val body = if (message.isNullOrEmpty()) {
                            body
                        } else {
                            message
                        }

                        // An empty href with navigatescreen present falls back to the package
                        // name; if href is empty and navigatescreen is absent, the result is "".
                        val href = when {
                            !href.isNullOrEmpty() -> href
                            navigateScreen != null -> AppDefaults.getPackageName()
                            else -> ""
                        }

                        pushPayload = PushPayload(
                            id = 0,
                            date = date,
                            pushNotifId = pushNotifId,
                            title = title,
                            body = body,
                            href = href,
                            imgUrl = imgUrl,
                            type = type
                        )
                    }

                    // Never null here, because either the notification block or the branch above
                    // has assigned it.
                    showNotification(pushPayload!!)
                }
            }

        }

    }

    private fun showNotification(pushPayload: PushPayload) {
        val context = this

        // CLEAR_TOP removes activities above an existing splash screen instance in the task; href
        // travels to it as the "href" extra.
        val intent = Intent(context, SplashScreenAcitivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("href", pushPayload.href)

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, so the latest href replaces the extra of earlier notifications that are
        // still visible.
        val pendingIntent = PendingIntent.getActivity(
            context, 0 /* Request code */, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // A null title falls back to the app name, and auto-cancel removes the notification once
        // it is tapped.
        val notificationBuilder = NotificationCompat.Builder(context, "axisnotifid")
            .setSmallIcon(R.drawable.logo_axis)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    AxisApplication.instance.resources,
                    R.mipmap.ic_launcher
                )
            )
            .setContentTitle(pushPayload.title ?: getString(R.string.app_name))
            .setContentText(pushPayload.body)
            .setAutoCancel(true)
            .setShowWhen(true)
            .setColor(ContextCompat.getColor(context, R.color.primary))
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Picasso's get() downloads synchronously on the current thread. Any failure is only
        // logged, and the notification is still shown without the big picture.
        if (!pushPayload.imgUrl.isNullOrEmpty()) {
            try {
                val bitmap = Picasso.with(context).load(pushPayload.imgUrl).get()
                notificationBuilder.setStyle(
                    NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(
                        BitmapFactory.decodeResource(
                            resources,
                            R.drawable.logo_axis
                        )
                    )
                )
            } catch (e: Exception) {
                Logger.log(logTag, "image load failed: ${e.message}")
            }
        }

        // Both payload constructions here use id 0, so each new notification replaces the previous
        // one instead of stacking.
        notificationManager.notify(pushPayload.id, notificationBuilder.build())
    }
}
