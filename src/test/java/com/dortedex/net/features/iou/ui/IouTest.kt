/*
 * Robolectric tests of the emergency credit flow against a local BackendServer. The server offers
 * two loan denominations to a number whose balance is 200. openMain launches IouMainActivity and
 * waits for its balance text; pickDenom taps the loan button, launches the denomination list and
 * clicks one row. From there the tests go through PaymentConfirmationActivity to
 * IouReceiptActivity and check the balance and the loan RewardsArea records. They also cover
 * refusal while a loan is unpaid, the info pages, and a denomination with no amount. setUp stores
 * the terms as agreed before any page opens.
 */
package com.dortedex.net.features.iou.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.payment.ui.PaymentConfirmationActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.RewardsArea

/** J48: emergency credit (pulsa darurat): IouMainActivity -> IouDenomListActivity -> confirmation -> receipt. */
@RunWith(RobolectricTestRunner::class)
class IouTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer
    private lateinit var rewards: RewardsArea

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        // The first test traces the second offer: it lends 10000 with a 2000 fee, and the owed
        // total is 12000.
        rewards = RewardsArea.of(backend).apply { offerIou("iou5", 5000, 1000); offerIou("iou10", 10000, 2000) }
        // A balance of 200, so borrowing 10000 should leave 10200.
        backend.subscriber(number).balance = 200
        RewardsKit.logIn(backend, number)
        SharedPreferencesHelper(app).setAgreedIou(true)
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * The loan button is an included layout; clicks and the enabled state belong to its inner
     * R.id.button.
     */
    private fun creditButton(main: Activity) = main.findViewById<View>(R.id.creditIouBtn).findViewById<View>(R.id.button)

    /** Opens the main page and waits for the history to decide the loan button. */
    private fun openMain(): Activity {
        val main = RewardsKit.launch(Intent(app, IouMainActivity::class.java))
        // A non-empty balance text marks that the main page has its data, so the loan button's
        // state can be read.
        assertTrue(RewardsKit.idleUntil { main.findViewById<android.widget.TextView>(R.id.balanceTxt).text.isNotEmpty() })
        return main
    }

    /** From the denomination list, picks the row at [position]; answers the list page. */
    private fun pickDenom(main: Activity, position: Int): Activity {
        creditButton(main).performClick()
        val list = RewardsKit.launch(RewardsKit.nextStarted()!!)
        val rows = list.findViewById<RecyclerView>(R.id.rvIouDenom)
        // itemCount must be greater than the index before a row at that position exists.
        assertTrue(RewardsKit.idleUntil { (rows.adapter?.itemCount ?: 0) > position })
        assertTrue(Start.texts(list.window.decorView).containsAll(listOf("Pulsa siaga", "Rp5.000", "Isi pulsa manual")))
        // Robolectric runs no real layout pass, so the list is measured and laid out at 1080x1920
        // by hand. Without this, findViewHolderForAdapterPosition finds no holder and the !!
        // fails.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return list
    }

    @Test
    fun borrowedCreditLandsOnTheBalanceAndIsOwed() {
        val list = pickDenom(openMain(), 1)
        list.findViewById<View>(R.id.btnManualTopUp).performClick()

        val confirmation = RewardsKit.nextStarted()!!
        assertEquals(PaymentConfirmationActivity::class.java.name, confirmation.component?.className)
        val screen = RewardsKit.launch(confirmation)
        // The confirmation shows what is borrowed, the fee and what will be owed.
        val rows = screen.findViewById<RecyclerView>(R.id.descriptionRecycler)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        // The amount borrowed, the fee and the sum owed: 10000 + 2000 = 12000.
        assertTrue(RewardsKit.shownTexts().containsAll(listOf("Rp10.000", "Rp2.000", "Rp12.000")))
        val confirm = screen.findViewById<View>(R.id.confirmBtn).findViewById<View>(R.id.button)
        // Confirm stays disabled until the terms checkbox is ticked.
        assertFalse(confirm.isEnabled)
        screen.findViewById<View>(R.id.checkBox).performClick() // agrees to the terms
        assertTrue(confirm.isEnabled)
        confirm.performClick()

        val receipt = RewardsKit.nextStarted()!!
        assertEquals(IouReceiptActivity::class.java.name, receipt.component?.className)
        // The receipt formats the total owed itself: 10.000 borrowed plus the 2.000 fee.
        val shown = RewardsKit.launch(receipt)
        assertTrue(shown.findViewById<android.widget.TextView>(R.id.tvTotal).text.endsWith(" Rp12.000"))
        assertTrue(Start.texts(shown.window.decorView).containsAll(listOf("Nominal pinjaman", "Rp10.000", "Biaya admin", "Rp2.000")))
        // 200 + 10000 = 10200. The fee is not taken from the balance.
        assertEquals(10200L, backend.subscriber(number).balance)
        // The recorded loan is amount plus fee.
        assertEquals(12000L, rewards.loanOf(number))
    }

    @Test
    fun unpaidLoanMakesTheUserIneligible() {
        // Position 0 is the first offer, which lends 5000 with a 1000 fee, so 6000 is owed.
        val first = pickDenom(openMain(), 0)
        first.findViewById<View>(R.id.btnManualTopUp).performClick()
        val confirmation = RewardsKit.nextStarted()!!
        val screen = RewardsKit.launch(confirmation)
        screen.findViewById<View>(R.id.checkBox).performClick()
        screen.findViewById<View>(R.id.confirmBtn).findViewById<View>(R.id.button).performClick()
        assertEquals(IouReceiptActivity::class.java.name, RewardsKit.nextStarted()?.component?.className)

        // The main page now offers no loan, and a confirmation still open is refused by the operator.
        val main = openMain()
        assertFalse(creditButton(main).isEnabled)
        // The main page shows the unpaid denomination on a line of its own.
        assertTrue(RewardsKit.idleUntil { Start.texts(main.window.decorView).any { it.endsWith("\nPulsa Darurat Rp5.000") } })
        // The earlier confirmation intent is launched again to try a second loan while the first
        // is unpaid.
        val again = RewardsKit.launch(confirmation)
        again.findViewById<View>(R.id.checkBox).performClick()
        again.findViewById<View>(R.id.confirmBtn).findViewById<View>(R.id.button).performClick()
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().any { it.startsWith("Kamu belum bisa pinjam") } })
        assertNull(shadowOf(app).nextStartedActivity)
        // The loan stays 6000 (5000 + 1000), so the refused try added nothing.
        assertEquals(6000L, rewards.loanOf(number))
    }

    @Test
    fun theInfoPageShowsTheTermsAPageEach() {
        // Each publishTerms call makes one page: a title and then heading/body pairs, which the
        // page joins as "heading: body".
        rewards.publishTerms("iou", "Cara pinjam", "Pinjam", "Pilih nominal Pulsa Darurat", "Bayar", "Tagihan dipotong saat isi pulsa")
        rewards.publishTerms("iou", "Biaya", "Biaya admin", "Ditambahkan ke tagihan")
        val list = pickDenom(openMain(), 0)
        list.findViewById<View>(R.id.tvMoreInformation).performClick()
        val info = RewardsKit.launch(RewardsKit.nextStarted()!!)
        val pages = info.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        // Two publishTerms calls, so two pages.
        assertTrue(RewardsKit.idleUntil { pages.adapter?.itemCount == 2 })
        assertTrue(RewardsKit.idleUntil { Start.texts(info.window.decorView).containsAll(listOf("Pinjam: Pilih nominal Pulsa Darurat", "Bayar: Tagihan dipotong saat isi pulsa")) })
    }

    @Test
    fun denominationWithoutAnAmountCannotBeBorrowed() {
        // A third offer with an empty id and zero amounts, which becomes row position 2 in the
        // list.
        rewards.offerIou("", 0, 0)
        val list = pickDenom(openMain(), 2)
        assertFalse(list.findViewById<View>(R.id.btnManualTopUp).isEnabled)
    }
}
