/*
 * Runs the auto-repurchase screens under Robolectric against a BackendServer started for each
 * test, whose port reaches the app through the backend.port system property. Setup registers two
 * auto-repurchases for the subscriber, logs in and builds the list's view model. Screen tests
 * launch the activity the account menu resolves to and work it through listed, which waits for the
 * RecyclerView and binds its rows, and stopOnScreen, which taps a row's stop button and answers
 * the confirmation dialog. The view-model tests skip the screen and wait through settled until a
 * LiveData leaves Loading. Teardown clears any remote config a test loaded, then stops the server.
 */
package com.dortedex.net.features.autorepurchase.ui.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.UserEntry
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.payment.ui.PackageDetailActivity
import com.dortedex.net.features.myPackageDetail.ui.fragment.MyPackageFragment
import com.dortedex.net.features.myPackageDetail.ui.views.MyQuotaDetailBottomSheet
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.core.Resource
import com.dortedex.net.dagger.modules.ApiModule
import com.dortedex.net.features.autorepurchase.models.AutoRepurchaseStopModel
import com.dortedex.net.features.autorepurchase.repository.AutoRepurchaseRepository
import com.dortedex.net.features.autorepurchase.useCase.NewAutoRepurchaseUseCase
import com.dortedex.net.features.autorepurchase.viewModels.AutoRepurchaseViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import entities.AutoRepurchaseData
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
import org.robolectric.shadows.ShadowLooper
import standin.backend.AccountArea
import standin.backend.BackendServer
import standin.backend.HomeArea

/**
 * J43 auto-repurchase: from the account menu to AutoRepurchaseActivity, stopping one (the last leaves the empty card), the
 * package page's option, and my packages' detail sheet of a package on it; the rules underneath through the list's view
 * model as the screen calls it.
 */
@RunWith(RobolectricTestRunner::class)
class AutoRepurchaseTest {
    /**
     * A getter, so each read returns the Application Robolectric made for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every AccountArea lookup, the seeding and the login key on this number.
     */
    private val number = "081234567890"
    private lateinit var backend: BackendServer
    private lateinit var vm: AutoRepurchaseViewModel

    /**
     * checkActivities(true) makes Robolectric throw when a started intent resolves to no declared
     * activity, so a wrong screen target fails at once.
     */
    @Before
    fun setUp() {
        shadowOf(app).checkActivities(true)
        // With port 0 the server picks its port, and port() reads back the one it got for the
        // property.
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        // Seeded in this order, so the list shows "Internet 10GB" then "Malam Nonstop", and
        // list().first() in the view-model test is s1.
        AccountArea.of(backend).autoRepurchase(number, "s1", "Internet 10GB", "SOC1")
        AccountArea.of(backend).autoRepurchase(number, "s2", "Malam Nonstop", "SOC2")
        Session.logIn(backend, number)
        // Built last, after the port property and the login, by wiring repository, use case and
        // view model by hand.
        vm = AutoRepurchaseViewModel(SharedPreferencesHelper(app), NewAutoRepurchaseUseCase(AutoRepurchaseRepository(ApiModule().provideApi())))
    }

    @After
    fun stopBackend() {
        // Config goes first, so a test that loaded remote config leaves none behind even when the
        // server stop follows.
        RemoteConfigFile.clear()
        backend.stop()
    }

    /** The rows AutoRepurchaseActivity lists, once its list shows. */
    private fun listed(screen: FragmentActivity): List<View> {
        val rv = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The wait's result is asserted, so a list that never appears fails here instead of
        // yielding no rows.
        assertTrue(HomeKit.idleUntil { rv.isShown && rv.adapter != null })
        return HomeKit.rows(rv)
    }

    /**
     * Row names in adapter order, read from each row's nameTv.
     */
    private fun names(screen: FragmentActivity) = listed(screen).map { it.findViewById<TextView>(R.id.nameTv).text.toString() }

    /** Taps "stop" on the row of [name]; the dialog asks it in the window, and [button] ("Oke" confirms) answers. */
    private fun stopOnScreen(screen: FragmentActivity, name: String, button: Int = R.id.autoActivationDialogConfirmButton) {
        // first throws NoSuchElementException when no row carries the name.
        listed(screen).first { it.findViewById<TextView>(R.id.nameTv).text == name }.findViewById<View>(R.id.stopBtn).performClick()
        // The wait is not asserted; the text check below fails instead if no dialog ever gets a
        // view.
        HomeKit.idleUntil { screen.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        // last() takes the most recently added dialog when more than one is present.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        // The dialog's whole window text, in order, with the row's name placed in the message.
        assertEquals(listOf("Berhenti aktivasi otomatis?", "Aktivasi otomatis $name akan dihentikan", "Oke", "Tutup"), Start.texts(dialog.requireDialog().window!!.decorView))
        dialog.requireView().findViewById<View>(button).also { assertTrue(Start.inWindow(it)) }.performClick()
    }

    /** The package page's auto-repurchase option for [serviceId], once it shows: its status text. */
    private fun packagePageOption(serviceId: String): String {
        // The package page gets its package through the "product_detail" extra, a PDDataModel of
        // the service id and type "PACKAGE".
        val page = Start.launch(Intent(app, PackageDetailActivity::class.java).putExtra("product_detail", PDDataModel(serviceId, "PACKAGE")))
        val option = page.findViewById<View>(R.id.autoRepurchaseBonusCv)
        // The option card appears only once the page has loaded it, so its visibility is the
        // signal to read the status.
        assertTrue(HomeKit.idleUntil { option.visibility == View.VISIBLE })
        return option.findViewById<TextView>(R.id.repurchaseStatusTv).text.toString()
    }

    @Test
    fun fromTheAccountMenuAStopTakesThePackageOffTheListAndItsPackagePageShowsItOff() {
        // Catalog entries for s1 and s2, so the package pages opened at the end of this test can
        // load.
        HomeArea.of(backend).addPackage(HomeArea.Pkg("s1", "Internet 10GB", "internet", "Bulanan", "PACKAGE", 50000, 0, 10, 30))
            .addPackage(HomeArea.Pkg("s2", "Malam Nonstop", "internet", "Harian", "PACKAGE", 25000, 0, 5, 7))
        // !! fails the test if the account menu has no target for the "auto_repurchase" key.
        val next = UserEntry.accountMenu("auto_repurchase")!!
        assertEquals(AutoRepurchaseActivity::class.java.name, next.component?.className)
        val screen = Start.launch(next) as FragmentActivity
        assertEquals(listOf("Internet 10GB", "Malam Nonstop"), names(screen))
        // The first four window texts: back label, title, then the first row's name and its stop
        // button.
        assertEquals(listOf("Kembali", "Atur aktivasi otomatis", "Internet 10GB", "Berhenti"), Start.texts(screen.window.decorView).take(4))

        // "Tutup" closes the question and stops nothing.
        stopOnScreen(screen, "Internet 10GB", R.id.autoActivationDialogDismissBinding)
        // Dismissing leaves no dialog and the backend still holds both auto-repurchases.
        assertTrue(HomeKit.idleUntil { screen.supportFragmentManager.fragments.none { it is DialogFragment } })
        assertEquals(2, AccountArea.of(backend).repurchasesOf(number).size)
        stopOnScreen(screen, "Internet 10GB")
        // The success text comes from the app's string resource, shown through RewardsKit.
        assertTrue(HomeKit.idleUntil { RewardsKit.shownTexts().contains(app.getString(R.string.desc_berhasil_berhenti_activation)) })
        // The list rebinds after a confirmed stop, leaving only the package that was not stopped.
        assertTrue(HomeKit.idleUntil { names(screen) == listOf("Malam Nonstop") })

        // The option's on and off texts come from this remote config, loaded only now, before
        // either package page opens.
        RemoteConfigFile.load(mapOf("auto_repurchase" to """{"repurchase_on":"Aktivasi otomatis aktif","repurchase_off":"Aktivasi otomatis mati","repurchase_benefit":"Bonus 1GB"}"""))
        // s1 was stopped above, so its page shows the off text, while s2 is still on.
        assertEquals("Aktivasi otomatis mati", packagePageOption("s1"))
        assertEquals("Aktivasi otomatis aktif", packagePageOption("s2"))
    }

    @Test
    fun aStopOfAPackageTheOperatorAlreadyStoppedIsRefusedOnScreen() {
        val screen = Start.launch(UserEntry.accountMenu("auto_repurchase")!!) as FragmentActivity
        assertEquals(listOf("Internet 10GB", "Malam Nonstop"), names(screen))
        // Removed on the server after the list loaded, so the row still shows and the stop reaches
        // a backend that no longer has it.
        AccountArea.of(backend).repurchasesOf(number).remove("s2")
        stopOnScreen(screen, "Malam Nonstop")
        assertTrue(HomeKit.idleUntil { RewardsKit.shownTexts().contains("Paket tidak ditemukan") })
        // The refused stop touches nothing else: s1 is the only key left.
        assertEquals(listOf("s1"), AccountArea.of(backend).repurchasesOf(number).keys.toList())
    }

    @Test
    fun stoppingTheLastPackageLeavesTheEmptyCardWithItsWordsAndNoRow() {
        // Removed before launch, so the list opens with a single row.
        AccountArea.of(backend).repurchasesOf(number).remove("s2")
        val screen = Start.launch(UserEntry.accountMenu("auto_repurchase")!!) as FragmentActivity
        assertEquals(listOf("Internet 10GB"), names(screen))
        stopOnScreen(screen, "Internet 10GB")
        val empty = screen.findViewById<View>(R.id.emptyCv)
        // Waits for the empty card to show and carry its heading, which arrives after the last row
        // goes.
        assertTrue(HomeKit.idleUntil { empty.isShown && HomeKit.texts(empty).contains("Belum ada paket yang kamu aktifkan otomatis") })
        assertTrue(HomeKit.texts(empty).contains(app.getString(R.string.tidak_ada_paket_terdaftar)))
        // With no rows the list itself is hidden, not just emptied.
        assertFalse(screen.findViewById<View>(R.id.recyclerView).isShown)
    }

    /** The detail sheet a tap on the row of [name] (bound as my packages' list binds it) opens. */
    @Suppress("UNCHECKED_CAST")
    private fun quotaSheet(page: MyPackageFragment, name: String): View {
        // Rows are bound through the adapter, not read from attached children, so every item is
        // reachable whether or not it is laid out.
        val rv = page.requireView().findViewById<RecyclerView>(R.id.listPackageRv)
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        (0 until adapter.itemCount).map { adapter.createViewHolder(rv, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) }.itemView }
            .first { HomeKit.texts(it).contains(name) }.performClick()
        // Idling lets the click's fragment transaction run, so the bottom sheet is added before it
        // is looked up.
        ShadowLooper.idleMainLooper()
        return page.childFragmentManager.fragments.filterIsInstance<MyQuotaDetailBottomSheet>().last().requireView()
    }

    @Test
    fun fromMyPackagesTheSheetOfAPackageOnAutoRepurchaseOpensItsPageAndAnotherOffersNone() {
        // s1 matches a seeded auto-repurchase; p3 has none, so the two sheets differ.
        AccountArea.of(backend).run { addPackage(number, "s1", "Internet 10GB", "general"); addPackage(number, "p3", "Kuota Malam", "general") }
        // The check_quota quick-menu link opens the screen that hosts MyPackageFragment.
        val screen = Start.launch(UserEntry.quickMenu("axisnet://check_quota")!!) as FragmentActivity
        var page: MyPackageFragment? = null
        // The fragment is looked up anew each pass, since it may not exist yet, and the wait ends
        // once its list holds both packages.
        assertTrue(HomeKit.idleUntil {
            page = screen.supportFragmentManager.fragments.filterIsInstance<MyPackageFragment>().firstOrNull()
            page?.view?.findViewById<RecyclerView>(R.id.listPackageRv)?.adapter?.itemCount == 2
        })
        assertTrue(HomeKit.texts(screen.findViewById(R.id.autoRepurchaseBanner)).contains(app.getString(R.string.lbl_atur_aktivasi_otomatis)))

        val other = quotaSheet(page!!, "Kuota Malam")
        // p3 is not on auto-repurchase, so its sheet hides the whole auto-repurchase block.
        assertEquals(View.GONE, other.findViewById<View>(R.id.autorepurchaseLayout).visibility)
        // Closed first, so last() in quotaSheet returns the new sheet.
        other.findViewById<View>(R.id.closeButton).performClick()
        val sheet = quotaSheet(page!!, "Internet 10GB")
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.autorepurchaseLayout).visibility)
        sheet.findViewById<View>(R.id.autorepurchaseButton).performClick()
        // The sheet's button yields a link; openLink follows it, and the intent it starts must be
        // AutoRepurchaseActivity.
        UserEntry.openLink(UserEntry.next()!!)
        assertEquals(AutoRepurchaseActivity::class.java.name, UserEntry.next()?.component?.className)
    }

    private fun <T> settled(state: MutableLiveData<Resource<T>>, call: () -> Unit): Resource<T>? {
        // The call starts the request; the wait then skips both the unset value and
        // Resource.Loading.
        call()
        Session.idleUntil { state.value.let { it != null && it != Resource.Loading } }
        // Returns whatever the state holds after the wait; callers cast it, so an unexpected
        // outcome fails with ClassCastException.
        return state.value
    }

    private fun list(): List<AutoRepurchaseData> =
        (settled(vm.getListAutoRepurchaseState) { vm.getListAutoRepurchase() } as Resource.Success).data

    /** loadStopAutoRepurchaseAPI: the stop request carries the package's service id and SOC code. */
    private fun stop(data: AutoRepurchaseData) =
        settled(vm.stopAutoRepurchaseState) { vm.stopAutoRepurchase(AutoRepurchaseStopModel(data.serviceId, data.soccd)) }

    @Test
    fun aStopThatDoesNotMatchThePackageIsRefused() {
        // The first row is s1, paired below with s2's SOC code.
        val s1 = list().first()
        val refused = stop(AutoRepurchaseData(s1.name, s1.serviceId, "SOC2")) as Resource.Error
        // The backend answers a service id and SOC code that belong to different packages with
        // 400.
        assertEquals(400, refused.errorResponse.code)
        // The refused stop leaves both auto-repurchases listed.
        assertEquals(2, list().size)
    }
}
