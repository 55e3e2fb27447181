/*
 * Robolectric tests of locking and unlocking services, through LockUnlockViewModel against a local
 * BackendServer, plus one run through LockUnlockActivity. load calls userLockStatus, waits until
 * the state is no longer Loading and stores the mapped list and raw data on the view model. save
 * calls changeLockStatus and returns its final Resource. Results are checked against the flags
 * AccountArea.locksOf reports for the number; each test ends by stopping the server and clearing
 * RemoteConfigFile.
 */
package com.dortedex.net.features.lockUnlock.ui

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.core.Resource
import com.dortedex.net.features.lockUnlock.utils.LockTypeEnum
import com.dortedex.net.features.lockUnlock.utils.LockUnlockMapper
import com.dortedex.net.features.lockUnlock.viewModels.LockUnlockViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import lockstatus.LockStatusData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.AccountArea
import standin.backend.BackendServer

/** J73 lock / unlock services on my number, through the view model LockUnlockActivity holds, the way the screen drives it. */
@RunWith(RobolectricTestRunner::class)
class LockUnlockTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer
    private lateinit var vm: LockUnlockViewModel

    @Before
    fun setUp() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        Session.logIn(backend, number)
        // The view model is built after login so its requests go out with the session.
        vm = LockUnlockViewModel(app)
    }

    @After
    fun stopBackend() { backend.stop(); RemoteConfigFile.clear() }

    /** userLockStatus, then what showSuccessView keeps of the answer. */
    private fun load(): LockStatusData {
        vm.userLockStatus()
        // Waits until the state is set and is not Loading, so both success and error end the wait.
        Session.idleUntil { vm.lockStatusState.value.let { it != null && it != Resource.Loading } }
        // The cast fails the test if loading ended in an error.
        val data = (vm.lockStatusState.value as Resource.Success).data
        // These are assigned as the screen does on success, so later updateLockStatus and
        // changeLockStatus calls start from the loaded status.
        vm.currentLockStatusList = LockUnlockMapper.mapStatusModelToList(data)
        vm.lockStatusData = data
        return data
    }

    private fun save(): Resource<String>? {
        vm.changeLockStatus()
        Session.idleUntil { vm.changeLockStatusState.value.let { it != null && it != Resource.Loading } }
        return vm.changeLockStatusState.value
    }

    @Test
    fun lockingDataAndMobileBankingIsSavedAndShownOnTheNextVisit() {
        // Before any change getFilteredFlags lists nothing, so no service starts locked.
        assertEquals(emptyList<Any>(), LockUnlockMapper.getFilteredFlags(LockUnlockMapper.mapStatusModelToList(load())))
        // A value of 0 locks. The backend then shows dataFlag and mBanking at 0 while voiceFlag
        // stays 1.
        vm.updateLockStatus(LockTypeEnum.DATA, 0)
        vm.updateLockStatus(LockTypeEnum.MOBILE_BANKING, 0)
        assertEquals(Resource.Success::class, save()!!::class)

        val flags = AccountArea.of(backend).locksOf(number)
        assertEquals(0, flags["dataFlag"]); assertEquals(0, flags["mBanking"]); assertEquals(1, flags["voiceFlag"])
        val shown = LockUnlockMapper.getFilteredFlags(LockUnlockMapper.mapStatusModelToList(load())).map { it.first }
        // getFilteredFlags lists the services now at 0, in this order.
        assertEquals(listOf(LockTypeEnum.DATA, LockTypeEnum.MOBILE_BANKING), shown)
    }

    @Test
    fun unlockingKeepsTheFlagsTheScreenDoesNotShow() {
        // SMS and MMS are locked directly in the backend before the screen loads.
        AccountArea.of(backend).locksOf(number).putAll(mapOf("smsFlag" to 0, "mmsFlag" to 0))
        load()
        vm.updateLockStatus(LockTypeEnum.SMS, 1)
        save()
        val flags = AccountArea.of(backend).locksOf(number)
        // SMS goes back to 1, while MMS, which this change did not touch, stays 0 after the save.
        assertEquals(1, flags["smsFlag"])
        assertEquals(0, flags["mmsFlag"])
    }

    @Test
    fun aChangeWithinTheConfiguredWaitAfterTheLastOneIsRefused() {
        // A 300-second wait is configured for lock_unlock changes.
        RemoteConfigFile.load(mapOf("cache_config_in_seconds" to """{"lock_unlock":300}"""))
        // The last change was 60 seconds ago, inside the 300-second window.
        SharedPreferencesHelper(app).changeLockUnlockTime = System.currentTimeMillis() - 60_000
        val screen = Start.launch(Intent(app, LockUnlockActivity::class.java))
        val data = screen.findViewById<View>(R.id.dataCv).findViewById<CompoundButton>(R.id.switchStatus)
        Session.idleUntil { screen.findViewById<View>(R.id.lockContentCv).isShown }
        assertTrue(Start.texts(screen.window.decorView).containsAll(listOf("Telepon", "SMS", "Data", "Layanan pembayaran lainnya", "Mobile Banking", "SIMPAN")))
        data.isChecked = true
        val save = screen.findViewById<View>(R.id.saveButtonCv)
        (save.findViewById<View>(R.id.button) ?: save).performClick()
        Session.idleUntil { AccountArea.of(backend).locksOf(number)["dataFlag"] == 0 }
        // The wait gives a save time to reach the backend; dataFlag still being 1 shows the change
        // was refused.
        assertEquals(1, AccountArea.of(backend).locksOf(number)["dataFlag"])
    }

    @Test
    fun anEndedSessionIsRefusedWith401() {
        // Replaces the stored session value so the request is made with an ended session.
        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        vm.userLockStatus()
        Session.idleUntil { vm.lockStatusState.value.let { it != null && it != Resource.Loading } }
        val refused = vm.lockStatusState.value as Resource.Error
        // The error keeps the HTTP code and the message the backend sent.
        assertEquals(401, refused.errorResponse.code)
        assertEquals("Sesi kamu sudah habis", refused.message)
    }
}
