/*
 * Covers quota donation, from Home's quick-menu link through a cause's page, the package options
 * and the amount sheet, to confirmation, the sync page and the receipt. Setup seeds one cause and
 * gives the number 800 MB on "Paket Data" before logging in, and the tests then check the
 * backend's balances after a donation. chooseAmounts walks the shared path and returns the options
 * activity together with the sheet's radio group. Each test picks an option from that group.
 * Remote config is cleared and the server stopped after each test.
 */
package com.dortedex.net.features.quotaDonation.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.UserEntry
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.payment.ui.PaymentConfirmationActivity
import com.dortedex.net.features.payment.ui.SyncPaymentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.RewardsArea

/** J47: quota goes to a cause: DetailDonationQuotaActivity -> DonationOptionsActivity -> confirmation -> sync page. */
@RunWith(RobolectricTestRunner::class)
class QuotaDonationTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        RewardsArea.of(backend).addDonatee("d1", "Peduli Pendidikan")
        // 800 MB sits between the 512 MB and 1024 MB options, so one amount can be given and the
        // other cannot.
        backend.subscriber(number).quotaMb["Paket Data"] = 800L
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() {
        com.dortedex.net.config.RemoteConfigFile.clear()
        backend.stop()
    }

    /** From Home's link to the causes, a cause's page, then the options, the package chosen: answers the amounts the sheet offers. */
    private fun chooseAmounts(): Pair<FragmentActivity, RadioGroup> {
        // quickMenu returns null when the link maps to no entry, and the !! then fails the test
        // here.
        val main = RewardsKit.launch(UserEntry.quickMenu("axisnet://donasi-kuota")!!)
        // The header's words come from the remote-config defaults.
        assertTrue(RewardsKit.idleUntil { Start.texts(main.window.decorView).containsAll(listOf("Donasi Kuota", "Berbagi kuota untuk sesama", "Pilih tujuan donasi, lalu donasikan sebagian kuota paketmu.", "Pilih tujuan donasi", "Peduli Pendidikan", "DONASI")) })
        // The first row of the causes list is d1, the only seeded cause.
        RewardsKit.clickButton(HomeKit.rows(main.findViewById(R.id.donateeRv))[0].findViewById(R.id.seeDetailBtn))
        val detail = RewardsKit.launch(RewardsKit.nextStarted()!!)
        assertTrue(RewardsKit.idleUntil { detail.findViewById<TextView>(R.id.nameTv).text == "Peduli Pendidikan" })
        RewardsKit.clickButton(detail.findViewById(R.id.donateNowBtn))
        val options = RewardsKit.launch(RewardsKit.nextStarted()!!) as FragmentActivity
        val packages = options.findViewById<RecyclerView>(R.id.optionRv)
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this findViewHolderForAdapterPosition below would return null.
        packages.measure(0, 0); packages.layout(0, 0, 1080, 1920)
        // A number with packages to give sees them, not the card of a number that has none.
        assertFalse(app.getString(R.string.quota_donation_not_eligible_title) in RewardsKit.shownTexts(options.window.decorView))
        packages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        RewardsKit.clickButton(options.findViewById(R.id.chooseNominalBtn))
        // Runs the pending main-thread work so the amount sheet's fragment is added before it is
        // looked up.
        ShadowLooper.idleMainLooper()
        // single() fails if no dialog fragment is shown or if more than one is.
        val sheet = options.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        return options to sheet.requireView().findViewById(R.id.optionRg)
    }

    @Test
    fun donatedQuotaLeavesThePackageForTheCause() {
        val (_, amounts) = chooseAmounts()
        amounts.getChildAt(0).performClick() // 512 MB
        val confirmation = RewardsKit.nextStarted()!!
        assertEquals(PaymentConfirmationActivity::class.java.name, confirmation.component?.className)
        RewardsKit.clickButton(RewardsKit.launch(confirmation).findViewById(R.id.confirmBtn))

        val sync = RewardsKit.nextStarted()!!
        assertEquals(SyncPaymentActivity::class.java.name, sync.component?.className)
        // The "status" extra tells the sync page the donation went through.
        assertEquals("success", sync.getStringExtra("status"))
        // The sync page's countdown opens the receipt, which thanks the donor in words, above its two buttons.
        RewardsKit.launch(sync)
        // Moves the main looper's clock 6 seconds forward so the sync page's countdown runs out
        // and starts the receipt.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS)
        val receipt = RewardsKit.launch(RewardsKit.nextStarted()!!)
        assertEquals(QuotaDonationReceiptActivity::class.java, receipt.javaClass)
        assertTrue(Start.texts(receipt.window.decorView).containsAll(listOf("Terima kasih sudah berdonasi", "Kuota kamu sudah terkirim ke tujuan donasi yang kamu pilih.", "DONASI LAGI", "KEMBALI KE BERANDA")))
        // 800 - 512 = 288 MB left on the package.
        assertEquals(288L, backend.subscriber(number).quotaMb["Paket Data"])
        // The whole 512 MB is recorded against cause d1.
        assertEquals(512L, RewardsArea.of(backend).donatedTo("d1"))
    }

    @Test
    fun amountAboveThePackagesQuotaCannotBeChosen() {
        val (_, amounts) = chooseAmounts()
        // 512 MB fits within 800 MB, so the first option stays enabled.
        assertTrue(amounts.getChildAt(0).isEnabled)
        assertFalse(amounts.getChildAt(1).isEnabled) // 1024 MB of 800
    }
}
