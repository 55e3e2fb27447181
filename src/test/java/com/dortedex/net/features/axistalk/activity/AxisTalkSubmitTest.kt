package com.dortedex.net.features.axistalk.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dortedex.net.R
import com.dortedex.net.customViews.ConfirmationDialog
import com.dortedex.net.features.RewardsKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.RewardsArea

/** J69: the user writes a story on AxisTalkSubmitActivity, confirms, and it goes to review. */
@RunWith(RobolectricTestRunner::class)
class AxisTalkSubmitTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** Writes the story and presses send; answers the confirmation dialog when one opens. */
    private fun write(username: String, story: String): Pair<Activity, DialogFragment?> {
        val screen = RewardsKit.launch(Intent(app, AxisTalkSubmitActivity::class.java))
        screen.findViewById<EditText>(R.id.etUsername).setText(username)
        screen.findViewById<EditText>(R.id.contentEt).setText(story)
        RewardsKit.clickButton(screen.findViewById(R.id.btnSubmit))
        ShadowLooper.idleMainLooper()
        val dialog = (screen as FragmentActivity).supportFragmentManager
            .findFragmentByTag(ConfirmationDialog::class.java.simpleName) as DialogFragment?
        return screen to dialog
    }

    private fun send(dialog: DialogFragment) = RewardsKit.clickButton(dialog.requireView().findViewById(R.id.positiveBtn))

    @Test
    fun confirmedStoryGoesToReview() {
        send(write("@budi", "Hari ini aku belajar hal baru").second!!)

        assertEquals(AxisTalkSubmitSuccessActivity::class.java.name, RewardsKit.nextStarted()?.component?.className)
        assertEquals("Hari ini aku belajar hal baru", RewardsArea.of(backend).storyInReview(number)?.get("content"))
    }

    @Test
    fun usernameWithoutAtIsRefusedBeforeSending() {
        val (_, dialog) = write("budi", "Cerita")
        assertNull(dialog)
        assertTrue(RewardsKit.shownTexts().contains(app.getString(R.string.message_error_submit_username_prefix)))
        assertNull(RewardsArea.of(backend).storyInReview(number))
    }

    @Test
    fun secondStoryWhileOneIsInReviewIsRefused() {
        send(write("@budi", "Cerita pertama").second!!)
        RewardsKit.nextStarted()

        send(write("@budi", "Cerita kedua").second!!)
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains("Cerita kamu sebelumnya masih direview") })
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("Cerita pertama", RewardsArea.of(backend).storyInReview(number)?.get("content"))
    }
}
