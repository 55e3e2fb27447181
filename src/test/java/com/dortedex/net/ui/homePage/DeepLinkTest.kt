package com.dortedex.net.ui.homePage

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.features.autorepurchase.ui.activities.AutoRepurchaseActivity
import com.dortedex.net.features.lockUnlock.ui.LockUnlockActivity
import com.dortedex.net.features.products.ui.fragments.ProductDashboardFragment
import com.dortedex.net.helper.Consta
import com.dortedex.net.ui.homePage.byop.fragments.ByopBoostrFragment
import com.dortedex.net.helper.Prog
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.dortedex.net.ui.splashLogin.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.ByopArea
import standin.backend.HomeArea
import java.util.concurrent.TimeUnit

/** An axisnet:// link (from a browser, a message, a banner) opens the right screen through Home. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private lateinit var home: ActivityController<HomeActivity>

    @Before
    fun startHome() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        HomeKit.logIn(backend, "081234567890")
        shadowOf(app).checkActivities(true)
        RemoteConfigFile.load(mapOf("quick_menu" to """[{"name":"Kunci SIM","key_menu":"lock","position":1,"versionCode":1,"deeplink":"axisnet://lock-unlock"}]"""))
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    @After
    fun stopBackend() {
        Consta.deeplinkPage = ""
        RemoteConfigFile.clear()
        backend.stop()
    }

    /** A link from a browser or a message: the system resolves it to the app's screen and delivers it; the screen Home opens. */
    private fun open(link: String): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return deliver(intent)
    }

    /**
     * The system's part for an intent the app or a browser starts: an activity declared to keep one instance
     * (any launch mode but standard) gets it in onNewIntent while it runs; otherwise a new instance starts.
     */
    private fun deliver(intent: Intent): Intent? {
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        if (info.name == HomeActivity::class.java.name && info.launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
            home.pause().newIntent(Intent(intent).setClassName(app, info.name)).resume()
        } else {
            Start.launch(Intent(intent).setClassName(app, info.name))
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aQuickMenuLinkReachesTheRunningHome() {
        val menu = home.get().findViewById<RecyclerView>(R.id.quickMenuRv)
        assertTrue(HomeKit.idleUntil { (menu.adapter?.itemCount ?: 0) == 1 })
        HomeKit.rows(menu)[0].performClick()
        val link = shadowOf(app).nextStartedActivity
        assertEquals("axisnet://lock-unlock", link.dataString)
        assertEquals(LockUnlockActivity::class.java.name, deliver(link)?.component?.className)
    }

    /** Home's action to the package dashboard is declared outside the home tab's own graph; the centre button fires it. */
    @Test
    fun theCentrePackageButtonOpensThePackageDashboard() {
        home.get().findViewById<View>(R.id.menuPackageView).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(Start.screen(home.get()), Start.screen(home.get()).contains(ProductDashboardFragment::class.java.name))
    }

    @Test
    fun linkOpensItsScreen() {
        assertEquals(LockUnlockActivity::class.java.name, open("axisnet://lock-unlock")?.component?.className)
        val voucher = open("axisnet://voucher?cd=HEMAT10")!!
        assertEquals("HEMAT10", voucher.getStringExtra("voucher_code"))
    }

    @Test
    fun longerLinksAreNotTakenForTheirPrefix() {
        val products = open("axisnet://product?type=internet&category=harian")!!
        assertEquals("internet", products.getStringExtra("category_name"))
        assertEquals("harian", products.getStringExtra("sub_category_name"))
        val detail = open("axisnet://product-detail?sid=PKG123&type=internet")
        assertNotNull(detail)
        assertNotEquals(products.component, detail!!.component)
    }

    @Test
    fun unknownLinkOpensNothing() {
        // A host the app doesn't declare never reaches it.
        assertNull(app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("axisnet://gemini")), 0))
        // A payment return for no payment of this app opens no receipt.
        assertNull(open("go://axisnet?order_id=UNKNOWN1"))
    }

    /** A campaign [link] (its last segment a campaign keyword) restarts the app: the Home the splash opens. */
    private fun followCampaign(link: String): HomeActivity {
        val restart = open(link)!!
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        while (shadowOf(app).nextStartedActivity != null) Unit
        Start.launch(restart)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        return Start.launch(next) as HomeActivity
    }

    @Test
    fun campaignLinkRestartsTheAppAndHomeOpensItsTarget() {
        followCampaign("https://dp.operator.example/promo/autorepurchase")
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(opened.toString(), AutoRepurchaseActivity::class.java.name in opened)
    }

    /** A shared link with "boostr" that starts the app opens the build-your-own Boostr page on Home; its validities load without a pop-up. */
    @Test
    fun aBoostrLinkOpensTheBoostrPage() {
        ByopArea.of(backend).mainQuota("m7", "Kuota Utama 3GB", 3, 7, 15000)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/boostr")).addCategory(Intent.CATEGORY_BROWSABLE)
        val info = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        val boostr = Start.launch(link.setClassName(app, info.name))
        assertTrue(Start.screen(boostr), HomeKit.idleUntil { Start.screen(boostr).contains(ByopBoostrFragment::class.java.name) })
        assertTrue(Start.screen(boostr), Start.texts(boostr.window.decorView).containsAll(listOf("Tambah add-on", "Konfirmasi")))
        val vm = (boostr as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ByopBoostrFragment>().single().viewModel
        assertTrue(HomeKit.idleUntil { vm.responseCustomPackageBoostr.value != null || vm.throwableCustomPackageBoostr.value != null })
        assertEquals(listOf("7"), vm.responseCustomPackageBoostr.value?.masaAktif?.map { it.validity })
        assertNull(shadowOf(app).latestPopupWindow)
    }

    /** J89: a campaign code that names a package on sale shows that package on Home; a code whose package is not on sale shows none. */
    @Test
    fun campaignPackageCodeShowsThePackageOnSale() {
        HomeArea.of(backend).addPackage(HomeArea.Pkg("3213483", "Viu 2GB", "hiburan", "Harian", "PACKAGE", 7000, 5000, 2, 1))
        fun shown() = ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.findViewById<TextView>(R.id.tv_package_detail) }
        val state = ViewModelProvider(followCampaign("https://dp.operator.example/promo/viu2gb5hari"))[HomeViewModel::class.java].progressProductDetail
        assertTrue(HomeKit.idleUntil { state.value?.status == Prog.FAILED })
        assertNull(shown())

        followCampaign("https://dp.operator.example/promo/viu2gb1hari")
        assertTrue(HomeKit.idleUntil { shown() != null })
        // The dialog offers the package to buy: its question and its two buttons.
        val dialog = ShadowDialog.getShownDialogs().first { it.findViewById<TextView>(R.id.tv_package_detail) != null }
        assertEquals(listOf("Mau beli Viu 2GB Masa aktif 1 hari seharga Rp5000 dengan kuota 2 GB?", "Tutup", "Beli paket"), Start.texts(dialog.window!!.decorView))
        // Its words lie on its own background, not over Home (the window itself is transparent).
        assertTrue((dialog.findViewById<View>(R.id.tv_package_detail).parent as View).background != null)
    }
}
