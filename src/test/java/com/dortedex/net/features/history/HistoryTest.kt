/*
 * Robolectric tests of transaction history against a local BackendServer. setUp seeds four
 * transactions for one number, logs that number in and builds a LoginOTPActivity as the host. load
 * calls HistoryNewViewModel.getHistoryNewTransaction and waits until either the response or the
 * throwable LiveData is set. The tests cover the order and filter choices, the Home history tab
 * with its filter sheet and receipts, a voucher code on a receipt, and an ended session. The
 * server's real port goes into the backend.port property before the session logs in.
 */
package com.dortedex.net.features.history

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.features.history.dialog.HistoryFilterDialog
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.UserEntry
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.historyNew.viewModel.HistoryNewViewModel
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.ui.splashLogin.LoginOTPActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.AccountArea
import standin.backend.BackendServer

/**
 * J49 transaction history: from Home's history tab, a row opens its receipt; the filter choices through
 * HistoryNewViewModel as the fragment calls it.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        // With checkActivities(true), Robolectric throws when an intent names an activity missing
        // from the manifest, so a wrong target fails loudly.
        shadowOf(app).checkActivities(true)
        // Port 0 takes any free port; the port actually bound is read back on the next line.
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        AccountArea.of(backend).run {
            // The history lists rows by this second argument from smallest up, 0, 1, 3, 20, which
            // gives the nominal order the first test expects.
            addTransaction(number, 3, "Beli Paket", "Pulsa", "Internet 10GB", "Rp50.000", "SUKSES")
            addTransaction(number, 0, "Beli Paket", "DANA", "Malam Nonstop", "Rp25.000", "SUKSES")
            addTransaction(number, 1, "Topup Pulsa", "Pulsa", "", "Rp20.000", "SUKSES")
            addTransaction(number, 20, "Beli Paket", "Pulsa", "Internet 2GB", "Rp15.000", "SUKSES")
        }
        Session.logIn(backend, number)
        // LoginOTPActivity serves only as the FragmentActivity that getHistoryNewTransaction
        // takes.
        host = Robolectric.buildActivity(LoginOTPActivity::class.java).setup().get()
    }

    @After
    fun stopBackend() = backend.stop()

    /** HistoryFragment.getHistoryDataFilter: the history of this SIM. */
    private fun load(vm: HistoryNewViewModel = HistoryNewViewModel(app)): HistoryNewViewModel {
        vm.getHistoryNewTransaction(host)
        // Waits for either outcome, so a failure ends the wait too; callers then check which one
        // arrived.
        Session.idleUntil { vm.responseHistoryNew.value != null || vm.throwableHistoryNew.value != null }
        return vm
    }

    @Test
    fun theHistoryOfTheSimLoadsWithTheFilterChoices() {
        val history = load().responseHistoryNew.value!!
        assertEquals(listOf("Rp25.000", "Rp20.000", "Rp50.000", "Rp15.000"), history.history_data!!.map { it.nominal })
        // Each filter list starts with "Semua" and then holds each distinct value once: Pulsa is
        // on three seeded rows but appears a single time.
        assertEquals(listOf("Semua", "DANA", "Pulsa"), history.metode_pembayaran.map { it.value })
        assertEquals(listOf("Semua", "Beli Paket", "Topup Pulsa"), history.jenis_transaksi.map { it.value })
    }

    @Test
    fun fromTheHistoryTabASettledRowOpensItsReceiptAndARowStillInProcessIsRefused() {
        // A fifth transaction, still in process, so the tab has one row that has not settled.
        AccountArea.of(backend).addTransaction(number, 2, "Beli Paket", "DANA", "Kuota Malam", "Rp10.000", "PROSES")
        val history = UserEntry.tab(R.id.riwayat, HistoryFragment::class.java)
        val list = history.requireView().findViewById<RecyclerView>(R.id.recNewHistory)
        // Five rows: the four seeded in setUp plus the one in process.
        assertTrue(HomeKit.idleUntil { list.adapter?.itemCount == 5 })
        // Finds a row by any text it shows; first throws if no row holds the name.
        fun row(name: String) = HomeKit.rows(list).first { HomeKit.texts(it).contains(name) }
        // The filter names each choice: the dates' and the spinners' labels show beside their values.
        history.requireView().findViewById<android.view.View>(R.id.btnFilter).also { assertTrue(Start.inWindow(it)) }.performClick()
        // A lambda, so each call reads the fragment manager's list as it is then, after the click
        // has had time to add the sheet.
        val sheets = { history.requireActivity().supportFragmentManager.fragments.filterIsInstance<HistoryFilterDialog>() }
        assertTrue(HomeKit.idleUntil { sheets().isNotEmpty() })
        val filter = sheets().first()
        assertTrue(Start.texts(filter.dialog!!.window!!.decorView).containsAll(listOf("Dari tanggal", "Sampai tanggal", "Metode pembayaran", "Jenis transaksi", "Terapkan")))
        // Dismissed so the sheet no longer covers the rows tapped next.
        filter.dismiss()

        // The first commit opens receipts of settled rows only (SUKSES/GAGAL); one in process gets the global message.
        row("Kuota Malam").performClick()
        assertEquals(app.getString(R.string.error_message_global), ShadowToast.getTextOfLatestToast())
        // The receipt labels its values and shows no buttons of other pages or of rows it does not fit.
        val receipt = RewardsKit.shownTexts(UserEntry.historyReceipt(row("Internet 10GB")))
        // drop(1) skips the first shown text. The destination number appears with the leading 0 of
        // 081234567890 replaced by 62.
        assertEquals(listOf("Transaksi berhasil", app.getString(R.string.aktivasi_paket_telah_selesai), "Jenis transaksi", "Beli Paket",
            "Nomor tujuan", "6281234567890", "Paket", "Internet 10GB", "Total pembayaran", "Rp50.000", "PULSA"), receipt.drop(1))

        // The tab's back, drawn where the older History page's back lies over it, takes a touch: the tab leaves.
        val tab = UserEntry.tab(R.id.riwayat, HistoryFragment::class.java)
        Start.touch(tab.requireView().findViewById<android.view.View>(R.id.backButton).also { assertTrue(Start.inWindow(it)) })
        assertTrue(HomeKit.idleUntil { !tab.isAdded })
    }

    @Test
    fun aReceiptShowsTheVoucherCodeThePurchaseDelivered() {
        AccountArea.of(backend).run { addTransaction(number, 0, "Beli Paket", "Pulsa", "Voucher Game", "Rp10.000", "SUKSES"); voucher(number, "ABCD-1234") }
        // Five rows: the four from setUp plus the voucher purchase added above.
        val row = UserEntry.historyRows(5).first { HomeKit.texts(it).contains("Voucher Game") }
        assertTrue(RewardsKit.shownTexts(UserEntry.historyReceipt(row)).contains("ABCD-1234"))
    }

    @Test
    fun anEndedSessionGetsNoHistory() {
        // Replaces the stored session value, so the next request goes out with a session that has
        // ended.
        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        val vm = load()
        assertNull(vm.responseHistoryNew.value)
        // The failure arrives only through the throwable LiveData, as a non-empty message.
        assertEquals(false, vm.throwableHistoryNew.value.isNullOrEmpty())
    }
}
