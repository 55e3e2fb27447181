/*
 * Claims promo vouchers by code against a fresh BackendServer. Setup publishes "HEMAT10" in
 * category "paket" and "PULSA5" in "pulsa", then logs in. openToClaim launches the detail page in
 * claim mode and waits for its name to show. claim presses the action button and returns the
 * voucher the page sends back. myVouchers reads the user's list through a new VoucherViewModel, so
 * each check sees what the server holds after the claims. Other tests check refusals, the
 * typed-code search and the entertainment tab's detail sheet.
 */
package com.dortedex.net.features.voucher.ui.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.UserEntry
import com.dortedex.net.config.UIState
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.voucher.models.VoucherPromoModel
import com.dortedex.net.features.voucher.ui.entertainment.VoucherEntertainmentFragment
import com.dortedex.net.features.voucher.views.DetailElvoLia
import com.dortedex.net.features.voucher.ui.main.VoucherViewModel
import com.dortedex.net.ui.homePage.HomeKit
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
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
import standin.backend.BackendServer
import standin.backend.RewardsArea

/** J70: a promo voucher typed by its code is claimed on VoucherDetailActivity and joins the user's vouchers. */
@RunWith(RobolectricTestRunner::class)
class VoucherClaimTest {
    /**
     * Read on each access, so each test uses its own application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        // Two codes in different categories give the filter test something to exclude.
        RewardsArea.of(backend).run { publishVoucher("HEMAT10", "Diskon Paket", "paket"); publishVoucher("PULSA5", "Bonus Pulsa", "pulsa") }
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The detail page in claim mode, as VoucherPromoFragment opens it for a typed code, once its detail shows. */
    private fun openToClaim(code: String): Activity {
        // "coupon_number" names the code and "is_claim" set to true opens the page in claim mode.
        val screen = RewardsKit.launch(
            Intent(app, VoucherDetailActivity::class.java).putExtra("coupon_number", code).putExtra("is_claim", true)
        )
        // A non-empty name is the sign that the voucher's detail has loaded and the action button
        // reflects it.
        assertTrue(RewardsKit.idleUntil { screen.findViewById<TextView>(R.id.nameText).text.isNotEmpty() })
        return screen
    }

    /** The user's promo vouchers, of [filter] when given, as VoucherPromoFragment loads them. */
    private fun myVouchers(filter: String = ""): List<String?> {
        // A new view model each call, so the list comes fresh from the server and not from an
        // earlier load.
        val vm = VoucherViewModel(app)
        // Set before waiting for promos; the empty default applies no category.
        vm.selectedFilter = filter
        assertTrue(RewardsKit.idleUntil { vm.promos.value != null })
        // Only the codes are compared, each of which may be null.
        return vm.promos.value!!.map { it.code }
    }

    private fun claim(code: String): VoucherPromoModel? {
        val screen = openToClaim(code)
        // The action button claims; the page must then finish with RESULT_OK.
        screen.findViewById<View>(R.id.actionButton).performClick()
        assertTrue(RewardsKit.idleUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The claimed voucher comes back under "selected_voucher"; it is null if the page set
        // none.
        @Suppress("DEPRECATION") return shadowOf(screen).resultIntent.getParcelableExtra("selected_voucher")
    }

    @Test
    fun typedCodeIsClaimedAndJoinsMyVouchers() {
        // The vouchers page (the account tab's row) shows its toolbar, tabs, code field and buttons in the window.
        val page = RewardsKit.launch(UserEntry.accountMenu("voucher")!!)
        // The Promo and Hiburan tabs, the search and filter buttons, and the code field must all
        // be on screen.
        assertTrue(Start.texts(page.window.decorView).containsAll(listOf("Promo", "Hiburan", "Cari", "Filter")) && Start.inWindow(page.findViewById(R.id.voucherEditText)))
        // Typed in lower case as "hemat10", the code is claimed and returned as "HEMAT10".
        assertEquals("HEMAT10", claim("hemat10")?.code)
        assertEquals(listOf("HEMAT10"), myVouchers())
        // A promo voucher stays off the entertainment tab (VoucherEntertainmentFragment's list).
        val tab = VoucherViewModel(app).apply { getVoucherEntertainments() }
        assertTrue(RewardsKit.idleUntil { tab.entertainments.value != null })
        assertEquals(listOf<String?>(), tab.entertainments.value!!.map { it.code })
    }

    @Test
    fun voucherClaimedTwiceIsRefused() {
        claim("HEMAT10")
        // The page shows it can't be claimed again; a claim sent anyway is refused with the operator's message.
        assertFalse(openToClaim("HEMAT10").findViewById<View>(R.id.actionButton).isEnabled)
        // The claim sent through the view model bypasses the disabled button, so the server's own
        // refusal is checked.
        val vm = VoucherViewModel(app).apply { claimVoucher("HEMAT10") }
        assertTrue(RewardsKit.idleUntil { vm.claimState.value == UIState.ERROR })
        // The refusal sets claimState to ERROR and keeps the server's text in errClaimMsg.
        assertEquals("Voucher ini sudah kamu klaim", vm.errClaimMsg)
    }

    @Test
    fun unknownCodeShowsTheOperatorsMessage() {
        val screen = RewardsKit.launch(
            Intent(app, VoucherDetailActivity::class.java).putExtra("coupon_number", "NOPE").putExtra("is_claim", true)
        )
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains("Kode voucher tidak ditemukan") })
        // With no voucher found, the claim button is not shown at all.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.actionButton).visibility)
        // Searched on the vouchers page: the line under the field says so.
        val page = RewardsKit.launch(UserEntry.accountMenu("voucher")!!)
        // The same unknown code, in lower case, gives the same message on the vouchers page.
        page.findViewById<EditText>(R.id.voucherEditText).setText("nope")
        page.findViewById<View>(R.id.searchButton).performClick()
        assertTrue(RewardsKit.idleUntil { Start.texts(page.window.decorView).contains("Kode voucher tidak ditemukan") })
    }

    @Test
    fun myVouchersFilterByCategory() {
        claim("HEMAT10"); claim("PULSA5")
        // Both vouchers claimed, yet "pulsa" keeps only PULSA5, because HEMAT10 is in "paket".
        assertEquals(listOf("PULSA5"), myVouchers("pulsa"))
    }

    @Test
    fun anEntertainmentVoucherSaysUntilWhenItHolds() {
        // The last two arguments are the start and end of validity; the sheet must show the end
        // one.
        RewardsArea.of(backend).giveEntertainmentVoucher(number, "NONTON1", "Nonton Gratis", "01 Jun 2026", "31 Des 2026")
        // The cast gives access to supportFragmentManager.
        val page = RewardsKit.launch(UserEntry.accountMenu("voucher")!!) as FragmentActivity
        // The Hiburan tab lists it; a tap opens its detail sheet.
        page.findViewById<TabLayout>(R.id.voucherTab).getTabAt(1)!!.view.performClick()
        // A lambda, because the fragment appears only after the tab switch and has to be looked up
        // again on each poll.
        val tab = { page.supportFragmentManager.fragments.filterIsInstance<VoucherEntertainmentFragment>().firstOrNull() }
        assertTrue(RewardsKit.idleUntil { tab()?.view?.findViewById<RecyclerView>(R.id.promoListView)?.adapter?.itemCount == 1 })
        HomeKit.rows(tab()!!.requireView().findViewById(R.id.promoListView))[0].performClick()
        // The sheet lives in the tab fragment's childFragmentManager, not the activity's.
        val sheet = { tab()!!.childFragmentManager.fragments.filterIsInstance<DetailElvoLia>().firstOrNull()?.view }
        assertTrue(RewardsKit.idleUntil { sheet() != null })
        assertEquals("Berlaku sampai 31 Des 2026", sheet()!!.findViewById<TextView>(R.id.tvValidAt).text.toString())
    }
}
