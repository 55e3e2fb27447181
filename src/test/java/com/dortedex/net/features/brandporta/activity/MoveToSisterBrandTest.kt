/*
 * Runs the move of a number to the sister brand under Robolectric against a BackendServer whose
 * subscriber has accepted the disclaimer before login. The account-tab test loads a settings menu
 * through remote config, taps its only row and walks the landing slides and confirmation dialog to
 * the OTP page, then moves the number through BrandPortaViewModel and checks that the landing
 * opened from the banner refuses it. The OTP test reads the code from the server's SMS log, types
 * it and follows the success dialog to LoginAuthActivity, whose login refuses another operator's
 * number and tells the moved one it has moved. The last test checks that a second move ends in the
 * view model's error state.
 */
package com.dortedex.net.features.brandporta.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.config.UIState
import com.dortedex.net.dagger.modules.ApiModule
import com.dortedex.net.features.brandporta.repository.BrandPortaRepository
import com.dortedex.net.features.brandporta.usecase.BrandPortaUseCase
import com.dortedex.net.features.brandporta.viewmodel.BrandPortaViewModel
import com.dortedex.net.features.login.ui.activities.LoginAuthActivity
import com.dortedex.net.features.login.ui.activities.OTPLoginActivity
import com.dortedex.net.features.registrations.views.NumberFieldCv
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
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
import standin.backend.AccountArea
import standin.backend.BackendServer
import standin.backend.ContentArea
import androidx.viewpager2.widget.ViewPager2
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.setting.fragments.AccountTab

/** J74 move my number to the sister brand: confirm with an OTP, the number moves, the session ends and login opens, where the moved number (J4) is told it has moved and gets no code. */
@RunWith(RobolectricTestRunner::class)
class MoveToSisterBrandTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083812345678"
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        // Started intents must resolve to declared activities, or Robolectric throws.
        shadowOf(app).checkActivities(true)
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        backend.subscriber(number).disclaimerAccepted = true
        Session.logIn(backend, number)
    }

    @After
    fun stopBackend() { RemoteConfigFile.clear(); backend.stop() }

    /** The account tab's move row tapped; the landing page it opens. */
    private fun landing(): android.app.Activity {
        // A menu with a single brand_porta entry, so single() on the tab's rows finds exactly that
        // row and throws on zero or several.
        RemoteConfigFile.load(mapOf("axis_setting_config" to """{"setting_menus":[{"menu_key":"brand_porta","title":"Pindah"}]}"""))
        AccountTab.rows(AccountTab.open()).single().performClick()
        // Launches the landing that the row's tap started.
        return Start.launch(RewardsKit.nextStarted()!!)
    }

    /** J74: the account tab's move row opens the landing with the operator's slides; a number already moved (whose tab no longer shows the row) is refused them from the home offer's banner. */
    @Test
    fun theMoveRowOpensTheOperatorsSlidesAndAMovedNumberIsRefused() {
        // Two slides: the first with three texts, the second with two.
        ContentArea.of(backend).addLandingSlide("brand_porta", "Pindah tanpa ganti nomor", "Nomor kamu tetap sama", "Kuota tetap")
            .addLandingSlide("brand_porta", "Caranya mudah", "Cukup verifikasi OTP")
        val page = landing()
        val slides = page.findViewById<ViewPager2>(R.id.viewPager)
        // The wait's result is not asserted; the count check on the next line is.
        Session.idleUntil { slides.adapter?.itemCount == 2 }
        assertEquals(2, slides.adapter?.itemCount)
        // Each slide shows in the window; the last one with the next button.
        assertTrue(Start.texts(page.window.decorView).containsAll(listOf("Pindah tanpa ganti nomor", "Nomor kamu tetap sama", "Kuota tetap")))
        // Jumping to the last slide brings up its next button.
        slides.currentItem = 1
        assertTrue(Start.texts(page.window.decorView).containsAll(listOf("Caranya mudah", "Cukup verifikasi OTP", "Pindah ke XL")))
        // "Pindah ke XL" asks first: "Tutup" closes the question, its own button goes on to the OTP page.
        val confirm = {
            val slider = page.findViewById<ViewGroup>(R.id.onboardingSlider).getChildAt(0) as ViewGroup
            (0 until slider.childCount).map(slider::getChildAt).single { it.id == R.id.nextBtn }.also { assertTrue(Start.inWindow(it)) }.performClick()
            Session.idleUntil { (page as FragmentActivity).supportFragmentManager.findFragmentByTag(BrandPortaLandingActivity::class.java.name)?.view != null }
            (page as FragmentActivity).supportFragmentManager.findFragmentByTag(BrandPortaLandingActivity::class.java.name) as DialogFragment
        }
        // confirm taps the next button among the slider's direct children, then waits for the
        // dialog tagged with the landing activity's class name to get a view.
        val question = confirm()
        // The question's whole window text, in order.
        assertEquals(listOf("Yakin mau pindah ke XL? Nomor kamu tetap sama.", "Pindah ke XL", "Tutup", "Batal"), Start.texts(question.requireDialog().window!!.decorView))
        question.requireView().findViewById<View>(R.id.btnDismissConfirmation).also { assertTrue(Start.inWindow(it)) }.performClick()
        // Dismissing drops the dialog, and the fragment is then no longer added.
        Session.idleUntil { question.dialog == null }
        assertFalse(question.isAdded)
        // A second confirm opens a fresh question; its own button starts the OTP page.
        confirm().requireView().findViewById<View>(R.id.btnSwitchToXl).also { assertTrue(Start.inWindow(it)) }.performClick()
        assertEquals(BrandPortaOtpActivity::class.java.name, RewardsKit.nextStarted()?.component?.className)

        val vm = BrandPortaViewModel(BrandPortaUseCase(BrandPortaRepository(ApiModule().provideApi())), SharedPreferencesHelper(app))
        // The move is made through the view model, not the OTP page, and the wait ends once the
        // server marks the number moved.
        vm.migrateToXl()
        Session.idleUntil { AccountArea.of(backend).migrated(number) }
        // The landing opened with the banner source asks the server, which refuses the moved
        // number.
        Start.launch(Intent(app, BrandPortaLandingActivity::class.java).putExtra("SOURCE", BrandPortaLandingActivity.Companion.BrandPortaSource.BANNER.value))
        Session.idleUntil { RewardsKit.shownTexts().contains("Nomor ini sudah dipindahkan") }
        assertTrue(RewardsKit.shownTexts().toString(), RewardsKit.shownTexts().contains("Nomor ini sudah dipindahkan"))
    }

    @Test
    fun theOtpConfirmedMoveEndsTheSessionAndOpensLoginWithTheSisterBrandLink() {
        // The SMS count before launch lets the wait detect the code the OTP page requests.
        val smsBefore = backend.smsTo(number).size
        val screen = Start.launch(Intent(app, BrandPortaOtpActivity::class.java)) as FragmentActivity
        Session.idleUntil { backend.smsTo(number).size > smsBefore }
        // The first run of six digits in the newest SMS; !! fails if there is none.
        val otp = Regex("\\d{6}").find(backend.smsTo(number).last())!!.value
        Session.idleUntil { screen.findViewById<View>(R.id.otpInput).visibility == View.VISIBLE }
        // No button is tapped: the next lines expect the number moved and the dialog shown after
        // the code alone.
        editTextIn(screen.findViewById(R.id.otpInput)).setText(otp)

        val tag = BrandPortaOtpActivity::class.java.name
        Session.idleUntil { screen.supportFragmentManager.findFragmentByTag(tag) != null }
        // The server has already marked the number moved by the time the dialog appears.
        assertTrue(AccountArea.of(backend).migrated(number))
        val done = screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        // It tells of the move, not of a payment method.
        val said = RewardsKit.shownTexts(done.requireView())
        assertTrue(said.toString(), said.contains("Berhasil pindah ke XL") && said.any { it.startsWith("Nomor kamu sudah pindah") })
        // primaryBtn may wrap an inner view with id button; the tap goes to that, or to primaryBtn
        // itself when it has none.
        val primary = done.requireView().findViewById<View>(R.id.primaryBtn)
        (primary.findViewById<View>(R.id.button) ?: primary).performClick()

        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginAuthActivity::class.java.name, next?.component?.className)
        // The login screen gets a flag and the sister brand's deep link in its extras.
        assertTrue(next!!.getBooleanExtra("is_open_my_xl_app_extra", false))
        assertEquals("sisterbrand://home", next.getStringExtra("my_xl_deep_link_extra"))
        // The stored login flag is off, so the session has ended.
        assertFalse(SharedPreferencesHelper(app).isLogin())

        // J4 after the move: the login it opens refuses another operator's number, then tells the moved number where it went and sends no code.
        val login = Start.launch(next) as FragmentActivity
        val field = login.findViewById<NumberFieldCv>(R.id.CollectionFlatsendValueWorkflow)
        // SMS count after the move, so the moved number's login can be shown to send no code.
        val smsAfterMove = backend.smsTo(number).size
        // tapLogin asserts the button is in the window, taps it and idles the main looper 600 ms
        // for the response.
        val tapLogin = {
            login.findViewById<View>(R.id.loginBtnCv).findViewById<View>(R.id.button).also { assertTrue(Start.inWindow(it)) }.performClick()
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        }
        // A number of another operator gets the invalid-number message and no SMS.
        field.setText("081234567890")
        tapLogin()
        assertTrue(Start.texts(login.window.decorView).contains(app.getString(R.string.home_page_sim_number_invalid)))
        assertTrue(backend.smsTo("081234567890").isEmpty())
        field.setText(number)
        tapLogin()
        // The moved-number dialog is tagged with LoginAuthActivity's class name.
        val movedTag = LoginAuthActivity::class.java.name
        Session.idleUntil { login.supportFragmentManager.findFragmentByTag(movedTag)?.view != null }
        val moved = login.supportFragmentManager.findFragmentByTag(movedTag) as DialogFragment
        assertEquals(listOf("Nomor kamu sudah pindah ke XL", "Masuk lewat aplikasi XL untuk memakai nomor ini.", "OKE"),
            RewardsKit.shownTexts(moved.requireView()))
        // No new SMS for the moved number.
        assertEquals(smsAfterMove, backend.smsTo(number).size)
        // peek leaves the started intent in place; none may target the OTP login page.
        assertFalse(shadowOf(app).peekNextStartedActivity()?.component?.className == OTPLoginActivity::class.java.name)
        val ok = moved.requireView().findViewById<View>(R.id.primaryBtn)
        (ok.findViewById<View>(R.id.button) ?: ok).performClick()
        // OK closes the dialog, leaving the fragment no longer added.
        Session.idleUntil { !moved.isAdded }
        assertFalse(moved.isAdded)
    }

    @Test
    fun aNumberAlreadyMovedIsRefused() {
        val vm = BrandPortaViewModel(BrandPortaUseCase(BrandPortaRepository(ApiModule().provideApi())), SharedPreferencesHelper(app))
        vm.migrateToXl()
        // Each call is waited on until its state leaves LOADING.
        Session.idleUntil { vm.migrateToXlUIState.value != UIState.LOADING }
        assertEquals(UIState.SUCCESS, vm.migrateToXlUIState.value)
        vm.migrateToXl()
        Session.idleUntil { vm.migrateToXlUIState.value != UIState.LOADING }
        assertEquals(UIState.ERROR, vm.migrateToXlUIState.value)
        // The second move gets 400 and the server's message, kept in the view model's state.
        assertEquals(400 to "Nomor ini sudah dipindahkan", vm.state.migrateToXlError.let { it.code to it.message })
    }

    /**
     * Depth-first search for the first EditText in child order: runCatching skips leaves that fail
     * the ViewGroup cast and groups where firstNotNullOf finds nothing; at the top level either
     * failure throws.
     */
    private fun editTextIn(view: View): EditText =
        if (view is EditText) view else (0 until (view as ViewGroup).childCount).firstNotNullOf { i ->
            runCatching { editTextIn(view.getChildAt(i)) }.getOrNull()
        }
}
