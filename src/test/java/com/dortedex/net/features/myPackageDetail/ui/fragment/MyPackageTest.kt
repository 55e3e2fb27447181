/*
 * Tests the my-packages feature in two ways: through the screen reached from Home's quick-menu
 * link, and directly through a MyPackageDetailViewModel wired to the real use case, repository and
 * API module. Setup starts a server, seeds three packages (general p1, akrab p2, pausable general
 * p3), logs in, and only then builds the view model. The loadQuota and UIStateOf helpers call a
 * view-model method and wait until its state leaves LOADING, so each assertion reads a finished
 * request. Screen tests find fragments and dialogs through fragment managers and wait with
 * HomeKit.idleUntil. Teardown clears the remote config and stops the server.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.UserEntry
import com.dortedex.net.features.myPackageDetail.ui.activity.MyPackageDetailActivity
import com.dortedex.net.features.myPackageDetail.ui.views.InformationFaqDialog
import com.dortedex.net.features.myPackageDetail.ui.views.InformationBonusBottomSheet
import com.dortedex.net.ui.homePage.HomeKit
import com.google.android.material.tabs.TabLayout
import com.dortedex.net.config.UIState
import com.dortedex.net.dagger.modules.ApiModule
import com.dortedex.net.features.myPackageDetail.services.MyPackageRepository
import com.dortedex.net.features.myPackageDetail.usecases.MyPackageUseCase
import com.dortedex.net.features.myPackageDetail.viewmodels.MyPackageDetailViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.backend.AccountArea
import standin.backend.BackendServer

/**
 * J41 my active packages and J42 stop / pause / leave a package: from Home's quick menu to the my-packages
 * page, and the rules underneath through the view model MyPackageFragment holds (built as the app's factory
 * builds it), against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MyPackageTest {
    /**
     * A getter, so each access reads the running test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The same number is used for seeding, login and every server lookup.
     */
    private val number = "081234567890"
    private lateinit var backend: BackendServer
    /**
     * The server's account data, which tests edit directly to set up or change packages and read
     * back after requests.
     */
    private lateinit var area: AccountArea
    /**
     * Built anew for each test in setUp.
     */
    private lateinit var vm: MyPackageDetailViewModel

    @Before
    fun setUp() {
        // Makes Robolectric fail the test if an undeclared activity is started.
        shadowOf(app).checkActivities(true)
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        area = AccountArea.of(backend)
        area.addPackage(number, "p1", "Internet 10GB", "general")
        area.addPackage(number, "p2", "Akrab Keluarga", "akrab")
        // Only p3 is pausable, so it alone comes back with play/pause data.
        area.addPackage(number, "p3", "Malam Nonstop", "general").pausable = true
        Session.logIn(backend, number)
        // Built after the port is published and the number logged in.
        vm = MyPackageDetailViewModel(MyPackageUseCase(MyPackageRepository(ApiModule().provideApi())), SharedPreferencesHelper(app))
    }

    @After
    fun stopBackend() {
        RemoteConfigFile.clear()
        backend.stop()
    }

    /** Home's quick menu "Cek Kuota" opens my packages; its first tab once the quota list shows. */
    private fun openMyPackages(): Pair<FragmentActivity, MyPackageFragment> {
        // The intent started by the quick menu's check_quota link, which must target the package
        // detail screen.
        val next = UserEntry.quickMenu("axisnet://check_quota")!!
        assertEquals(MyPackageDetailActivity::class.java.name, next.component?.className)
        val screen = Start.launch(next) as FragmentActivity
        var page: MyPackageFragment? = null
        // The `?: 0` treats a missing fragment, view or adapter as an empty list, so the wait
        // keeps polling instead of throwing.
        assertTrue(HomeKit.idleUntil {
            page = screen.supportFragmentManager.fragments.filterIsInstance<MyPackageFragment>().firstOrNull()
            (page?.view?.findViewById<RecyclerView>(R.id.listPackageRv)?.adapter?.itemCount ?: 0) > 0
        })
        // page holds the fragment found by the last, successful check.
        return screen to page!!
    }

    /** The list's rows, bound as it binds them, top to bottom. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(page: MyPackageFragment): List<RecyclerView.ViewHolder> {
        val rv = page.requireView().findViewById<RecyclerView>(R.id.listPackageRv)
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { adapter.createViewHolder(rv, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) } }
    }

    /**
     * Returns "id:type" for each loaded package, or an empty list when no data arrived (orEmpty),
     * as in the 401 test.
     */
    private fun loadQuota(): List<String> {
        vm.getMyQuota()
        Session.idleUntil { vm.myQuotaUIState.value != UIState.LOADING }
        return vm.myQuotaData.orEmpty().map { "${it.id}:${it.packageType}" }
    }

    /**
     * Runs the call, waits until the given state leaves LOADING and returns it. The state is read
     * through a lambda so that it is read after the wait; if the wait runs out, LOADING comes back
     * and the assertion shows it.
     */
    private fun UIStateOf(state: () -> UIState?, call: () -> Unit): UIState? {
        call()
        Session.idleUntil { state() != UIState.LOADING }
        return state()
    }

    @Test
    fun myPackagesAreListedWithTheirTypeAndPlayPause() {
        // The order follows the order in which setUp added the packages.
        assertEquals(listOf("p1:general", "p2:akrab", "p3:general"), loadQuota())
        // Only p3 carries play/pause, and it starts as playing (true).
        assertEquals(listOf(null, null, true), vm.myQuotaData!!.map { it.playPause?.playStatus })
        // The row's validity line (MyQuotaAdapter shows expired as it comes).
        assertEquals("Berlaku sampai ${backend.subscriber(number).activeUntil}", vm.myQuotaData!!.first().expired)
    }

    @Test
    fun stoppingAGeneralPackageRemovesItAndOtherKindsAreRefused() {
        // General packages can be stopped.
        assertEquals(UIState.SUCCESS, UIStateOf({ vm.deletePackageUIState.value }) { vm.postStopPackage("p1") })
        // p1 no longer appears after being stopped.
        assertEquals(listOf("p2:akrab", "p3:general"), loadQuota())

        // Akrab packages are refused with 400.
        assertEquals(UIState.ERROR, UIStateOf({ vm.deletePackageUIState.value }) { vm.postStopPackage("p2") })
        assertEquals(400 to "Paket ini tidak dapat dihentikan", vm.deletePackageErrorResponse)
        // Stopping p1 a second time fails with 404, since it is already gone.
        assertEquals(UIState.ERROR, UIStateOf({ vm.deletePackageUIState.value }) { vm.postStopPackage("p1") })
        assertEquals(404, vm.deletePackageErrorResponse?.first)
    }

    @Test
    fun leavingAnAkrabGroupUsesItsQuotaIdAndOnlyMembersMayLeave() {
        loadQuota()
        // The akrab package is left by its quotaId, not its id.
        val akrab = vm.myQuotaData!!.first { it.packageType == "akrab" }
        assertEquals(UIState.SUCCESS, UIStateOf({ vm.quitAkrabUIState.value }) { vm.quitAkrab(akrab.quotaId) })
        // Leaving removes p2 from the list.
        assertEquals(listOf("p1:general", "p3:general"), loadQuota())

        // After the leave, the first package is the general p1.
        val general = vm.myQuotaData!!.first()
        assertEquals(UIState.ERROR, UIStateOf({ vm.quitAkrabUIState.value }) { vm.quitAkrab(general.quotaId) })
        // A general package's quotaId is refused because the number is not a member of any group.
        assertEquals("Kamu bukan anggota grup ini", vm.quitAkrabErrorResponse?.second)
    }

    @Test
    fun pausingAPackageIsSentAndOnlyPausablePackagesPause() {
        loadQuota()
        // The copy with playStatus false asks to pause p3.
        val pausable = vm.myQuotaData!!.first { it.id == "p3" }.playPause!!.copy(playStatus = false)
        assertEquals(UIState.SUCCESS, UIStateOf({ vm.updatePlayPauseUIState.value }) { vm.updatePlayPause(pausable, "Malam Nonstop") })
        // The view model's data reflects the pause, and the server's p3 has stopped playing.
        assertFalse(vm.updatePlayPauseData!!.playStatus)
        assertFalse(area.packagesOf(number)["p3"]!!.playing)

        // The same request aimed at p1, which is not pausable, is refused.
        val other = pausable.copy(id = "p1")
        assertEquals(UIState.ERROR, UIStateOf({ vm.updatePlayPauseUIState.value }) { vm.updatePlayPause(other, "Internet 10GB") })
        assertEquals("Paket ini tidak dapat dijeda", vm.updatePlayPauseErrorMessage)
    }

    @Test
    fun fromHomeMyPackagesShowTheCityCardAndTheBonusTabListsThePackagesBonuses() {
        // Bonuses map a name to its description; p1 and p3 each get one, giving two rows in the
        // bonus tab.
        area.packagesOf(number)["p1"]!!.bonuses["Bonus YouTube 2GB"] = "Kuota YouTube 2GB selama 30 hari"
        area.packagesOf(number)["p3"]!!.bonuses["Bonus Malam 1GB"] = "Kuota 1GB pukul 00.00-06.00"
        // Placing the number in a city makes the city card appear.
        area.city(number, "Bandung")
        val (screen, page) = openMyPackages()
        val city = page.requireView().findViewById<View>(R.id.informationCv)
        assertTrue(HomeKit.idleUntil { city.visibility == View.VISIBLE })
        val cityText = city.findViewById<TextView>(R.id.textView)
        assertTrue(cityText.text.contains("Bandung"))
        // Its "Pelajari" opens the local quota's terms (the remote config's defaults), closed by its picture.
        (cityText.text as Spanned).getSpans(0, cityText.length(), ClickableSpan::class.java).single().onClick(cityText)
        var faq: View? = null
        // The dialog is a child fragment of the page, so it is looked up in the page's child
        // fragment manager.
        assertTrue(HomeKit.idleUntil { faq = page.childFragmentManager.fragments.filterIsInstance<InformationFaqDialog>().firstOrNull()?.view; faq != null })
        assertTrue(Start.texts(faq!!).toString(), Start.texts(faq!!).containsAll(listOf("Syarat dan Ketentuan Kuota Lokal", "Kuota lokal berlaku di kota tempat nomor kamu berada")))
        val close = faq!!.findViewById<ImageView>(R.id.imgClose)
        // The close picture must be on screen, drawn and described as "Tutup".
        assertTrue(Start.inWindow(close) && close.drawable != null && close.contentDescription == "Tutup")
        close.performClick()
        assertTrue(HomeKit.idleUntil { page.childFragmentManager.fragments.none { it is InformationFaqDialog } })
        // A package's information shows only once its icon is tapped.
        val rows = HomeKit.rows(page.requireView().findViewById(R.id.listPackageRv))
        assertTrue(rows.none { "Tutup" in RewardsKit.shownTexts(it) })

        // The second tab holds the bonus list.
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        var bonuses: RecyclerView? = null
        assertTrue(HomeKit.idleUntil {
            // Measures and lays out the whole window at 1080×1920 on each retry, so the bonus
            // fragment's list gets laid out and its rows created.
            screen.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
            bonuses = screen.supportFragmentManager.fragments.filterIsInstance<MyBonusPackageFragment>().firstOrNull()
                ?.view?.findViewById(R.id.rvPackageDetail)
            // One bonus each from p1 and p3.
            bonuses?.adapter?.itemCount == 2
        })
        // Rows follow the package order: p1's bonus, then p3's.
        assertEquals(listOf("Bonus YouTube 2GB", "Bonus Malam 1GB"),
            HomeKit.rows(bonuses!!).map { it.findViewById<TextView>(R.id.nameTv).text.toString() })
        // The loaded tab shows no error or empty card beside its list.
        val tab = RewardsKit.shownTexts(bonuses!!.parent as View)
        // Neither the retry text nor the upper-cased buy-package label appears; the message prints
        // the tab's texts on failure.
        assertTrue(tab.toString(), "Coba lagi" !in tab && app.getString(R.string.lbl_button_by_package).uppercase() !in tab)
        // A bonus's row opens its information sheet, closed by its picture.
        HomeKit.rows(bonuses!!).first().performClick()
        // The bonus fragment owns the information sheet in its child fragment manager.
        val bonusPage = screen.supportFragmentManager.fragments.filterIsInstance<MyBonusPackageFragment>().first()
        var info: View? = null
        assertTrue(HomeKit.idleUntil { info = bonusPage.childFragmentManager.fragments.filterIsInstance<InformationBonusBottomSheet>().firstOrNull()?.view; info != null })
        assertTrue(Start.texts(info!!).toString(), Start.texts(info!!).containsAll(listOf("Bonus YouTube 2GB", "Kuota YouTube 2GB selama 30 hari")))
        val closeInfo = info!!.findViewById<ImageView>(R.id.btn_close)
        assertTrue(Start.inWindow(closeInfo) && closeInfo.drawable != null && closeInfo.contentDescription == "Tutup")
        closeInfo.performClick()
        assertTrue(HomeKit.idleUntil { bonusPage.childFragmentManager.fragments.none { it is InformationBonusBottomSheet } })
    }

    @Test
    fun aNumberWithNoPackageIsToldSoAndOfferedToBuyOne() {
        // Clearing the server's map leaves the number with no packages.
        area.packagesOf(number).clear()
        val screen = Start.launch(UserEntry.quickMenu("axisnet://check_quota")!!) as FragmentActivity
        var empty: View? = null
        assertTrue(HomeKit.idleUntil {
            empty = screen.supportFragmentManager.fragments.filterIsInstance<MyPackageFragment>().firstOrNull()?.view?.findViewById(R.id.myPackageEmptyCv)
            // isShown requires the card and all its ancestors to be visible.
            empty?.isShown == true
        })
        assertEquals(listOf("Kamu belum punya paket aktif", "Silakan beli paket dulu", "BELI PAKET"), RewardsKit.shownTexts(empty!!))
    }

    @Test
    fun aNumberTheNetworkPlacesNowhereGetsNoCityCard() {
        // setUp never placed the number in a city, so the city request ends in ERROR.
        vm.getMyQuotaInfoCity()
        // The wait's result is not asserted; the assertEquals below reports the actual state.
        HomeKit.idleUntil { vm.myQuotaInfoCityUIState.value == UIState.ERROR }
        assertEquals(UIState.ERROR, vm.myQuotaInfoCityUIState.value)
        // A failed city request leaves no data behind.
        assertEquals(null, vm.myQuotaInfoCityData)
    }

    /** Taps the row of [name], then the leave button on its detail sheet, then "yes". */
    private fun leave(page: MyPackageFragment, name: String) {
        // Clicks the unattached holder whose texts contain the name, which opens that package's
        // detail sheet.
        rows(page).first { HomeKit.texts(it.itemView).contains(name) }.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // The last dialog fragment is the sheet just opened by the row click.
        val sheet = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        // The sheet's negative button starts the leave and opens a confirmation dialog.
        RewardsKit.clickButton(sheet.requireView().findViewById(R.id.negativeBtn))
        ShadowLooper.idleMainLooper()
        // The latest dialog is that confirmation; its positive button sends the leave.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
    }

    @Test
    fun fromHomeAnXlSatuMemberLeavesTheGroupAndALeaveTheGroupNoLongerHoldsIsRefused() {
        // Two group-member packages, each under its own parent number.
        area.addPackage(number, "p4", "XL Satu Keluarga", "xl_satu_member").parentId = "6281100000001"
        area.addPackage(number, "p5", "XL Satu Kantor", "xl_satu_member").parentId = "6281100000002"
        val (_, page) = openMyPackages()
        leave(page, "XL Satu Keluarga")
        // The server removes p4, and the list then reloads without it.
        assertTrue(HomeKit.idleUntil { !area.packagesOf(number).containsKey("p4") })
        assertTrue(HomeKit.idleUntil { rows(page).none { HomeKit.texts(it.itemView).contains("XL Satu Keluarga") } })

        // The group's owner has moved this member elsewhere meanwhile: the leave is refused and the package stays.
        area.packagesOf(number)["p5"]!!.parentId = "6281100000003"
        // The leave is refused with the group message, and p5 stays on the server.
        leave(page, "XL Satu Kantor")
        assertTrue(HomeKit.idleUntil { RewardsKit.shownTexts().contains("Kamu bukan anggota XL Satu ini") })
        assertTrue(area.packagesOf(number).containsKey("p5"))
    }

    @Test
    fun anEndedSessionIsRefusedWith401() {
        // With this value stored, the server answers every request with 401.
        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        // No data arrives, so loadQuota returns an empty list and the state ends in ERROR.
        assertEquals(emptyList<String>(), loadQuota())
        assertEquals(UIState.ERROR, vm.myQuotaUIState.value)
        assertEquals(401 to "Sesi kamu sudah habis", vm.myQuotaErrorResponse)
    }
}
