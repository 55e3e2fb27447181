package com.dortedex.net.features.entertainment.ui.control

import com.dortedex.net.config.UIState
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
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
import standin.backend.RewardsArea

/** J63: the entertainment hub's free-quota switch, through EntertainmentViewModel as EntertainmentControlFragment calls it. */
@RunWith(RobolectricTestRunner::class)
class FreeQuotaToggleTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        RewardsArea.of(backend).offerFreeQuota(number, "free-games")
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The hub loads the switch's state, as the fragment does when it opens. */
    private fun open(): EntertainmentViewModel = EntertainmentViewModel(app).apply {
        getFreeQuota()
        assertTrue(RewardsKit.idleUntil { freeQuotaState.value == UIState.SUCCESS })
    }

    /** Flips the switch; answers the refusal's message, or null when it took. */
    private fun switch(vm: EntertainmentViewModel, on: Boolean): String? {
        vm.isFreeQuotaChangeStatus.value = null
        vm.errFreeQuotaChangeStatus.value = null
        vm.setFreeQuota(on)
        assertTrue(RewardsKit.idleUntil { vm.isFreeQuotaChangeStatus.value != null || vm.errFreeQuotaChangeStatus.value != null })
        return vm.errFreeQuotaChangeStatus.value?.get(EntertainmentViewModel.KEY_MSG) as String?
    }

    @Test
    fun switchingFreeQuotaOnAndOff() {
        val vm = open()
        assertEquals(0, vm.freeQuotaData?.status)
        assertEquals(null, switch(vm, true))
        assertTrue(RewardsArea.of(backend).freeQuotaIsOn(number))
        assertEquals(1, open().freeQuotaData?.status)

        assertEquals(null, switch(vm, false))
        assertFalse(RewardsArea.of(backend).freeQuotaIsOn(number))
    }

    @Test
    fun switchingOnTwiceIsRefused() {
        val vm = open()
        switch(vm, true)
        assertEquals("Kuota gratis sudah aktif", switch(vm, true))
    }
}
