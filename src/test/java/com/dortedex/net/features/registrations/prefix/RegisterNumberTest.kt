/*
 * Follows SIM number registration from the login screen's register banner through the services
 * page, the number check and the documents page to the result page. Tests also cover a number that
 * is already registered, a number from another operator, screen orientation and the OTP resend
 * timer. next turns each intent the app starts into a launched activity, and tap clicks a button
 * view and waits out the debounce. checkNumber and register chain these steps. checkNumber also
 * stores the services page in servicesPage for the tests that return to it. Each test starts its
 * own backend on a fresh port and stops it afterwards.
 */
package com.dortedex.net.features.registrations.prefix

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.features.general.activity.GlobalStateActivity
import com.dortedex.net.features.login.ui.activities.LoginAuthActivity
import com.dortedex.net.features.registrations.helpers.others.RegisterPreparationSheet
import com.dortedex.net.features.registrations.otp.OTPRegistrationActivity
import com.dortedex.net.features.registrations.register.ManualVerificationActivity
import com.dortedex.net.features.registrations.views.NumberFieldCv
import com.dortedex.net.helper.SharedPreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.AccountArea
import standin.backend.BackendServer
import java.util.concurrent.TimeUnit

/**
 * J10 register a SIM number, from the login screen's register banner: the registration services (remote config defaults),
 * "card registration", the number check with the operator, the documents (NIK, family card, PUK), and J78 the
 * result page the operator's answer leads to.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterNumberTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083812345678"
    /**
     * The NIK and family card number the registry is seeded with when a test wants them accepted.
     */
    private val nik = "3171010101900001"
    private val kk = "3171010101900002"
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        // With this set, Robolectric throws when an activity not declared in the manifest is
        // started.
        shadowOf(app).checkActivities(true)
        // Stored before any screen starts, so the launch path reads it from the first screen on.
        SharedPreferencesHelper(app).setFirstInstalled(false)
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /** The next screen the app starts, started as the system starts it. */
    private fun next(): Activity {
        // peekNextStartedActivity only looks at the intent; the next line takes it off the queue.
        Session.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return Start.launch(shadowOf(app).nextStartedActivity)
    }

    /** Taps a ButtonCV and waits out the screens' debounce. */
    private fun tap(button: View) {
        button.findViewById<View>(R.id.button).performClick()
        // The screens' debounce runs on the main looper, so moving its clock 600 ms ahead lets the
        // click's action go through.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
    }

    /**
     * Set only by checkNumber; a test that reads it without calling checkNumber first gets an
     * UninitializedPropertyAccessException.
     */
    private lateinit var servicesPage: Activity

    /** From the launcher to the login screen, its register banner, "card registration" and the number check of [typed]. */
    private fun checkNumber(typed: String): FragmentActivity {
        // splashOpens returns null when the splash starts nothing itself, and the login screen is
        // then taken from the next started intent.
        val login = Start.splashOpens()?.let { Start.launch(it) } ?: next() // once the splash's auto-login is refused
        assertEquals(LoginAuthActivity::class.java.name, login.javaClass.name)
        login.findViewById<View>(R.id.CarouselFixedRegister).performClick()
        servicesPage = next()
        // The services page's back shows, at the top.
        assertTrue(Start.inWindow(servicesPage.findViewById(R.id.e)))
        val services = servicesPage.findViewById<RecyclerView>(R.id.d)
        // Measuring and laying out the list creates its view holders, which the next line needs.
        services.measure(0, 0); services.layout(0, 0, 1080, 1920)
        services.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The click goes straight to the item view, not through tap, so the same 600 ms wait is
        // applied here.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        val input = next() as FragmentActivity
        // The number is typed into the custom field, which takes text through its own setText.
        input.findViewById<NumberFieldCv>(R.id.inputNumberEt).setText(typed)
        tap(input.findViewById(R.id.registerBtn))
        return input
    }

    /** Goes on from an unregistered number to the documents, submits them, and opens the result page. */
    private fun register(documentNik: String, documentKk: String): GlobalStateActivity {
        val input = checkNumber(number)
        // Waits for the preparation sheet, which an unregistered number is expected to get after
        // the check.
        Session.idleUntil { input.supportFragmentManager.findFragmentByTag(RegisterPreparationSheet::class.java.name) != null }
        val sheet = input.supportFragmentManager.findFragmentByTag(RegisterPreparationSheet::class.java.name)!!
        tap(sheet.requireView().findViewById(R.id.nextButton))
        val documents = next()
        assertEquals(ManualVerificationActivity::class.java.name, documents.javaClass.name)
        // The page's title shows, and each field says what it takes.
        assertTrue(Start.texts(documents.window.decorView).contains("ISI DOKUMEN"))
        // A hint is read only from a field shown in the window; hidden fields give null.
        val hints = listOf(R.id.nikInputCv, R.id.kkInputCv, R.id.pukInputCv).map { (documents.findViewById<ViewGroup>(it).getChildAt(0) as EditText).takeIf(Start::inWindow)?.hint?.toString() }
        // Three distinct non-blank hints means every field is visible and each one has its own
        // hint.
        assertEquals(hints.toString(), 3, hints.filterNot { it.isNullOrBlank() }.toSet().size)
        listOf(R.id.nikInputCv to documentNik, R.id.kkInputCv to documentKk, R.id.pukInputCv to "12345678").forEach { (id, value) ->
            (documents.findViewById<ViewGroup>(id).getChildAt(0) as EditText).setText(value)
        }
        tap(documents.findViewById(R.id.manualSubmitButton))
        // The cast throws if the submit leads to any page other than GlobalStateActivity.
        return next() as GlobalStateActivity
    }

    @Test
    fun validDocumentsRegisterTheNumberAndShowSuccess() {
        // Seeding the NIK and family card pair is what lets the registry accept the documents.
        AccountArea.of(backend).citizen(nik, kk)
        val result = register(nik, kk)
        assertEquals(app.getString(R.string.success_regis_title), result.findViewById<TextView>(R.id.titleText).text.toString())
        // After a successful registration, the backend holds "REG" as the number's SIM status.
        assertEquals("REG", AccountArea.of(backend).simStatusOf(number))
        // Its one button reads "Login" and leads there, not back to registering.
        assertEquals("LOGIN", Start.texts(result.window.decorView).last())
        // The secondary button must not be shown, which leaves only one way on.
        assertFalse(Start.inWindow(result.findViewById(R.id.secondaryButton)))
        tap(result.findViewById(R.id.primaryButton))
        assertEquals(LoginAuthActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun aNikTheRegistryDoesNotKnowShowsItsNotFoundPage() {
        // No citizen is seeded here, so the registry does not know the submitted NIK.
        val result = register(nik, kk)
        assertEquals("NIK tidak ditemukan", result.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("Periksa lagi NIK di KTP kamu, lalu coba lagi.", result.findViewById<TextView>(R.id.descriptionText).text.toString())
    }

    /** The services, number and documents pages hold the phone upright. */
    @Test
    fun theRegistrationPagesStayInPortrait() {
        val input = checkNumber(number)
        Session.idleUntil { input.supportFragmentManager.findFragmentByTag(RegisterPreparationSheet::class.java.name) != null }
        tap(input.supportFragmentManager.findFragmentByTag(RegisterPreparationSheet::class.java.name)!!.requireView().findViewById(R.id.nextButton))
        val documents = next()
        // Each of the three pages has asked for portrait orientation.
        assertEquals(List(3) { ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }, listOf(servicesPage, input, documents).map { it.requestedOrientation })
    }

    @Test
    fun aRegisteredNumberIsAskedToLogIn() {
        // Marking the number "REG" up front makes the check find a registered number instead of
        // starting registration.
        AccountArea.of(backend).simStatus(number, "REG")
        val input = checkNumber(number)
        // The registered-number message arrives in a CustomAlertDialog found by its class name as
        // tag.
        Session.idleUntil { input.supportFragmentManager.findFragmentByTag(CustomAlertDialog::class.java.name) != null }
        val dialog = input.supportFragmentManager.findFragmentByTag(CustomAlertDialog::class.java.name) as CustomAlertDialog
        val shown = texts(dialog.requireView())
        assertTrue(shown.toString(), shown.any { it.startsWith("Nomor ini sudah terdaftar") })
    }

    @Test
    fun aNumberOfAnotherOperatorIsMarkedNotValid() {
        // 081234567890 is expected to fall outside the prefixes the operator lists.
        AccountArea.of(backend).operatorPrefixes.add("62838")
        val input = checkNumber("081234567890")
        val error = app.getString(R.string.error_prefix_invalid)
        Session.idleUntil { texts(input).contains(error) }
        // The wait's result is not checked, so the error text is asserted on its own.
        assertEquals(true, texts(input).contains(error))
        // Back on the services page, its back leaves it.
        val back = servicesPage.findViewById<View>(R.id.e)
        assertEquals(app.getString(R.string.kembali), back.contentDescription)
        back.performClick()
        assertTrue(servicesPage.isFinishing)
    }

    @Test
    fun theOtpMethodsResendWaitsTwoMinutesEachTime() {
        // The OTP page is started on its own, without the registration steps before it.
        val otp = Start.launch(android.content.Intent(app, OTPRegistrationActivity::class.java))
        val resend = otp.findViewById<Button>(R.id.actionButton)
        // A second round shows that the countdown starts again after each resend.
        repeat(2) {
            // While counting down, a text shows minutes ("MENIT") and ends in seconds ("DETIK").
            assertTrue(Start.texts(otp.window.decorView).toString(), Start.texts(otp.window.decorView).any { it.endsWith("DETIK") && "MENIT" in it })
            assertFalse(resend.isEnabled)
            // Two minutes on the main looper's clock run the countdown out and enable the resend
            // button.
            ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES)
            assertEquals("KIRIM ULANG", resend.text.toString())
            resend.performClick()
        }
    }

    private fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /**
     * Collects, depth-first, the text of every TextView under root that is shown. isShown is false
     * when the view or any of its parents is hidden, so hidden fields and dialogs are left out.
     */
    private fun texts(root: View): List<String> {
        val all = mutableListOf<String>()
        fun walk(v: View) { if (v is TextView && v.isShown) all += v.text.toString(); if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
        walk(root)
        return all
    }
}
