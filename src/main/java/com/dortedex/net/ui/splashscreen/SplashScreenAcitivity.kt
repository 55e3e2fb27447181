/*
 * Splash screen that logs the FCM token, stores any deeplink href from the launch intent, and
 * after a 1.5 second delay asks SplashScreenViewModel whether to load the profile. If the view
 * model declines, boarding opens at once. Otherwise the activity observes the token state and
 * opens boarding on completion or failure, deleting stored ProfileData on failure. The navigated
 * flag makes BoardingActivity start only once, and onDestroy drops the pending delayed load.
 */
package com.dortedex.net.ui.splashscreen

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.widget.Toast
import com.dortedex.net.AxisApplication
import com.dortedex.net.R
import com.dortedex.net.data.ResourceStatus
import com.dortedex.net.utils.Logger
import com.dortedex.net.utils.Tracker
import com.dortedex.net.models.profile.ProfileData
import com.dortedex.net.models.profile.UpdateInfo
import com.dortedex.net.ui.boarding.BoardingActivity
import com.dortedex.net.utility.DeeplinkHandler
import com.dortedex.net.viewmodel.SplashScreenViewModel
import com.google.firebase.iid.FirebaseInstanceId
import com.vicpin.krealmextensions.transaction

class SplashScreenAcitivity : AppCompatActivity() {
    lateinit var viewModel: SplashScreenViewModel
    private var navigated = false
    /**
     * Started when the activity object is created, so the trace spans the delay and the profile
     * load up to one of the logTrace calls.
     */
    val splashTrace = Tracker.startTrace("SPLASH SCREEN")
    private val splashHandler = Handler()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splashscreen)

        runOnUiThread {
            val fcmToken = FirebaseInstanceId.getInstance()
            Logger.log("SPLASH SCREEN", "fcm token -> ${fcmToken.token}")
        }

        handleDeeplink()

        splashHandler.postDelayed({
            loadProfile()
        }, 1500)
    }

    override fun onResume() {
        super.onResume()
        Tracker.trackScreen(this, "SPLASH SCREEN")
    }

    override fun onDestroy() {
        // Removes the pending loadProfile post so it cannot run after the activity is destroyed.
        splashHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun handleDeeplink() {
        DeeplinkHandler(this).handleSchemeIntent(intent)
        // Overwrites the application-wide token with the "href" extra, which is null when the
        // intent has none, replacing any earlier value.
        AxisApplication.getInstance().token = intent.getStringExtra("href")

        val href = AxisApplication.getInstance().token
        if (href != null) {
            Logger.log("initDeeplink", "splash href -> $href")
        }

    }

    fun loadProfile() {
        viewModel = ViewModelProviders.of(this).get(SplashScreenViewModel::class.java)

        // When checkAndNavigate returns false, no observer is registered and boarding opens
        // immediately.
        if (!viewModel.checkAndNavigate()) {
            openBoarding()
            return
        }

        // Observers are removed only after COMPLETED or FAILED. NEED_UPDATE shows a toast and
        // keeps observing, so a later status can still navigate.
        viewModel.getTokenState().observe(this, Observer { t ->
            if (t != null) {
                when (t.status) {
                    ResourceStatus.COMPLETED -> {
                        Tracker.logTrace(splashTrace, "SPLASH SCREEN", "SUCCESS GET PROFILE", t.data)
                        openBoarding()
                        viewModel.getTokenState().removeObservers(this)
                    }

                    ResourceStatus.NEED_UPDATE -> {
                        t.updateInfo?.apply {
                            showNeedUpdateToast(this)
                        }
                    }

                    ResourceStatus.FAILED -> {
                        Tracker.logTrace(splashTrace, "SPLASH SCREEN", "FAIL GET PROFILE", t.data)
                        // Deletes all ProfileData records inside a Realm transaction before moving
                        // on to boarding.
                        transaction { it.delete(ProfileData::class.java) }
                        openBoardingOnFailure()
                        viewModel.getTokenState().removeObservers(this)
                    }

                    else -> {}
                }
            }
        })
    }

    private fun openBoarding() {
        // Shared guard with openBoardingOnFailure: once set, any later call from either path
        // returns without starting another BoardingActivity.
        if (navigated) return
        navigated = true

        BoardingActivity.start(this)
    }

    private fun openBoardingOnFailure() {
        if (navigated) return
        navigated = true

        BoardingActivity.start(this)
    }

    private fun showNeedUpdateToast(updateInfo: UpdateInfo) {
        Toast.makeText(this, "Need Update..", Toast.LENGTH_LONG).show()
    }

    companion object
}
