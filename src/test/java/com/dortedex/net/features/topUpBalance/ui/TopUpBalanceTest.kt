/*
 * Drives the airtime top-up page against a fresh BackendServer that sells two nominals, with the
 * number logged in. Each test goes through openAndPick, which launches the page, waits for both
 * tiles and clicks one by its grid position. The picked tile then feeds the buy confirmation's
 * intent extras, the payment flow, or the operator check on the typed number. Teardown clears
 * RemoteConfigFile before stopping the server, so nothing cached by one test reaches the next.
 */
package com.dortedex.net.features.topUpBalance.ui

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.BCDataModel
import com.dortedex.net.features.payment.models.PaymentMethodModel
import com.dortedex.net.features.payment.ui.BuyConfirmationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import standin.backend.PaymentArea
import standin.backend.RewardsArea

/** J44: the user tops up airtime from TopUpBalanceActivity (Home's quick menu "Isi Pulsa"): picks a nominal and goes on to the buy confirmation. */
@RunWith(RobolectricTestRunner::class)
class TopUpBalanceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        // Undeclared activities then fail on start, so every page reached must be in the manifest.
        org.robolectric.Shadows.shadowOf(app).checkActivities(true)
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        // Label, price and order per nominal: "reload5" has order 1 and sits at position 0 as
        // "5.000" at Rp6.500, while "reload10" has order 2 and sits at position 1.
        RewardsArea.of(backend).run { sellTopUp("reload10", "10.000", 11000, 2); sellTopUp("reload5", "5.000", 6500, 1) }
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() {
        // Config is cleared as well as the server stopped, so a later test starts without it.
        com.dortedex.net.config.RemoteConfigFile.clear()
        backend.stop()
    }

    /** Opens the page (from [intent]), waits for the nominals, and picks the one at [position] of the grid. */
    private fun openAndPick(position: Int, intent: Intent = Intent(app, TopUpBalanceActivity::class.java)): android.app.Activity {
        val screen = RewardsKit.launch(intent)
        val grid = screen.findViewById<RecyclerView>(R.id.packageRv)
        // Both published nominals must be in the adapter before a position can be clicked.
        assertTrue(RewardsKit.idleUntil { grid.adapter?.itemCount == 2 })
        // Laying the grid out at a phone's 1080 by 1920 creates the view holders; without it the
        // lookup below can return null and the !! ends the test.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return screen
    }

    @Test
    fun fromHomesQuickMenuThePageShowsHomesBalanceAndThePickedNominalGoesToTheBuyConfirmation() {
        // The server's balance of 12500 must come back from Home formatted as "12.500", which the
        // quick-menu entry waits for.
        backend.subscriber(number).balance = 12500
        val home = com.dortedex.net.helper.SharedPreferencesHelper(app)
        val entry = com.dortedex.net.features.UserEntry.quickMenu("axisnet://reload") { home.getUserBalancePulses() == "12.500" }!!
        assertEquals(TopUpBalanceActivity::class.java.name, entry.component?.className)
        val screen = openAndPick(0, entry)
        // "5.000\nRp6.500" is tile 0's label and its 6500 price, shown as one text.
        assertTrue(com.dortedex.net.Start.texts(screen.window.decorView).containsAll(listOf("Isi pulsa", number, "Kontak", "5.000\nRp6.500", "LANJUT")))
        // The balance line is the string resource filled with the same "12.500" that Home stored.
        assertEquals(app.getString(R.string.message_axis_pulsa, "12.500"), screen.findViewById<android.widget.TextView>(R.id.balanceTv).text.toString())
        RewardsKit.clickButton(screen.findViewById(R.id.nextBtn))

        val next = RewardsKit.nextStarted()!!
        assertEquals(BuyConfirmationActivity::class.java.name, next.component?.className)
        // The reload type tells the confirmation which transaction this is; "data" carries the
        // picked package and the target number.
        assertEquals(TransactionType.RELOAD_BALANCE.type, next.getStringExtra("type"))
        @Suppress("DEPRECATION") val data = next.getParcelableExtra<BCDataModel>("data")!!
        // The grid is sorted by the catalogue's order: the first tile is the 5.000 nominal.
        assertEquals("reload5", data.pkg?.id)
        assertEquals(number, data.target)
    }

    @Test
    fun aNominalPaidThroughAnEWalletIsAddedToTheBalance() {
        RewardsKit.clickButton(openAndPick(0).findViewById(R.id.nextBtn))
        // The intent the next button started is launched for real, to go on with the payment.
        val buy = RewardsKit.launch(RewardsKit.nextStarted()!!) as BuyConfirmationActivity
        buy.binding.paymentMethod.performClick()
        // The method page is started for a result, so the intent is taken from the activity's own
        // queue.
        val forMethod = org.robolectric.Shadows.shadowOf(buy).nextStartedActivityForResult
        // Clearing the application queue leaves nextStarted below to return only what the buy
        // button starts.
        org.robolectric.Shadows.shadowOf(app).clearNextStartedActivities()
        // The method page offers what pays 6.500: the e-wallet category (not the balance being topped up).
        val methods = RewardsKit.launch(forMethod.intent).findViewById<RecyclerView>(R.id.rvPaymentCategory)
        // Only one category can pay 6.500.
        assertTrue(RewardsKit.idleUntil { methods.adapter?.itemCount == 1 })

        // The order URL points at this test's server port, so the order is created there.
        val goPay = PaymentMethodModel(id = "gopay", name = "GoPay", code = "gopay", url = "http://127.0.0.1:${backend.port()}/createOrderTrx/gopay")
        // The picked method is handed back as the method page would return it.
        org.robolectric.Shadows.shadowOf(buy).receiveResult(forMethod.intent, android.app.Activity.RESULT_OK, Intent().putExtra("payment_method", goPay))
        RewardsKit.clickButton(buy.binding.buyButton)
        // The wallet's order opens the multi-payment page with it.
        val order = RewardsKit.nextStarted()!!.getParcelableExtra<com.dortedex.net.features.payment.models.MPConfirmModel>("mp_confirm_model")!!
        val before = backend.subscriber(number).balance
        PaymentArea.of(backend).payOrder(order.referenceId)
        // The balance grows by 5000, the nominal of tile 0, not by the 6500 that was paid.
        assertEquals(before + 5000, backend.subscriber(number).balance)
    }

    @Test
    fun numberOfAnotherOperatorIsRefusedBeforeConfirmation() {
        // Position 1 picks the 10.000 nominal.
        val screen = openAndPick(1)
        // A number from another operator replaces the prefilled own number.
        screen.findViewById<EditText>(R.id.msisdnEt).setText("081234567890")
        RewardsKit.clickButton(screen.findViewById(R.id.nextBtn))

        // Idling the main looper first means any start posted by the click would already be
        // queued, so the null below is meaningful.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertNull(org.robolectric.Shadows.shadowOf(app).nextStartedActivity)
        assertTrue(RewardsKit.shownTexts().contains(app.getString(R.string.not_axis_number)))
    }
}
