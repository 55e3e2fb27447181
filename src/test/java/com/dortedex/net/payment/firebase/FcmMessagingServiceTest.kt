/*
 * Feeds RemoteMessage bundles straight to FcmMessagingService and checks the notification it posts
 * and any activity it starts. deliver builds a bundle the way FCM lays it out and calls
 * onMessageReceived on a freshly created service. shown reads notification id 1, so each assertion
 * sees the latest push. Setup sets the payment notification count back to 0 before each test.
 */
package com.dortedex.net.payment.firebase

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.dortedex.net.Start
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.ui.homePage.HomeActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push reaches the user: the app's messaging service turns what FCM delivers into a notification that opens Home. */
@RunWith(RobolectricTestRunner::class)
class FcmMessagingServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The system NotificationManager, whose Robolectric shadow keeps posted notifications by id.
     */
    private val manager get() = app.getSystemService(NotificationManager::class.java)

    @Before
    fun noPaymentPushYet() {
        Start.phone()
        // Starting from 0 makes the "opens Home only once" behaviour the same in every test.
        Consta.setPaymentNotificationCount(0)
    }

    /** What FCM hands the service: a notification part ("gcm.n.*") and/or data. */
    private fun deliver(notification: Map<String, String> = emptyMap(), data: Map<String, String> = emptyMap()) {
        val bundle = Bundle().apply {
            putString("from", "sender")
            // The "gcm.n.e" flag marks the bundle as carrying a notification part, and each
            // notification key gets the "gcm.n." prefix; data keys go in bare.
            if (notification.isNotEmpty()) putString("gcm.n.e", "1")
            notification.forEach { (k, v) -> putString("gcm.n.$k", v) }
            data.forEach { (k, v) -> putString(k, v) }
        }
        // create() runs the service's lifecycle before the message is handed over.
        Robolectric.buildService(FcmMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
    }

    /**
     * Every push is read back under id 1, so a later push replaces the earlier one.
     */
    private fun shown(): Notification = shadowOf(manager).getNotification(1)

    @Test
    fun pushIsShownAndTappingItOpensHome() {
        deliver(notification = mapOf("title" to "Promo kuota", "body" to "Kuota 10GB untukmu"))
        val n = shown()
        assertEquals("Promo kuota", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Kuota 10GB untukmu", n.extras.getString(Notification.EXTRA_TEXT))
        // A push with a notification part goes to the "Payment" channel.
        assertEquals("Payment", n.channelId)
        assertEquals(HomeActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component?.className)
        // Such a push only notifies; it starts no activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun paymentResultInDataOpensHomeWithTheResult() {
        // A data push titled "Transaksi Berhasil" also opens Home with the payment-success type
        // and the default source.
        deliver(data = mapOf("title" to "Transaksi Berhasil", "body" to "Paket aktif"))
        val home = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals(Consta.getPaymentSuccessType(), home.getStringExtra(AxisnetTag.Type.value))
        assertEquals(Consta.getDefaultNotificationSource(), home.getStringExtra(Consta.getNotificationSourceKey()))
        // Starting an activity from a service's context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(app.getString(com.dortedex.net.R.string.default_channel_id), shown().channelId)
        // Other data pushes only notify.
        deliver(data = mapOf("title" to "Info", "body" to "Halo"))
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("Info", shown().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun paymentNotificationOpensHomeOnlyOnce() {
        // The "PAYMENTACTIVITY" tag marks a failed payment, which opens Home with the failed type
        // and the activity source.
        val failed = mapOf("title" to "Transaksi Gagal", "body" to "Saldo kurang", "tag" to "PAYMENTACTIVITY")
        deliver(notification = failed)
        val home = shadowOf(app).nextStartedActivity
        assertEquals(Consta.getPaymentFailedType(), home.getStringExtra(AxisnetTag.Type.value))
        assertEquals(Consta.getActivityNotificationSource(), home.getStringExtra(Consta.getNotificationSourceKey()))
        // A second identical push starts nothing, but still replaces the notification.
        deliver(notification = failed)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("Saldo kurang", shown().extras.getString(Notification.EXTRA_TEXT))
    }
}
