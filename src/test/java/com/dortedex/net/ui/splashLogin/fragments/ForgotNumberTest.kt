/*
 * Checks the login screen's forgot-number flow against a BackendServer: setUp gives the phone one
 * active SIM with a known ICCID, grants READ_PHONE_STATE and marks the app as not first installed.
 * askForMyNumber opens LoginOTPActivity, taps forgot number, confirms the dialog and waits for
 * either a filled number field or a further dialog. The two tests tell a SIM the server knows from
 * one it does not by the field's text and by the count of dialogs shown since the tap.
 */
package com.dortedex.net.ui.splashLogin.fragments

import android.Manifest
import android.content.Intent
import android.telephony.SubscriptionManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.splashLogin.LoginOTPActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import standin.backend.AccountArea
import standin.backend.BackendServer

/**
 * J5 find my number: on the login screen (LoginOTPActivity, which the account page's logout opens) "forgot number"
 * asks the operator for the number of the phone's SIM, whose serial the screen stored as the ICCID, and fills it in.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotNumberTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * ICCID of the only subscription the phone reports; the success test registers it on the
     * server with a number.
     */
    private val simIccid = "8962116812345678901"
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        shadowOf(app).checkActivities(true)
        // Granted so the screen may read the SIM's subscription info without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setIccId(simIccid).buildSubscriptionInfo()
        )
        SharedPreferencesHelper(app).setFirstInstalled(false)
    }

    @After
    fun stopBackend() = backend.stop()

    /** Opens the login screen, taps "forgot number" and confirms the dialog; the number field once the answer is in. */
    private fun askForMyNumber(): Pair<TextView, Int> {
        val screen = Start.launch(Intent(app, LoginOTPActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)) as FragmentActivity
        val host = screen.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val login = host.childFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        // Dialog count before the tap, so only dialogs from this flow are counted.
        val dialogsBefore = ShadowDialog.getShownDialogs().size
        login.requireView().findViewById<TextView>(R.id.btnForgotMsisdn).performClick()
        // The latest dialog is the confirmation the forgot-number tap opened; its submit sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnSubmit).performClick()
        val field = login.requireView().findViewById<TextView>(R.id.edtNumber)
        // Stops at whichever comes first: a filled field, or a dialog beyond the confirmation,
        // which reports the failure.
        Session.idleUntil { field.text.isNotEmpty() || ShadowDialog.getShownDialogs().size > dialogsBefore + 1 }
        // The count includes the confirmation dialog.
        return field to ShadowDialog.getShownDialogs().size - dialogsBefore
    }

    @Test
    fun theNumberOfThePhonesSimIsFilledIn() {
        // The server holds 6281234567890 and the field is expected to show 081234567890: the
        // leading 62 comes back as 0.
        AccountArea.of(backend).simCard(simIccid, "6281234567890")
        assertEquals("081234567890", askForMyNumber().first.text.toString())
    }

    @Test
    fun aSimTheOperatorDoesNotKnowShowsNumberNotFound() {
        val (field, dialogs) = askForMyNumber()
        assertEquals("", field.text.toString())
        // At least the confirmation and the not-found dialog.
        assertTrue(dialogs >= 2)
        val shown = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.titleDialogMessage)
        assertEquals(app.getString(R.string.number_not_found), shown.text.toString())
        // Only this dialog's words and its button: none of the login screen's other dialogs.
        assertEquals(listOf(app.getString(R.string.number_not_found), app.getString(R.string.check_your_number), "Oke"),
            RewardsKit.shownTexts(ShadowDialog.getLatestDialog().window!!.decorView))
    }
}
