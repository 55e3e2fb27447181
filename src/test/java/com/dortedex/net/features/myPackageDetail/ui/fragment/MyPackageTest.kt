package com.dortedex.net.features.myPackageDetail.ui.fragment

import com.dortedex.net.Session
import com.dortedex.net.config.UIState
import com.dortedex.net.dagger.modules.ApiModule
import com.dortedex.net.features.myPackageDetail.services.MyPackageRepository
import com.dortedex.net.features.myPackageDetail.usecases.MyPackageUseCase
import com.dortedex.net.features.myPackageDetail.viewmodels.MyPackageDetailViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.AccountArea
import standin.backend.BackendServer

/**
 * J41 my active packages and J42 stop / pause / leave a package, through the view model MyPackageFragment
 * holds (built as the app's factory builds it), against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MyPackageTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer
    private lateinit var area: AccountArea
    private lateinit var vm: MyPackageDetailViewModel

    @Before
    fun setUp() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        area = AccountArea.of(backend)
        area.addPackage(number, "p1", "Internet 10GB", "general")
        area.addPackage(number, "p2", "Akrab Keluarga", "akrab")
        area.addPackage(number, "p3", "Malam Nonstop", "general").pausable = true
        Session.logIn(backend, number)
        vm = MyPackageDetailViewModel(MyPackageUseCase(MyPackageRepository(ApiModule().provideApi())), SharedPreferencesHelper(app))
    }

    @After
    fun stopBackend() = backend.stop()

    private fun loadQuota(): List<String> {
        vm.getMyQuota()
        Session.idleUntil { vm.myQuotaUIState.value != UIState.LOADING }
        return vm.myQuotaData.orEmpty().map { "${it.id}:${it.packageType}" }
    }

    private fun UIStateOf(state: () -> UIState?, call: () -> Unit): UIState? {
        call()
        Session.idleUntil { state() != UIState.LOADING }
        return state()
    }

    @Test
    fun myPackagesAreListedWithTheirTypeAndPlayPause() {
        assertEquals(listOf("p1:general", "p2:akrab", "p3:general"), loadQuota())
        assertEquals(listOf(null, null, true), vm.myQuotaData!!.map { it.playPause?.playStatus })
        // The row's validity line (MyQuotaAdapter shows expired as it comes).
        assertEquals("Berlaku sampai ${backend.subscriber(number).activeUntil}", vm.myQuotaData!!.first().expired)
    }

    @Test
    fun stoppingAGeneralPackageRemovesItAndOtherKindsAreRefused() {
        assertEquals(UIState.SUCCESS, UIStateOf({ vm.deletePackageUIState.value }) { vm.postStopPackage("p1") })
        assertEquals(listOf("p2:akrab", "p3:general"), loadQuota())

        assertEquals(UIState.ERROR, UIStateOf({ vm.deletePackageUIState.value }) { vm.postStopPackage("p2") })
        assertEquals(400 to "Paket ini tidak dapat dihentikan", vm.deletePackageErrorResponse)
        assertEquals(UIState.ERROR, UIStateOf({ vm.deletePackageUIState.value }) { vm.postStopPackage("p1") })
        assertEquals(404, vm.deletePackageErrorResponse?.first)
    }

    @Test
    fun leavingAnAkrabGroupUsesItsQuotaIdAndOnlyMembersMayLeave() {
        loadQuota()
        val akrab = vm.myQuotaData!!.first { it.packageType == "akrab" }
        assertEquals(UIState.SUCCESS, UIStateOf({ vm.quitAkrabUIState.value }) { vm.quitAkrab(akrab.quotaId) })
        assertEquals(listOf("p1:general", "p3:general"), loadQuota())

        val general = vm.myQuotaData!!.first()
        assertEquals(UIState.ERROR, UIStateOf({ vm.quitAkrabUIState.value }) { vm.quitAkrab(general.quotaId) })
        assertEquals("Kamu bukan anggota grup ini", vm.quitAkrabErrorResponse?.second)
    }

    @Test
    fun pausingAPackageIsSentAndOnlyPausablePackagesPause() {
        loadQuota()
        val pausable = vm.myQuotaData!!.first { it.id == "p3" }.playPause!!.copy(playStatus = false)
        assertEquals(UIState.SUCCESS, UIStateOf({ vm.updatePlayPauseUIState.value }) { vm.updatePlayPause(pausable, "Malam Nonstop") })
        assertFalse(vm.updatePlayPauseData!!.playStatus)
        assertFalse(area.packagesOf(number)["p3"]!!.playing)

        val other = pausable.copy(id = "p1")
        assertEquals(UIState.ERROR, UIStateOf({ vm.updatePlayPauseUIState.value }) { vm.updatePlayPause(other, "Internet 10GB") })
        assertEquals("Paket ini tidak dapat dijeda", vm.updatePlayPauseErrorMessage)
    }

    @Test
    fun anEndedSessionIsRefusedWith401() {
        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        assertEquals(emptyList<String>(), loadQuota())
        assertEquals(UIState.ERROR, vm.myQuotaUIState.value)
        assertEquals(401 to "Sesi kamu sudah habis", vm.myQuotaErrorResponse)
    }
}
