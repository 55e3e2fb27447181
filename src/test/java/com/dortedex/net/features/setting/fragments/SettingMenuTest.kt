package com.dortedex.net.features.setting.fragments

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.dagger.modules.ApiModule
import com.dortedex.net.features.brandporta.repository.BrandPortaRepository
import com.dortedex.net.features.brandporta.usecase.BrandPortaUseCase
import com.dortedex.net.features.brandporta.viewmodel.BrandPortaViewModel
import com.dortedex.net.features.autorepurchase.ui.activities.AutoRepurchaseActivity
import com.dortedex.net.features.brandporta.activity.BrandPortaLandingActivity
import com.dortedex.net.features.lockUnlock.ui.LockUnlockActivity
import com.dortedex.net.features.setting.models.WebviewModel
import com.dortedex.net.features.setting.views.WebViewActivity
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.about.AboutActivity
import com.dortedex.net.ui.automaticActivation.views.AutoRepurchaseDialog
import com.dortedex.net.ui.help.HelpActivity
import com.dortedex.net.ui.highlights.fragments.HighlightsWebview
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.ui.homePage.myAxis.fragments.AxisSettingCareFragment
import com.dortedex.net.ui.homePage.myAxis.fragments.NewMyAxisFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.backend.AccountArea
import standin.backend.BackendServer

/** J72 account/settings menu: the account tab (akun) lists the rows of remote config axis_setting_config, and each opens its screen. */
@RunWith(RobolectricTestRunner::class)
class SettingMenuTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        shadowOf(app).checkActivities(true)
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        Session.logIn(backend, "081234567890")
    }

    @After
    fun tearDown() {
        RemoteConfigFile.clear()
        backend.stop()
    }

    private fun menu(vararg rows: Pair<String, String>) = RemoteConfigFile.load(mapOf("axis_setting_config" to
        """{"setting_menus":[${rows.joinToString(",") { (key, url) -> """{"menu_key":"$key","title":"$key","url":"$url"}""" }}]}"""))

    /** The titles of [menu]'s rows, as the list binds them. */
    private fun titles(menu: RecyclerView) = AccountTab.rows(menu).map { it.findViewById<TextView>(R.id.titleTv).text.toString() }

    /** Taps the row titled [title]; the screen it starts. */
    private fun tap(menu: RecyclerView, title: String): Intent? {
        AccountTab.rows(menu)[titles(menu).indexOf(title)].performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun eachMenuRowOpensItsScreen() {
        menu("auto_repurchase" to "", "lock_unlock" to "", "brand_porta" to "", "help" to "", "faq" to "https://help.example/faq",
            "about" to "", "privacy_and_policy" to "https://help.example/privacy", "logout" to "")
        val menu = AccountTab.open()
        assertEquals(AutoRepurchaseActivity::class.java.name, tap(menu, "auto_repurchase")?.component?.className)
        assertEquals(LockUnlockActivity::class.java.name, tap(menu, "lock_unlock")?.component?.className)
        assertEquals(BrandPortaLandingActivity::class.java.name, tap(menu, "brand_porta")?.component?.className)
        assertEquals(HelpActivity::class.java.name, tap(menu, "help")?.component?.className)
        val faq = tap(menu, "faq")!!
        assertEquals(WebViewActivity::class.java.name, faq.component?.className)
        assertEquals("https://help.example/faq", faq.getParcelableExtra<WebviewModel>("faq")?.url)
        assertEquals(AboutActivity::class.java.name, tap(menu, "about")?.component?.className)
        // The privacy page opens in the phone's browser.
        val browser = ComponentName("browser.example", "browser.example.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        assertEquals("https://help.example/privacy", tap(menu, "privacy_and_policy")?.dataString)
        tap(menu, "logout")
        assertEquals(app.getString(R.string.consta_are_you_sure_to_out), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    /** The menu the app ships (remote config's in-app default) holds only rows the account tab opens. */
    @Test
    fun theShippedMenuHoldsTheRowsTheTabOpens() {
        assertEquals(
            listOf("Riwayat Transaksi", "Voucher", "Aktivasi Otomatis", "E-Wallet", "Kunci Layanan", "Pindah Nomor", "Bantuan", "Tentang Aplikasi", "Keluar"),
            titles(AccountTab.open())
        )
    }

    /** The older account page, as a push to "my_axis" opens it: its MyAXIS tab (in the window) shows the title above the menu and no other words; "History", "Voucherku" and "Atur Aktivasi Otomatis" open their pages; "Keluar" asks first; its care tab opens the privacy page. */
    @Test
    fun theMyAxisPushShowsTheSettingsTitleAboveItsMenu() {
        AccountArea.of(backend).run { addTransaction("081234567890", 3, "Beli Paket", "Pulsa", "Internet 10GB", "Rp50.000", "SUKSES"); addTransaction("081234567890", 1, "Topup Pulsa", "Pulsa", "", "Rp20.000", "SUKSES") }
        val home = Start.launch(Intent(app, HomeActivity::class.java).putExtra(Consta.action, "my_axis")) as FragmentActivity
        val nav = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val host = nav.childFragmentManager
        /** The MyAXIS tab's settings page, the tab tapped. */
        fun settingsPage(): android.view.View {
            Session.idleUntil { host.primaryNavigationFragment is NewMyAxisFragment && host.primaryNavigationFragment!!.view != null }
            val myAxis = host.primaryNavigationFragment!!
            val tab = myAxis.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view
            assertTrue(Start.texts(tab) == listOf("MyAXIS") && Start.inWindow(tab))
            tab.performClick()
            val settings = { myAxis.childFragmentManager.fragments.firstOrNull { it is AxisSettingCareFragment && it.arguments?.getInt(Consta.pageTypeKey) == 0 }?.view }
            Session.idleUntil { settings() != null }
            return settings()!!
        }
        /** The menu's row titled [title], shown in the window. */
        fun row(page: android.view.View, title: String): android.view.View {
            val rv = page.findViewById<RecyclerView>(R.id.rvMenu)
            return (0 until rv.childCount).map { rv.getChildAt(it) }.first { (it as TextView).text == title }.also { assertTrue(title, Start.inWindow(it)) }
        }
        /** The page on top, once shown. */
        fun page(): View { Session.idleUntil { host.primaryNavigationFragment?.view != null }; return host.primaryNavigationFragment!!.requireView() }
        /** Taps [back], a picture described "Kembali" in the window; its page leaves. */
        fun leave(back: View) {
            val shown = nav.navController.currentDestination?.id
            assertTrue(Start.inWindow(back) && back.contentDescription == app.getString(R.string.kembali))
            back.performClick()
            Session.idleUntil { nav.navController.currentDestination?.id != shown }
            assertNotEquals(shown, nav.navController.currentDestination?.id)
        }
        /** Voucherku, for a number with no voucher: its empty state. */
        fun voucherku() {
            val page = page()
            Session.idleUntil { page.findViewById<View>(R.id.emptyStateText).isShown }
            assertEquals(listOf("Voucherku", "Voucher digital kamu akan muncul di sini"), Start.texts(page))
            assertTrue(Start.inWindow(page.findViewById(R.id.emptyStateImage)))
            leave(page.findViewById(R.id.backButton))
        }
        /** Atur Aktivasi Otomatis lists both repurchases; each stop, confirmed, removes one; then the empty state's button opens the buy-package page. */
        fun autoActivation() {
            val page = page()
            val rv = page.findViewById<RecyclerView>(R.id.recyclerView)
            for (names in listOf(listOf("Internet 10GB", "Malam Nonstop"), listOf("Malam Nonstop"))) {
                Session.idleUntil { rv.isShown && rv.childCount == names.size }
                assertEquals(names.flatMap { listOf(it, "Berhenti") } + "Aktivasi otomatis", Start.texts(page))
                rv.getChildAt(0).findViewById<View>(R.id.stopBtn).also { assertTrue(Start.inWindow(it)) }.performClick()
                Session.idleUntil { home.supportFragmentManager.fragments.any { it is AutoRepurchaseDialog && it.view != null } }
                home.supportFragmentManager.fragments.filterIsInstance<AutoRepurchaseDialog>().last().requireView().findViewById<View>(R.id.autoActivationDialogConfirmButton).performClick()
            }
            val buy = page.findViewById<View>(R.id.backButton)
            Session.idleUntil { buy.isShown }
            assertEquals(listOf("Halaman tidak ditemukan", "Beli paket", "Aktivasi otomatis"), Start.texts(page))
            assertTrue(Start.inWindow(buy) && AccountArea.of(backend).repurchasesOf("081234567890").isEmpty())
            buy.performClick()
            assertEquals("axisnet://buy_package", shadowOf(app).nextStartedActivity.dataString)
            leave(page.findViewById<View>(R.id.header).findViewById(R.id.backButton))
        }
        assertEquals(listOf("Pengaturan AXIS", "Profil Saya", "Dompet AXIS", "History", "Voucherku", "Atur Aktivasi Otomatis", "Keluar"), Start.texts(settingsPage()))
        AccountArea.of(backend).run { autoRepurchase("081234567890", "s1", "Internet 10GB", "SOC1"); autoRepurchase("081234567890", "s2", "Malam Nonstop", "SOC2") }
        for ((title, target) in listOf("History" to R.id.newHistoryFragment, "Voucherku" to R.id.voucherkuFragment, "Atur Aktivasi Otomatis" to R.id.automaticActivationFragment)) {
            row(settingsPage(), title).performClick()
            Session.idleUntil { nav.navController.currentDestination?.id == target }
            assertEquals(title, target, nav.navController.currentDestination?.id)
            if (target == R.id.newHistoryFragment) historyPage(nav)
            if (target == R.id.voucherkuFragment) voucherku()
            if (target == R.id.automaticActivationFragment) autoActivation()
            if (nav.navController.currentDestination?.id == target) nav.navController.popBackStack()
        }
        row(settingsPage(), "Keluar").performClick()
        assertEquals(app.getString(R.string.apaandayakinleluar), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        // Its care tab's privacy policy opens the web page, whose back arrow shows and leaves it.
        val myAxis = host.primaryNavigationFragment!!
        myAxis.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.view.performClick()
        val care = { myAxis.childFragmentManager.fragments.firstOrNull { it is AxisSettingCareFragment && it.arguments?.getInt(Consta.pageTypeKey) == 1 }?.view }
        Session.idleUntil { care() != null }
        val careMenu = care()!!.findViewById<RecyclerView>(R.id.rvMenu)
        (0 until careMenu.childCount).map { careMenu.getChildAt(it) }.first { (it as TextView).text == "Kebijakan Privacy Policy" }.performClick()
        val web = Start.launch(shadowOf(app).nextStartedActivity)
        assertEquals(HighlightsWebview::class.java.name, web.javaClass.name)
        val back = web.findViewById<View>(R.id.back)
        assertTrue(Start.inWindow(back) && back.contentDescription == app.getString(R.string.kembali))
        back.performClick()
        assertTrue(web.isFinishing)
    }

    /** History as the MyAXIS tab opens it: its title, back (a 48dp picture), filter and the number's rows in the window; a row's touch opens its receipt, the filter opens its sheet, a touch on the back leaves. */
    private fun historyPage(nav: NavHostFragment) {
        /** The page on top, once it lists the number's two rows. */
        fun shown(): View {
            Session.idleUntil { nav.childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.rvHistory)?.adapter?.itemCount == 2 }
            return nav.childFragmentManager.primaryNavigationFragment!!.requireView()
        }
        assertEquals(listOf("Riwayat", "Filter", "Topup Pulsa", "Internet 10GB"), Start.texts(shown()).filterNot { " - " in it })
        Start.touch(shown().findViewById(R.id.tvFilter))
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing && Start.texts(sheet.window!!.decorView).contains("Terapkan"))
        sheet.dismiss()
        // Each row's receipt names its package or top-up, its amount and its method, as Riwayat's does; Back returns to the list.
        for ((name, total) in listOf("Internet 10GB" to "Rp50.000", "Topup Pulsa" to "Rp20.000")) {
            val rv = shown().findViewById<RecyclerView>(R.id.rvHistory)
            Start.touch((0 until rv.childCount).map { rv.getChildAt(it) }.first { name in Start.texts(it) })
            Session.idleUntil { nav.navController.currentDestination?.id == R.id.newHistoryReceiptFragment && nav.childFragmentManager.primaryNavigationFragment?.view != null }
            val receipt = Start.texts(nav.childFragmentManager.primaryNavigationFragment!!.requireView())
            assertTrue(receipt.toString(), receipt.containsAll(listOf(name, total, "PULSA")))
            nav.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        val page = shown()
        val back = page.findViewById<ImageView>(R.id.imgBack)
        assertTrue(Start.inWindow(back) && back.drawable != null && back.height == 144 && back.contentDescription == app.getString(R.string.kembali))
        Start.touch(back)
        Session.idleUntil { nav.navController.currentDestination?.id != R.id.newHistoryFragment }
        assertEquals(R.id.newMyAxisFragment, nav.navController.currentDestination?.id)
    }

    /** J74: the tab asks the operator whether the number may move to the sister brand; once it has moved, the row is gone. */
    @Test
    fun aNumberThatHasMovedToTheSisterBrandNoLongerSeesTheMoveRow() {
        menu("auto_repurchase" to "", "lock_unlock" to "", "brand_porta" to "")
        assertEquals(listOf("auto_repurchase", "lock_unlock", "brand_porta"), titles(AccountTab.open()))
        BrandPortaViewModel(BrandPortaUseCase(BrandPortaRepository(ApiModule().provideApi())), SharedPreferencesHelper(app)).migrateToXl()
        Session.idleUntil { AccountArea.of(backend).migrated("081234567890") }
        assertEquals(listOf("auto_repurchase", "lock_unlock"), titles(AccountTab.open()))
    }
}

/** The account tab as the user reaches it: Home, then its `akun` destination. */
object AccountTab {
    /** Opens the tab; its menu list. */
    fun open(): RecyclerView {
        val home = Start.launch(Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)) as FragmentActivity
        home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController.navigate(R.id.akun)
        ShadowLooper.idleMainLooper()
        // The menu shows once the operator has said whether the number may move to the sister brand.
        val menu = home.findViewById<RecyclerView>(R.id.rvViews)
        HomeKit.idleUntil { menu.adapter != null }
        return menu
    }

    /** The menu's rows as the list binds them. */
    @Suppress("UNCHECKED_CAST")
    fun rows(menu: RecyclerView): List<android.view.View> {
        val adapter = menu.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i -> adapter.createViewHolder(menu, 0).also { adapter.bindViewHolder(it, i) }.itemView }
    }
}
