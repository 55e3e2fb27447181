package com.dortedex.net.features.payment

import com.dortedex.net.Session
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

/** The payment tests' user: logged in with an OTP through the app's AuthApiService, the session stored as the app stores it. */
object LoggedIn {
    fun login(backend: BackendServer, number: String): String = Session.logIn(backend, number)

    /** Runs the main looper until [done] holds: the app's calls reach the back end on other threads. */
    fun idleUntil(done: () -> Boolean): Boolean {
        repeat(100) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); if (done()) return true; Thread.sleep(50) }
        return false
    }
}
