package com.dortedex.net.ui.homePage.byop.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.byop.confirmation.ui.activities.ByopConfirmationActivity
import com.dortedex.net.features.byop.custom.ui.activities.ByopCustomActivity
import com.dortedex.net.features.byop.recommendation.ui.views.ByopEntryPointBottomSheet
import com.dortedex.net.features.ccdc.ui.CCDCActivity
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.ui.PaymentMethodActivity
import com.dortedex.net.payment.ui.MultiPaymentConfirmActivity
import com.dortedex.net.ui.homePage.byop.ByopKit
import com.xendit.Xendit
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.helper.Consta
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO
import com.dortedex.net.ui.homePage.byop.viewModel.CustomPackageViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.ByopArea
import standin.backend.PaymentArea

/**
 * J27: the paket-suka-suka link opens the builder (ByopCustomActivity hosting ByopFragment) on the
 * validities the back end offers; a validity, one of its main quotas and add-ons chosen on the add-on
 * page make the total, the confirmation shows its summary, and the package is paid with balance (to
 * its receipt), with OVO (J32) or by card (J33), those two unpaid until the wallet or the card's
 * charge pays. The older builder's purchase, with balance through CustomPackageViewModel, too.
 */
@RunWith(RobolectricTestRunner::class)
class BuildYourOwnPackageTest {
    private val number = "081234567890"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private lateinit var vm: CustomPackageViewModel

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        PaymentArea.of(backend).addByopComponent("b2", "Kuota Utama 2GB", 10000, 2048)
            .addByopComponent("bv", "Kuota Video 3GB", 8000, 3072).addPackage("p5", "Paket 5GB", 20000, 5120)
        backend.subscriber(number).balance = 25000
        LoggedIn.login(backend, number)
        vm = CustomPackageViewModel(app)
    }

    @After
    fun stopBackend() {
        Consta.deeplinkPage = ""
        Xendit.approveTokensForTest(false)
        backend.stop()
    }

    /** The link as Home's link handling keeps it: HomeActivity opens the builder on its start, with two validities' components on sale. */
    private fun openBuilder(): Activity {
        shadowOf(app).checkActivities(true)
        ByopArea.of(backend).mainQuota("m30", "Kuota Utama 10GB", 10, 30, 40000).mainQuota("m7", "Kuota Utama 3GB", 3, 7, 15000)
            .addOn("v5", "Video", "paketan", 5, 30, 12000).addOn("v10", "Video", "paketan", 10, 30, 20000)
            .addOn("s3", "Sosmed", "paketan", 3, 30, 8000).addOn("s1", "Sosmed", "paketan", 1, 7, 3000)
            .app("yt2", "YouTube", "Video", 2, 30, 5000).app("sp1", "Spotify", "Video", 1, 30, 4000).app("tt1", "TikTok", "Sosmed", 1, 7, 2000)
        Consta.deeplinkPage = "sukaSuka"
        val home = Start.launch(Intent(app, HomeActivity::class.java))
        val opened = shadowOf(app).nextStartedActivity
        // Home shows the balance (as "25.000") before the builder is used.
        val balance = String.format("%,d", backend.subscriber(number).balance).replace(',', '.')
        assertTrue(Start.screen(home), LoggedIn.idleUntil { Start.screen(home).contains(balance) })
        assertEquals(ByopCustomActivity::class.java.name, opened.component?.className)
        return Start.launch(opened)
    }

    /** Taps the option of a QuotaOptionsAdapter list that shows [label], once the page has laid the list out in its window. */
    private fun pick(list: RecyclerView, label: String) {
        assertTrue("the list shows in its window", LoggedIn.idleUntil { Start.inWindow(list) })
        HomeKit.rows(list).first { HomeKit.texts(it).first() == label }.performClick()
    }

    /** "Tambah add-on", then on the add-on page the [size] of the add-on [name], confirmed: back on the builder. */
    private fun addOn(builder: Activity, name: String, size: String) {
        builder.findViewById<View>(R.id.btnAddAddOn).performClick()
        assertTrue(Start.screen(builder), LoggedIn.idleUntil { (builder.findViewById<RecyclerView?>(R.id.addOnRecyclerView)?.adapter?.itemCount ?: 0) > 0 })
        val row = HomeKit.rows(builder.findViewById(R.id.addOnRecyclerView)).first { it.findViewById<TextView>(R.id.txtNameAddOn).text == name }
        row.findViewById<View>(R.id.btnChangeDialog).performClick()
        // The options show once the page has laid them out, as the user sees them.
        ShadowLooper.idleMainLooper()
        pick(row.findViewById(R.id.rvQuotaOptions), size)
        row.findViewById<View>(R.id.btnConfirmQuota).performClick()
        assertTrue(Start.screen(builder), LoggedIn.idleUntil { builder.findViewById<View?>(R.id.addOnRecyclerView) == null && builder.findViewById<View?>(R.id.btnAddAddOn) != null })
    }

    private fun text(builder: Activity, id: Int) = builder.findViewById<TextView>(id).text.toString()

    /** Whether the builder lists the two validities on sale, laid out in its window (the list has no size until the page's next layout). */
    private fun validitiesShown(builder: Activity) = builder.findViewById<RecyclerView?>(R.id.rvPeriodePaket)?.let { (it.adapter?.itemCount ?: 0) == 2 && Start.inWindow(it) } == true

    /** From the link: 30 days, the 10GB main quota, Video 10GB and Sosmed 3GB; "Konfirmasi": the confirmation, its summary shown. */
    private fun build(): Activity {
        val builder = openBuilder()
        assertTrue(Start.screen(builder), LoggedIn.idleUntil { validitiesShown(builder) })
        pick(builder.findViewById(R.id.rvPeriodePaket), "30 hari")
        ShadowLooper.idleMainLooper()
        pick(builder.findViewById(R.id.rvMainQuota), "10 GB")
        ShadowLooper.idleMainLooper()
        assertEquals("Rp40.000", text(builder, R.id.tvTotalPrice))
        addOn(builder, "Video", "10GB")
        addOn(builder, "Sosmed", "3GB")
        assertEquals("Rp68.000", text(builder, R.id.tvTotalPrice))
        assertEquals("3 paket", text(builder, R.id.tvTotalPackage))
        // The builder's own buttons once each; a chosen add-on offers its change only, not the add-on page's chooser.
        val shown = RewardsKit.shownTexts(builder.window.decorView)
        assertEquals(listOf(1, 1, 2, 0, 0, 0, 0), listOf("Tambah add-on", "Konfirmasi", "Ubah", "Lanjut", "Batal", "Tutup", "Beli paket").map { w -> shown.count { it == w } })
        builder.findViewById<View>(R.id.btnByopConfirm).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ByopConfirmationActivity::class.java.name, opened.component?.className)
        val confirmation = Start.launch(opened)
        assertTrue(Start.screen(confirmation), LoggedIn.idleUntil { Start.screen(confirmation).contains("Rp68.000") })
        // The toolbar, the summary, the method row and "Bayar", each in the window.
        assertTrue(listOf(R.id.toolbar, R.id.summary_view, R.id.payment_method_view, R.id.button_view_0292).all { Start.inWindow(confirmation.findViewById(it)) })
        return confirmation
    }

    /** The confirmation's name sheet, [name] typed and saved: what the sheet then shows, or "" once it has closed. */
    private fun name(confirmation: Activity, name: String): String {
        confirmation.findViewById<View>(R.id.editButton).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = (confirmation as FragmentActivity).supportFragmentManager.findFragmentByTag("byop_custom_name_bottom_sheet") as DialogFragment
        sheet.requireView().findViewById<EditText>(R.id.nameEditText).setText(name)
        sheet.requireView().findViewById<View>(R.id.saveNameBtnCv).findViewById<View>(R.id.button).performClick()
        LoggedIn.idleUntil { !sheet.isAdded || sheet.requireView().findViewById<View>(R.id.textAlertTv).visibility == View.VISIBLE }
        return if (sheet.isAdded) sheet.requireView().findViewById<TextView>(R.id.textAlertTv).text.toString() else ""
    }

    @Test
    fun aBuiltPackageIsPricedFromItsPartsNamedAndPaidWithBalanceToItsReceipt() {
        backend.subscriber(number).balance = 100000
        val confirmation = build()
        assertEquals("", name(confirmation, "Paket Kerja"))
        assertTrue(Start.screen(confirmation), Start.screen(confirmation).contains("Paket Kerja"))

        val receipt = ByopKit.pay(confirmation, ByopKit.balance)!!
        assertEquals(OrderReceiptActivity::class.java.name, receipt.component?.className)
        val shown = LoggedIn.receipt(receipt)
        assertTrue(shown, shown.contains("Transaksi Berhasil") && shown.contains("Rp68.000"))
        assertEquals(32000, backend.subscriber(number).balance)
        assertEquals(mapOf("Paket Kerja" to 23L * 1024), backend.subscriber(number).quotaMb)

        // The name of a package already bought is refused for the next one.
        assertEquals("Nama ini sudah kamu pakai, coba nama lain", name(build(), "paket kerja"))
    }

    @Test
    fun aBuiltPackagePushedToOvoWaitsUntilTheWalletPays() {
        val next = ByopKit.pay(build()) { methods ->
            LoggedIn.method("OVO")(methods)
            val sheet = (methods as FragmentActivity).supportFragmentManager.findFragmentByTag(PaymentMethodActivity::class.java.simpleName) as DialogFragment
            val form = sheet.requireView() as android.view.ViewGroup
            (0 until form.childCount).map { form.getChildAt(it) }.filterIsInstance<EditText>().single().setText("081211112222")
            (0 until form.childCount).map { form.getChildAt(it) }.filterIsInstance<android.widget.Button>().single().performClick()
        }!!
        assertEquals(MultiPaymentConfirmActivity::class.java.name, next.component?.className)
        val page = Start.launch(next)
        assertTrue(Start.screen(page), Start.screen(page).contains("OVO"))
        val order = PaymentArea.of(backend).ordersOf(number).single()
        assertEquals("waiting_payment", order.status)
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())

        PaymentArea.of(backend).payOrder(order.id)
        page.findViewById<View>(R.id.checkStatusBtn).findViewById<View>(R.id.button).performClick()
        LoggedIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(LoggedIn.receipt(shadowOf(app).nextStartedActivity).contains("Transaksi Berhasil"))
        assertEquals(mapOf("Paket Suka-Suka" to 23L * 1024), backend.subscriber(number).quotaMb)
    }

    /** J31: a built package paid in the Shopee app comes back on go://axisnet/shopeepay/<order>; Home opens the receipt of the order the confirmation kept. */
    @Test
    fun aBuiltPackagePaidInTheShopeeAppComesBackToItsReceipt() {
        val next = ByopKit.pay(build(), LoggedIn.method("ShopeePay"))!!
        assertEquals(MultiPaymentConfirmActivity::class.java.name, next.component?.className)
        val order = PaymentArea.of(backend).ordersOf(number).single()
        PaymentArea.of(backend).payOrder(order.id)
        val receipt = ByopKit.back("go://axisnet/shopeepay/${order.id}")!!
        assertEquals(order.id, receipt.getStringExtra("reference_id"))
        assertTrue(LoggedIn.receipt(receipt).contains("Transaksi Berhasil"))
    }

    @Test
    fun aBuiltPackagePaidByCardWaitsForTheCharge() {
        val form = ByopKit.pay(build(), LoggedIn.method("Kartu Debit / Kredit"))!!
        assertEquals(CCDCActivity::class.java.name, form.component?.className)
        Xendit.approveTokensForTest(true)
        val card = Start.launch(form)
        card.findViewById<EditText>(R.id.cardNumberEt).setText("4111 1111 1111 1111")
        card.findViewById<EditText>(R.id.cardHolderEt).setText("Budi Santoso")
        card.findViewById<EditText>(R.id.expiredEt).setText("12/39")
        card.findViewById<EditText>(R.id.cvvEt).setText("123")
        card.findViewById<View>(R.id.confirmBtn).findViewById<View>(R.id.button).performClick()
        LoggedIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(OrderReceiptActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        val order = PaymentArea.of(backend).ordersOf(number).single()
        assertEquals(68000L, order.pack.price)
        assertEquals("waiting_payment", order.status)
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())
    }

    /** The link opens the builder on the validities and the balance; the add-on page's "Lihat semua" opens the app quotas, whose pick joins the package. */
    @Test
    fun thePaketSukaSukaLinkOpensTheBuilderOnTheValiditiesOnSaleAndTheBalance() {
        val builder = openBuilder()
        assertTrue(Start.screen(builder), LoggedIn.idleUntil { validitiesShown(builder) })
        val validities = HomeKit.rows(builder.findViewById(R.id.rvPeriodePaket))
        assertEquals(listOf("7 hari", "30 hari"), validities.map { HomeKit.texts(it)[0] })
        // Nothing chosen yet: "Konfirmasi" waits for a choice.
        assertEquals(false, builder.findViewById<View>(R.id.btnByopConfirm).isEnabled)
        assertTrue(Start.screen(builder), Start.screen(builder).contains("Pulsa kamu Rp25.000"))

        // With a validity and a main quota chosen, the add-on page's "Lihat semua" opens the app quotas.
        pick(builder.findViewById(R.id.rvPeriodePaket), "30 hari")
        ShadowLooper.idleMainLooper()
        pick(builder.findViewById(R.id.rvMainQuota), "10 GB")
        builder.findViewById<View>(R.id.btnAddAddOn).performClick()
        assertTrue(Start.screen(builder), LoggedIn.idleUntil { (builder.findViewById<RecyclerView?>(R.id.addOnRecyclerView)?.adapter?.itemCount ?: 0) > 0 })
        val all = builder.findViewById<TextView>(R.id.quotaAppLabel)
        assertTrue(all.text == "Lihat semua" && Start.inWindow(all))
        all.performClick()
        val nav = (builder as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<androidx.navigation.fragment.NavHostFragment>().first().navController
        assertTrue(Start.screen(builder), LoggedIn.idleUntil { nav.currentDestination?.id == R.id.byopQuotaAppFragment })
        // It lists the single-app add-ons on sale for 30 days; each pick lowers the count, an unpick from the list drops the app from the chosen strip too,
        // and "Lanjut" takes what is still picked through the add-on page to the builder.
        ShadowLooper.idleMainLooper()
        val apps = { HomeKit.rows(builder.findViewById(R.id.rvAllApps)) }
        assertEquals(listOf("Video", "Spotify", "YouTube"), apps().map { HomeKit.texts(it).single() })
        val left = { n: Int -> Start.texts(builder.window.decorView).contains("Kamu bisa pilih $n aplikasi lagi") }
        assertTrue(left(3))
        for ((row, count) in listOf(2 to 2, 1 to 1, 1 to 2)) {
            apps()[row].performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(Start.screen(builder), left(count))
        }
        assertEquals(listOf("YouTube 2GB"), HomeKit.rows(builder.findViewById(R.id.rvChosenApp)).map { HomeKit.texts(it).single() })
        val next = builder.findViewById<View>(R.id.btnNext)
        assertTrue(Start.inWindow(next))
        next.performClick()
        assertTrue(Start.screen(builder), LoggedIn.idleUntil { nav.currentDestination?.id == R.id.byopFragment })
        assertTrue(Start.texts(builder.window.decorView).let { it.containsAll(listOf("YouTube 2GB", "Rp45.000")) && "Spotify 1GB" !in it })
    }

    /** The app quotas, left with their back arrow, no longer listen for the picks their list announces. */
    @Test
    fun theAppQuotasLeftNoLongerListenForPicks() {
        val builder = openBuilder()
        assertTrue(Start.screen(builder), LoggedIn.idleUntil { validitiesShown(builder) })
        pick(builder.findViewById(R.id.rvPeriodePaket), "30 hari")
        ShadowLooper.idleMainLooper()
        pick(builder.findViewById(R.id.rvMainQuota), "10 GB")
        builder.findViewById<View>(R.id.btnAddAddOn).performClick()
        assertTrue(Start.screen(builder), LoggedIn.idleUntil { (builder.findViewById<RecyclerView?>(R.id.addOnRecyclerView)?.adapter?.itemCount ?: 0) > 0 })
        builder.findViewById<View>(R.id.quotaAppLabel).performClick()
        val host = (builder as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<androidx.navigation.fragment.NavHostFragment>().first()
        val nav = host.navController
        assertTrue(Start.screen(builder), LoggedIn.idleUntil { nav.currentDestination?.id == R.id.byopQuotaAppFragment })
        ShadowLooper.idleMainLooper()
        (host.childFragmentManager.primaryNavigationFragment as ByopQuotaAppFragment).requireView().findViewById<View>(R.id.btnBack).performClick()
        assertTrue(Start.screen(builder), LoggedIn.idleUntil { nav.currentDestination?.id != R.id.byopQuotaAppFragment })
        assertFalse(LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("ADD_ON_PACKAGE").putExtra("ADD_ON_PACKAGE", "[]")))
    }

    /** The builder's back arrow, its "Kembali" and Back each close it, back to the screen that opened it (Home, from the link). */
    @Test
    fun theBuildersArrowKembaliAndBackReturnToTheScreenThatOpenedIt() {
        val first = openBuilder()
        val ways = listOf<(Activity) -> Unit>(
            { assertTrue(Start.inWindow(it.findViewById(R.id.toolbar))); it.findViewById<View>(R.id.toolbar).performClick() },
            { assertTrue(Start.texts(it.window.decorView).contains("Kembali")); it.findViewById<View>(R.id.btnBack).performClick() },
            { (it as FragmentActivity).onBackPressedDispatcher.onBackPressed() })
        ways.forEachIndexed { i, way ->
            val builder = if (i == 0) first else Start.launch(first.intent)
            assertTrue(Start.screen(builder), LoggedIn.idleUntil { validitiesShown(builder) })
            way(builder)
            ShadowLooper.idleMainLooper()
            assertTrue("way $i: ${Start.screen(builder)}", builder.isFinishing)
        }
    }

    /** Inside Home (the raffle page's "Beli Paket", the buy-package page's builder icon), the builder's arrow leaves it, back to that page. */
    @Test
    fun theBuildersArrowInsideHomeReturnsToTheBuyPackagePage() {
        val home = RewardsKit.openRaffle(backend, number)
        val nav = home.supportFragmentManager.fragments.filterIsInstance<androidx.navigation.fragment.NavHostFragment>().first().navController
        home.findViewById<View>(R.id.btnBuyPackage).performClick()
        assertTrue(Start.screen(home), LoggedIn.idleUntil { home.findViewById<View?>(R.id.imageByop)?.let { Start.inWindow(it) } == true })
        home.findViewById<View>(R.id.imageByop).performClick()
        assertTrue(Start.screen(home), LoggedIn.idleUntil { nav.currentDestination?.id == R.id.byopFragment && home.findViewById<View?>(R.id.toolbar)?.let { Start.inWindow(it) } == true })
        home.findViewById<View>(R.id.toolbar).performClick()
        assertTrue(Start.screen(home), LoggedIn.idleUntil { nav.currentDestination?.id == R.id.action_package })
    }

    /** The builder's landing link: its sheet pictures and words both ways in, and the first opens the builder. */
    @Test
    fun theBuilderLandingLinkOffersItsTwoWaysIn() {
        shadowOf(app).checkActivities(true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("axisnet://byop-landing")).setClassName(app, HomeActivity::class.java.name)).resume()
        var sheet: View? = null
        assertTrue(LoggedIn.idleUntil { sheet = home.get().supportFragmentManager.findFragmentByTag(ByopEntryPointBottomSheet.TAG)?.view; sheet != null })
        val ways = listOf(R.id.ivByopCustom, R.id.ivByopRecommendation).map { sheet!!.findViewById<ImageView>(it) }
        assertEquals(listOf("Atur sendiri", "Pilih paket rekomendasi"), ways.map { it.contentDescription.toString() })
        assertTrue(ways.all { it.isShown && it.drawable != null })
        assertEquals(listOf("Atur sendiri", "Pilih paket rekomendasi"), Start.texts(sheet!!))
        while (shadowOf(app).nextStartedActivity != null) Unit
        ways[0].performClick()
        assertEquals(ByopCustomActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun theBuilderWithNothingOnSaleSaysSo() {
        shadowOf(app).checkActivities(true)
        val builder = Start.launch(Intent(app, ByopCustomActivity::class.java))
        assertTrue(Start.screen(builder), LoggedIn.idleUntil { RewardsKit.shownTexts().contains(Consta.defaultErrorMessage()) })
    }

    private fun buy(chosen: List<PackageCO>) {
        vm.buyCustomPackage(app, chosen)
        LoggedIn.idleUntil { vm.loadingBuyCustomPackage.value == false }
    }

    @Test
    fun theChosenComponentsAreBoughtTogetherWithBalance() {
        vm.getCustomPackage(app)
        LoggedIn.idleUntil { vm.responseCustomPackage.value != null }
        val offered = vm.responseCustomPackage.value!!.kuotaUtama.single().listPackages
        assertEquals(listOf("b2", "bv"), offered.map { it.serviceId })

        buy(offered.map { PackageCO(it.serviceId, it.serviceType) })
        assertEquals("18000", vm.responseBuyCustomPackage.value!!.value)
        assertEquals(7000, backend.subscriber(number).balance)
        assertEquals(mapOf("Kuota Utama 2GB" to 2048L, "Kuota Video 3GB" to 3072L), backend.subscriber(number).quotaMb)
    }

    @Test
    fun aComponentTheBackEndDoesNotOfferRefusesTheLot() {
        buy(listOf(PackageCO("b2", "byop"), PackageCO("p5", "byop")))
        assertNull(vm.responseBuyCustomPackage.value)
        assertNotNull(vm.throwableBuyCustomPackage.value)
        assertEquals(25000, backend.subscriber(number).balance)
        assertTrue(backend.subscriber(number).quotaMb.isEmpty())
    }
}
