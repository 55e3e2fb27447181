/*
 * Robolectric tests of HistoryActivity's purchase list against a local BackendServer, with one
 * number logged in. open launches the activity and waits until the loading view is no longer
 * visible. rows binds a fresh view holder for each position and reads the first child's text. The
 * tests cover ordering without top-ups, the path from the account menu through a receipt to Home's
 * buy tab, a purchase made in the app, and the empty state. After each test the server stops and
 * RemoteConfigFile is cleared.
 */
package com.dortedex.net.features.history.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.features.UserEntry
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.features.products.ui.fragments.ProductDashboardFragment
import com.dortedex.net.ui.homePage.HomeKit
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
import standin.backend.AccountArea
import standin.backend.BackendServer
import standin.backend.HomeArea

/** J50 purchase history: HistoryActivity (account menu "history") lists the packages the subscriber bought, newest first; a receipt's buy-again opens the buy tab. */
@RunWith(RobolectricTestRunner::class)
class PurchaseHistoryTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        shadowOf(app).checkActivities(true)
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        Session.logIn(backend, number)
    }

    @After
    fun stopBackend() {
        RemoteConfigFile.clear()
        backend.stop()
    }

    private fun open(intent: Intent = Intent(app, HistoryActivity::class.java)): Activity {
        val screen = Start.launch(intent)
        // It waits on the loading view rather than on the list, so an empty answer also ends the
        // wait.
        Session.idleUntil { screen.findViewById<View>(R.id.historyLoading).visibility != View.VISIBLE }
        return screen
    }

    /** The package name each row shows, top to bottom. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(screen: Activity): List<String> {
        val rv = screen.findViewById<RecyclerView>(R.id.historyRv)
        // A hidden list, or one with no adapter, counts as no rows; this is what the empty-state
        // test compares against.
        if (rv.visibility != View.VISIBLE) return emptyList()
        // The cast lets createViewHolder and bindViewHolder take a plain ViewHolder; it is
        // unchecked, hence the suppression.
        val adapter = (rv.adapter ?: return emptyList()) as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each position gets its own holder bound off screen, so rows outside any laid-out area
        // are read as well.
        return (0 until adapter.itemCount).map { i ->
            val row = adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
            ((row.itemView as ViewGroup).getChildAt(0) as TextView).text.toString()
        }
    }

    @Test
    fun thePackagesBoughtAreListedNewestFirstWithoutTopUps() {
        AccountArea.of(backend).run {
            addTransaction(number, 5, "Beli Paket", "Pulsa", "Internet 10GB", "Rp50.000", "SUKSES")
            addTransaction(number, 1, "Topup Pulsa", "DANA", "", "Rp20.000", "SUKSES")
            addTransaction(number, 2, "Beli Paket", "DANA", "Malam Nonstop", "Rp25.000", "SUKSES")
        }
        // The top-up is left out, and the two packages come in order of the second argument, 2
        // before 5.
        assertEquals(listOf("Malam Nonstop", "Internet 10GB"), rows(open()))
    }

    @Test
    fun fromTheAccountMenuAReceiptsBuyAgainOpensHomesBuyTab() {
        AccountArea.of(backend).run {
            addTransaction(number, 5, "Beli Paket", "Pulsa", "Internet 10GB", "Rp50.000", "SUKSES")
            addTransaction(number, 2, "Beli Paket", "DANA", "Malam Nonstop", "Rp25.000", "SUKSES")
        }
        // accountMenu gives the intent the "history" menu entry would start; !! fails if it starts
        // nothing.
        val next = UserEntry.accountMenu("history")!!
        assertEquals(HistoryActivity::class.java.name, next.component?.className)
        val screen = open(next)
        assertEquals(listOf("Malam Nonstop", "Internet 10GB"), rows(screen))
        // Index 1 is "Internet 10GB", since rows are newest first.
        HomeKit.rows(screen.findViewById(R.id.historyRv))[1].performClick()
        val receipt = Start.launch(UserEntry.next()!!)
        assertEquals(HistoryReceiptActivity::class.java, receipt.javaClass)
        assertTrue(Start.texts(receipt.window.decorView).containsAll(listOf("Paket", "Internet 10GB", "Total", "Rp50.000", "AKTIVASI PAKET LAINNYA")))

        com.dortedex.net.features.RewardsKit.clickButton(receipt.findViewById(R.id.buyButtonCv))
        // The buy-again intent is followed as a link, which must end on Home's product dashboard.
        UserEntry.openLink(UserEntry.next()!!)
        val home = UserEntry.home()
        assertTrue(HomeKit.idleUntil { Start.screen(home).contains(ProductDashboardFragment::class.java.name) })
    }

    @Test
    fun aPackageBoughtInTheAppIsListedAndABuyTheBalanceCannotPayIsNot() {
        HomeArea.of(backend).addPackage(HomeArea.Pkg("p5", "Paket 5GB", "internet", "Bulanan", "PACKAGE", 25000, 20000, 5, 30))
        // The subscriber starts with a balance of 30000 and pays for the package from it.
        backend.subscriber(number).balance = 30000
        val withBalance: (Activity) -> Unit = { it.findViewById<View>(R.id.balanceCv).performClick() }
        assertEquals(OrderReceiptActivity::class.java.name, LoggedIn.confirm(LoggedIn.buyPage("p5", withBalance))?.component?.className)
        // After the first purchase the balance no longer covers a second one, so confirm yields no
        // next screen.
        assertNull(LoggedIn.confirm(LoggedIn.buyPage("p5", withBalance)))
        // Only the purchase that went through is listed.
        assertEquals(listOf("Paket 5GB"), rows(open()))
    }

    @Test
    fun noPurchaseShowsTheEmptyState() {
        val screen = open()
        assertEquals(emptyList<String>(), rows(screen))
        assertTrue(Start.screen(screen).contains(app.getString(R.string.label_belum_ada_transaksi)))
    }
}
