/*
 * Robolectric tests for GlobalStateActivity that check what it shows and what its buttons start.
 * Each test turns a GlobalStateModel into the destination DestinationFactoryImpl.openGlobalState
 * builds, then launches the activity from that intent. The tests then read its texts, or tap a
 * button through tapTwice, which returns the single activity the taps started. Start.phone runs
 * before each test.
 */
package com.dortedex.net.features.general.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.general.models.GlobalStateModel
import com.dortedex.net.features.login.ui.activities.LoginAuthActivity
import com.dortedex.net.features.registrations.main.RegistrationServiceActivity
import navigation.DestinationFactoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The generic state page (a registration's result) shows what its caller hands it and leads to login or back to registering. */
@RunWith(RobolectricTestRunner::class)
class GlobalStateTest {
    /**
     * A getter, so each use asks Robolectric for the current application instead of holding one
     * captured when the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun phone() = Start.phone()

    /** Opened as ManualVerificationActivity opens it: compass.openGlobalState(model). */
    private fun show(model: GlobalStateModel): GlobalStateActivity {
        val destination = DestinationFactoryImpl().openGlobalState(model)
        // The model travels in the destination's bundle. The !! fails the test at once if
        // openGlobalState gives no extras.
        val intent = Intent(app, destination.clazz).putExtras(destination.bundle!!)
        // Idling the main looper after setup lets work the activity posted finish before any test
        // reads its views.
        return Robolectric.buildActivity(GlobalStateActivity::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    /** Taps a button twice in a row, as an impatient user does, and waits out the debounce. */
    private fun tapTwice(screen: GlobalStateActivity, id: Int): Intent? {
        // The id finds the included button layout. The clickable view is the R.id.button inside
        // it.
        val button = screen.findViewById<View>(id).findViewById<View>(R.id.button)
        button.performClick(); button.performClick()
        // Advancing the clock 600 ms lets any click held back by a debounce run before the started
        // activities are read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // Takes the first started intent and asserts nothing follows it, so two quick taps must
        // start exactly one activity.
        return shadowOf(app).nextStartedActivity.also { assertNull(shadowOf(app).nextStartedActivity) }
    }

    /** The registration's success page, labelled as ManualVerificationActivity labels it. */
    @Test
    fun successPageLeadsToLogin() {
        val label = app.getString(R.string.login_ke_axisnet_lbl)
        val screen = show(GlobalStateModel(title = "Registrasi berhasil", description = "Nomor kamu sudah aktif", primaryBtnText = label, status = "success"))
        assertEquals("Registrasi berhasil", screen.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("Nomor kamu sudah aktif", screen.findViewById<TextView>(R.id.descriptionText).text.toString())
        // With status "success" and no secondary text, the back button is hidden, and a system
        // back leaves the page open.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.backButton).visibility)
        screen.onBackPressedDispatcher.onBackPressed()
        assertFalse(screen.isFinishing)
        val login = tapTwice(screen, R.id.primaryButton)!!
        assertEquals(LoginAuthActivity::class.java.name, login.component?.className)
        // FLAG_ACTIVITY_CLEAR_TASK means login replaces the whole task, so back from login cannot
        // return to this page.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun failurePageLeadsBackToRegistrationOrToLogin() {
        val screen = show(GlobalStateModel(title = "Registrasi gagal", primaryBtnText = "Coba lagi", secondaryBtnText = "Masuk"))
        // Each tapTwice drains its own started intent, so the primary and secondary checks do not
        // see each other's launches.
        assertEquals(RegistrationServiceActivity::class.java.name, tapTwice(screen, R.id.primaryButton)?.component?.className)
        assertEquals(LoginAuthActivity::class.java.name, tapTwice(screen, R.id.secondaryButton)?.component?.className)
    }
}
