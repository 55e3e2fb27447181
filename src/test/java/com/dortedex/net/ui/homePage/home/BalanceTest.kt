/*
 * Checks MainViewModel.getBalance against a local back end server that each test starts on a free
 * port; the app learns the port from the backend.port system property. Each test logs in, then
 * load asks for the balance and waits until loadingBalance turns false, so the assertions read
 * settled LiveData. One test expects the raw 1250000 to come back as "1.250.000". The other
 * replaces the stored session value, so the server answers 401 and no balance is set.
 */
package com.dortedex.net.ui.homePage.home

import android.app.Activity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.ui.homePage.HomeKit.idleUntil
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer

/** The balance as MainViewModel loads it for the screens that show it (checkout, BYOP confirmation). */
@RunWith(RobolectricTestRunner::class)
class BalanceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        // Port 0 lets the server pick any free port, and the property must be set before the app's
        // client reads it.
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        backend.subscriber(number).balance = 1250000
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * getBalance needs an Activity, so a bare Robolectric one is built and set up just to pass in.
     */
    private fun load(): MainViewModel {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return MainViewModel(app).also { vm ->
            vm.getBalance(activity)
            // The wait watches the loading flag rather than the result, so both the success path
            // and the error path end it.
            idleUntil { vm.loadingBalance.value == false }
        }
    }

    @Test
    fun balanceIsDecipheredAndShownInRupiahWithDotSeparators() {
        HomeKit.logIn(backend, number)
        val vm = load()
        assertEquals(false, vm.loadError.value)
        assertEquals("1.250.000", vm.balanceResponse.value!!.result.balance)
    }

    @Test
    fun anEndedSessionReports401AndNoBalance() {
        HomeKit.logIn(backend, number)
        // Overwrites the stored session value after login, so the next request carries a session
        // the server no longer accepts.
        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        val vm = load()
        assertEquals(true, vm.loadError.value)
        assertEquals(401, vm.unauthorizedHandler.value)
        assertNull(vm.balanceResponse.value)
        assertTrue(vm.throwablebalance.value is retrofit2.HttpException)
    }
}
