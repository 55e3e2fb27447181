package com.dortedex.net.features.mysteryBox.ui.success

import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.helper.SharedPreferencesHelper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * After a mystery-box win the app asks Play for its in-app review, as remote config allows. There is no Play
 * Store under Robolectric: Play Core's review client logs the request it makes, and then its refusal.
 */
@RunWith(RobolectricTestRunner::class)
class InAppReviewTest {
    private val prefs get() = SharedPreferencesHelper(RuntimeEnvironment.getApplication())

    @After
    fun clear() = RemoteConfigFile.clear()

    /** Shows the success page with this rating config; whether a review was requested. */
    private fun reviewAsked(config: String): Boolean {
        ShadowLog.clear()
        RemoteConfigFile.load(mapOf("in_app_rating_config" to config))
        Robolectric.buildActivity(MysteryBoxSuccessActivity::class.java).setup()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return ShadowLog.getLogs().any { it.msg.orEmpty().contains("requestInAppReview") }
    }

    @Test
    fun winAsksForAReviewWhenRemoteConfigAllows() {
        assertTrue(reviewAsked("""{"mystery_box":true}"""))
    }

    @Test
    fun noReviewWhenOffForThisPageOrOutsideItsHours() {
        assertFalse(reviewAsked("""{"mystery_box":false,"receipt":true}"""))
        val hours = if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) "23:00" to "23:30" else "00:00" to "00:30"
        assertFalse(reviewAsked("""{"mystery_box":true,"setting":{"is_active":true,"start":"${hours.first}","end":"${hours.second}"}}"""))
    }

    @Test
    fun noSecondReviewWithinThirtyDays() {
        prefs.setAlreadyReview(true)
        prefs.setStartTimeInAppReview(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(29))
        assertFalse(reviewAsked("""{"mystery_box":true}"""))
        prefs.setStartTimeInAppReview(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31))
        assertTrue(reviewAsked("""{"mystery_box":true}"""))
    }
}
