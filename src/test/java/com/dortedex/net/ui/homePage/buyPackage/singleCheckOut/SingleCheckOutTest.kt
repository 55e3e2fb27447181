package com.dortedex.net.ui.homePage.buyPackage.singleCheckOut

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dortedex.net.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dortedex.net.Start
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.helper.Consta
import com.dortedex.net.payment.fragments.PaymentMethodsFragment
import com.dortedex.net.payment.fragments.PaymentReceiptFragment
import com.dortedex.net.ui.homePage.reload.ReloadFragment
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO
import com.dortedex.net.ui.homePage.buyPackage.viewModel.SingleCheckOutViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import standin.backend.PaymentArea
import standin.backend.RewardsArea

/**
 * J22: the packages in the cart, opened from the cart icon of the buy-package page (PackageFragment, which the Super
 * Sureprize raffle page's "Beli Paket" opens), are checked out on the single checkout page and bought at once with
 * balance; the cart calls as SingleCheckOutViewModel makes them.
 */
@RunWith(RobolectricTestRunner::class)
class SingleCheckOutTest {
    private val number = "081234567890"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private lateinit var vm: SingleCheckOutViewModel

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        PaymentArea.of(backend).addPackage("p5", "Paket 5GB", 20000, 5120).addPackage("p1", "Paket 1GB", 5000, 1024)
            .addPackage("p0", "Paket 500MB", 3000, 512)
        LoggedIn.login(backend, number)
        vm = SingleCheckOutViewModel(app)
    }

    @After
    fun stopBackend() {
        backend.stop()
        // A new process starts without the category the buy-package page's tab leaves in Consta.
        Consta.packageType = ""
    }

    /** Both packages into the cart, then the cart as the checkout page reads it. */
    private fun fillCart(): List<PackageCO> {
        vm.insertCartSingleCheckOut(app, "p5", "package", "")
        LoggedIn.idleUntil { vm.responseInsertSingleCheckOut.value != null }
        vm.insertCartSingleCheckOut(app, "p1", "package", "")
        LoggedIn.idleUntil { vm.loadingInsertSingleCheckOut.value == false }
        vm.insertCartSingleCheckOut(app, "p0", "package", "")
        LoggedIn.idleUntil { vm.loadingInsertSingleCheckOut.value == false }
        vm.getListCartSingleCheckOut(app)
        LoggedIn.idleUntil { vm.responseListSingleCheckOut.value != null }
        val cart = vm.responseListSingleCheckOut.value!!
        assertEquals(28000, cart.totalAmount)
        return cart.cart.map { PackageCO(it.service_id, it.service_type) }
    }

    /** A finger's touch at the centre of [view], through its window. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
    }

    /** The first words of each row of [list]: the package names. */
    private fun names(list: RecyclerView) = HomeKit.rows(list).map { HomeKit.texts(it).first() }

    /**
     * The raffle page's "Beli Paket" (the buy-package page, listing the packages on sale), its cart icon, where the
     * smallest package's row is deleted, then the cart page's checkout and its number sheet; the checkout offers that
     * package again, on its upsell strip and as a bonus.
     */
    private fun checkout(): FragmentActivity {
        shadowOf(app).checkActivities(true)
        fillCart()
        val home = RewardsKit.openRaffle(backend, number)
        home.findViewById<View>(R.id.btnBuyPackage).performClick()
        // The group's category tabs, "Semua" chosen to start with: it lists all its packages; no error view with its retry.
        assertTrue(Start.screen(home), LoggedIn.idleUntil { home.findViewById<RecyclerView?>(R.id.lv_category)?.adapter?.itemCount == 2 })
        assertTrue(LoggedIn.idleUntil { names(home.findViewById(R.id.rv_package_list)) == listOf("Paket 500MB", "Paket 1GB", "Paket 5GB") })
        assertFalse("Coba lagi" in RewardsKit.shownTexts(home.window.decorView))
        assertTrue(Start.inWindow(home.findViewById(R.id.imageCartInfo)))
        home.findViewById<View>(R.id.imageCartInfo).performClick()
        val cart = { home.findViewById<RecyclerView?>(R.id.rvCartList) }
        assertTrue(Start.screen(home), LoggedIn.idleUntil { cart()?.adapter?.itemCount == 3 })
        // The cart's own page: its header, none of the number sheet's buttons.
        assertTrue(Start.screen(home), Start.texts(home.window.decorView).let { "Keranjang" in it && "Lainnya" !in it })
        // A row's "Info": the sheet shows that package, and its close picture (its only way out) closes it.
        HomeKit.rows(cart()!!).single { "Paket 5GB" in HomeKit.texts(it) }.findViewById<View>(R.id.btnCartInfo).performClick()
        val info = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View?>(R.id.contentCard) != null } }
        assertTrue(LoggedIn.idleUntil { info()?.let { "Paket 5GB" in Start.texts(it.window!!.decorView) } == true })
        assertTrue(Start.texts(info()!!.window!!.decorView).toString(), Start.texts(info()!!.window!!.decorView).let { it.containsAll(listOf("5120 MB", "Masa aktif 30 hari")) && it.any { it.startsWith("Rp. 20") } })
        val close = info()!!.findViewById<View>(R.id.closeButton)
        assertTrue(Start.inWindow(close) && close.contentDescription == "Tutup")
        close.performClick()
        assertTrue(LoggedIn.idleUntil { info() == null })
        HomeKit.rows(cart()!!).single { "Paket 500MB" in HomeKit.texts(it) }.findViewById<View>(R.id.btnCartDelete).performClick()
        assertTrue(LoggedIn.idleUntil { cart()?.adapter?.itemCount == 2 })
        assertEquals("Rp25.000", home.findViewById<TextView>(R.id.totalAmountCart).text.toString())
        home.findViewById<View>(R.id.topUpBtn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.nextBottomSheetBtn).performClick()
        // The cart's payment method, the balance, is chosen to start with.
        assertTrue(Start.screen(home), LoggedIn.idleUntil { home.findViewById<TextView?>(R.id.tvPaymentMethod)?.text?.toString() == "Pulsa" })
        assertEquals("Rp25.000", home.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
        assertTrue(LoggedIn.idleUntil { home.findViewById<TextView>(R.id.tvUpsellHeader).text.toString() == "Tambah paket lainnya, yuk" })
        assertTrue(Start.screen(home), listOf(R.id.tvUpsellHeader, R.id.rvPromoBonus, R.id.btnBuy).all { Start.inWindow(home.findViewById(it)) })
        assertEquals(listOf("Paket 500MB"), names(home.findViewById(R.id.rvPromoBonus)))
        val bonus = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View?>(R.id.rvBonus) != null } }
        assertTrue(LoggedIn.idleUntil { bonus() != null })
        assertEquals(listOf("Paket 500MB"), names(bonus()!!.findViewById(R.id.rvBonus)))
        return home
    }

    @Test
    fun theCartFromTheBuyPackagePageIsCheckedOutAndBoughtWithBalance() {
        backend.subscriber(number).balance = 30000
        val home = checkout()
        // The upsell strip's package, tapped, joins the cart: the page says so and its total grows.
        HomeKit.rows(home.findViewById(R.id.rvPromoBonus))[0].performClick()
        assertTrue(LoggedIn.idleUntil { ShadowToast.getTextOfLatestToast() == "Berhasil menambahkan paket ke keranjang" })
        assertTrue(LoggedIn.idleUntil { home.findViewById<TextView>(R.id.tvTotalPrice).text.toString() == "Rp28.000" })
        home.findViewById<View>(R.id.btnBuy).performClick()
        assertTrue(Start.screen(home), LoggedIn.idleUntil { Start.screen(home).contains(PaymentReceiptFragment::class.java.name) })
        assertEquals("Paket 5GB, Paket 1GB, Paket 500MB", home.findViewById<TextView>(R.id.tvPackageName).text.toString())
        assertTrue(Start.screen(home), Start.texts(home.window.decorView).contains("Transaksi berhasil"))
        assertEquals(2000L, backend.subscriber(number).balance)
        assertEquals(mapOf("Paket 5GB" to 5120L, "Paket 1GB" to 1024L, "Paket 500MB" to 512L), backend.subscriber(number).quotaMb)
    }

    /** The buy-package page's group of two categories: its "Semua" tab lists the packages of both. */
    @Test
    fun theBuyPackagePagesAllTabListsEachCategorysPackages() {
        PaymentArea.of(backend).addPackage("v3", "Paket Video 3GB", 8000, 3072, "Paket Video")
        shadowOf(app).checkActivities(true)
        val home = RewardsKit.openRaffle(backend, number)
        home.findViewById<View>(R.id.btnBuyPackage).performClick()
        assertTrue(Start.screen(home), LoggedIn.idleUntil { home.findViewById<RecyclerView?>(R.id.lv_category)?.adapter?.itemCount == 3 })
        val all = listOf("Paket 1GB", "Paket 500MB", "Paket 5GB", "Paket Video 3GB")
        assertTrue(Start.screen(home), LoggedIn.idleUntil { names(home.findViewById(R.id.rv_package_list)).sorted() == all })
    }

    /** A package with the upsell the checkout put beside it: the cart page's checkout opens its number sheet. */
    @Test
    fun aCartOfAPackageAndItsUpsellGoesOnToCheckout() {
        shadowOf(app).checkActivities(true)
        vm.insertCartSingleCheckOut(app, "p5", "package", "")
        LoggedIn.idleUntil { vm.responseInsertSingleCheckOut.value != null }
        vm.insertCartSingleCheckOut(app, "p0", "UPSELL", "")
        LoggedIn.idleUntil { vm.loadingInsertSingleCheckOut.value == false }
        val home = RewardsKit.openRaffle(backend, number)
        home.findViewById<View>(R.id.btnBuyPackage).performClick()
        assertTrue(Start.screen(home), LoggedIn.idleUntil { home.findViewById<View?>(R.id.imageCartInfo)?.let { Start.inWindow(it) } == true })
        home.findViewById<View>(R.id.imageCartInfo).performClick()
        assertTrue(Start.screen(home), LoggedIn.idleUntil { home.findViewById<RecyclerView?>(R.id.rvCartList)?.adapter?.itemCount == 2 })
        home.findViewById<View>(R.id.topUpBtn).performClick()
        assertTrue(Start.screen(home), LoggedIn.idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View?>(R.id.nextBottomSheetBtn) != null } })
        assertFalse(Start.screen(home).contains(app.getString(R.string.wording_package_null_single_co)))
    }

    @Test
    fun aBalanceShortOfTheCartCannotBeCheckedOut() {
        backend.subscriber(number).balance = 24000
        RewardsArea.of(backend).run { sellTopUp("reload10", "10.000", 11000, 2); sellTopUp("reload5", "5.000", 6500, 1) }
        val home = checkout()
        assertEquals(false, home.findViewById<View>(R.id.btnBuy).isEnabled)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.layoutBalanceWarning).visibility)
        assertTrue(RewardsKit.shownTexts(home.window.decorView).containsAll(listOf("Pulsa kamu tidak cukup", "Isi pulsa")))
        assertEquals(24000, backend.subscriber(number).balance)
        // Its "Isi pulsa" opens the top-up page.
        home.findViewById<View>(R.id.btnReload).let { assertTrue(Start.inWindow(it)); it.performClick() }
        assertTrue(Start.screen(home), LoggedIn.idleUntil { Start.screen(home).contains(ReloadFragment::class.java.name) })
        // The top-up page shows its back arrow, its contact-history picture and "Pilih dari kontak".
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val page = all(home.supportFragmentManager).first { it is ReloadFragment }.requireView()
        assertTrue(Start.screen(home), listOf(R.id.back_btn, R.id.ic_contact_reload, R.id.btn).all { Start.inWindow(page.findViewById(it)) })
        assertTrue(Start.screen(home), "Pilih dari kontak" in Start.texts(page))
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && "Oh tidak!" in Start.texts(it.window!!.decorView) })
        // The nominals on sale, each with its amount and price; LANJUT waits for a pick, and the page holds no retry buttons.
        val grid = page.findViewById<RecyclerView>(R.id.rv_package)
        assertTrue(LoggedIn.idleUntil { grid.childCount == 2 })
        assertTrue(Start.screen(home), (0 until 2).all { Start.inWindow(grid.getChildAt(it)) })
        assertEquals(listOf("Pulsa 5.000\nRp6.500", "Pulsa 10.000\nRp11.000"), Start.texts(grid))
        val next = page.findViewById<View>(R.id.btnNext).findViewById<TextView>(R.id.button)
        assertTrue(Start.inWindow(next) && next.text == "LANJUT" && !next.isEnabled)
        assertFalse(Start.texts(page).any { it == "Kembali" || it == "Coba lagi" })
        // "Pilih dari kontak": the phone's contact picker answers with a number, which fills the field.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val picker = ComponentName("phone.contacts", "phone.contacts.Picker")
        shadowOf(app.packageManager).run { addActivityIfNotPresent(picker); addIntentFilterForActivity(picker, IntentFilter(Intent.ACTION_PICK).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content") }) }
        page.findViewById<View>(R.id.btn).performClick()
        val pick = shadowOf(home).nextStartedActivityForResult.intent
        val contact = Uri.parse("content://com.android.contacts/data/7")
        shadowOf(home.contentResolver).setCursor(contact, RoboCursor().apply { setColumnNames(listOf(Phone.NUMBER, Phone.DISPLAY_NAME)); setResults(arrayOf(arrayOf("083198765432", "Budi"))) })
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(contact))
        val field = page.findViewById<EditText>(R.id.et_phone_number)
        assertEquals("083198765432", field.text.toString())
        // A number too short, typed: LANJUT after a pick says so and stays.
        field.setText("0831")
        grid.getChildAt(1).performClick()
        assertTrue(LoggedIn.idleUntil { next.isEnabled })
        next.performClick()
        assertTrue(LoggedIn.idleUntil { ShadowToast.getTextOfLatestToast() == "Bukan nomor AXIS" })
        assertTrue(Start.screen(home).contains(ReloadFragment::class.java.name))
        // The picture opens the contact-history sheet, whose close picture closes it.
        page.findViewById<View>(R.id.ic_contact_reload).performClick()
        val sheet = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it is BottomSheetDialog } }
        assertTrue(LoggedIn.idleUntil { sheet() != null })
        sheet()!!.findViewById<View>(R.id.btnDialogReloadClose).let { assertTrue(Start.inWindow(it) && it.contentDescription == "Tutup"); it.performClick() }
        assertTrue(LoggedIn.idleUntil { sheet() == null })
        // Opened again, it holds only the picked number beside its close; a touch on the number fills the field and closes the sheet.
        field.setText("083155554444")
        page.findViewById<View>(R.id.ic_contact_reload).performClick()
        assertTrue(LoggedIn.idleUntil { sheet() != null })
        assertEquals(listOf("083198765432"), Start.texts(sheet()!!.window!!.decorView))
        tap(sheet()!!.findViewById<android.view.ViewGroup>(R.id.gvContact).getChildAt(0))
        assertTrue(LoggedIn.idleUntil { sheet() == null })
        assertEquals("083198765432", field.text.toString())
        // LANJUT opens the payment methods for the top-up: not the balance it tops up.
        next.performClick()
        assertTrue(Start.screen(home), LoggedIn.idleUntil { Start.screen(home).contains(PaymentMethodsFragment::class.java.name) })
        val methods = home.findViewById<RecyclerView>(R.id.rvPaymentMethods)
        assertTrue(LoggedIn.idleUntil { (methods.adapter?.itemCount ?: 0) > 0 })
        assertTrue(Start.texts(methods).let { "GoPay" in it && it.none { it.startsWith("Pulsa") } })
        // GoPay, chosen, goes back to the top-up page with the nominal and the number (no page of this flow orders it yet).
        methods.getChildAt(Start.texts(methods).indexOf("GoPay")).performClick()
        assertTrue(Start.screen(home), LoggedIn.idleUntil { Start.screen(home).let { ReloadFragment::class.java.name in it && PaymentMethodsFragment::class.java.name !in it } })
        ViewModelProvider(home)[HomeViewModel::class.java].paymentRequest!!.let { assertEquals(listOf("reload10", "083198765432"), listOf(it.dataPackage?.id, it.msisdn)) }
        // The back arrow goes back to the checkout.
        all(home.supportFragmentManager).first { it is ReloadFragment }.requireView().findViewById<View>(R.id.back_btn).let { assertTrue(Start.inWindow(it)); it.performClick() }
        assertTrue(Start.screen(home), LoggedIn.idleUntil { Start.screen(home).let { ReloadFragment::class.java.name !in it && SingleCheckOutFragment::class.java.name in it } })
    }

    @Test
    fun theTopUpPagesContactHistoryShowsANumberSavedOnAnEarlierVisit() {
        backend.subscriber(number).balance = 24000
        com.dortedex.net.viewmodel.PrefsViewModel(app).contactHistory = """[{"number":"083155550000","name":"Ani"}]"""
        val home = checkout()
        home.findViewById<View>(R.id.btnReload).performClick()
        assertTrue(Start.screen(home), LoggedIn.idleUntil { home.findViewById<View?>(R.id.ic_contact_reload) != null })
        home.findViewById<View>(R.id.ic_contact_reload).performClick()
        val sheet = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it is BottomSheetDialog } }
        assertTrue(LoggedIn.idleUntil { sheet() != null })
        assertEquals(listOf("083155550000"), Start.texts(sheet()!!.window!!.decorView))
    }
}
