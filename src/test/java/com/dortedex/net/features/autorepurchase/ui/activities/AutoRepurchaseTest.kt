package com.dortedex.net.features.autorepurchase.ui.activities

import androidx.lifecycle.MutableLiveData
import com.dortedex.net.Session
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.AccountArea
import standin.backend.BackendServer

/** J43 auto-repurchase: the list AutoRepurchaseActivity shows and stopping one, through its view model as the screen calls it. */
@RunWith(RobolectricTestRunner::class)
class AutoRepurchaseTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer
    private lateinit var vm: AutoRepurchaseViewModel

    @Before
    fun setUp() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        AccountArea.of(backend).autoRepurchase(number, "s1", "Internet 10GB", "SOC1")
        AccountArea.of(backend).autoRepurchase(number, "s2", "Malam Nonstop", "SOC2")
        Session.logIn(backend, number)
        vm = AutoRepurchaseViewModel(SharedPreferencesHelper(app), NewAutoRepurchaseUseCase(AutoRepurchaseRepository(ApiModule().provideApi())))
    }

    @After
    fun stopBackend() = backend.stop()

    private fun <T> settled(state: MutableLiveData<Resource<T>>, call: () -> Unit): Resource<T>? {
        call()
        Session.idleUntil { state.value.let { it != null && it != Resource.Loading } }
        return state.value
    }

    private fun list(): List<AutoRepurchaseData> =
        (settled(vm.getListAutoRepurchaseState) { vm.getListAutoRepurchase() } as Resource.Success).data

    /** loadStopAutoRepurchaseAPI: the stop request carries the package's service id and SOC code. */
    private fun stop(data: AutoRepurchaseData) =
        settled(vm.stopAutoRepurchaseState) { vm.stopAutoRepurchase(AutoRepurchaseStopModel(data.serviceId, data.soccd)) }

    @Test
    fun stoppingAnAutoRepurchaseTakesItOffTheList() {
        val listed = list()
        assertEquals(listOf("s1:SOC1", "s2:SOC2"), listed.map { "${it.serviceId}:${it.soccd}" })
        assertEquals(Resource.Success::class, stop(listed.first())!!::class)
        assertEquals(listOf("Malam Nonstop"), list().map { it.name })
    }

    @Test
    fun aStopThatDoesNotMatchThePackageIsRefused() {
        val s1 = list().first()
        val refused = stop(AutoRepurchaseData(s1.name, s1.serviceId, "SOC2")) as Resource.Error
        assertEquals(400, refused.errorResponse.code)
        assertEquals(2, list().size)
    }
}
