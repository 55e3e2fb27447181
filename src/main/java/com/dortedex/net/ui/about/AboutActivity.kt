/*
 * Shows an about screen built with Compose. render() runs on the main dispatcher: it injects
 * dependencies, makes the status bar transparent with edge-to-edge layout, reports a page view,
 * passes a remote config string to the view model, and then draws the screen from the view model's
 * live data. onPause writes the current time to preferences under an About tag.
 */
package com.dortedex.net.ui.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.view.WindowCompat
import com.dortedex.net.R
import com.dortedex.net.compose.theme.AxisnetTheme
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.databinding.ActivityAboutApplicationBinding
import com.dortedex.net.extensions.viewBinding
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.about.screen.renderAboutScreen
import com.moengage.core.internal.utils.CoreUtils
import analytics.AnalyticsTracker
import decoration.WindowDecorationHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import viewmodel.AboutViewModel

class AboutActivity : CoreActivity() {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    private val remoteConfig by lazy { RemoteConfig }

    private val binding by viewBinding(ActivityAboutApplicationBinding::inflate)
    private val viewModel by viewModels<AboutViewModel>()

    override fun render(): Job = launch(Dispatchers.Main) {
        // Injection must come first, because trackPageView reads the lateinit prefs and would
        // throw if they were not yet set.
        viewComponent.inject(this@AboutActivity)
        setupScreen()
        loadAboutConfig()
        binding.composeView.setContent {
            AxisnetTheme {
                val about by viewModel.aboutData().observeAsState()
                // Nothing is drawn until the live data holds a value.
                about?.let {
                    renderAboutScreen(
                        data = it,
                        backAction = ::finish,
                        socmedClick = ::onClickToMediaSocial,
                    )
                }
            }
        }
    }

    private fun transparentStatusBar() {
        WindowDecorationHelper.setTransparentStatusBar(this)
        // Passing false lets content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    private fun onClickToMediaSocial(url: String) {
        // Opens the link with ACTION_VIEW. If no installed app can handle it, a toast is shown
        // instead of crashing.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            CoreUtils.showToast(this, getString(R.string.action_url_not_found))
        }
    }

    private fun trackPageView() {
        // Turns elapsed milliseconds into whole seconds with Long division, so 90500 ms becomes
        // 90.
        val time = (System.currentTimeMillis() - prefs.aboutTime) / 1000
        val saveHit = ConstaPageView.getTentangAxis()
        val backHit = ConstaPageView.getMyAxis()
        val referCode = ConstaPageView.getTentangAxis()
        val timeSpan = "$time"
        val MSISDN =
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn ?: ""))
        val imeiUnencrypt = Utils.getDeviceId(this)

        AnalyticsTracker.trackOnPageView(
            pageView = saveHit,
            previousPage = backHit,
            pageSource = referCode,
            durationPageView = timeSpan,
            username = MSISDN ?: "",
            deviceId = imeiUnencrypt,
        )
    }

    private fun setupScreen() {
        transparentStatusBar()
        trackPageView()
    }

    private fun loadAboutConfig() {
        // Reads the "about_config" remote config string, and the view model turns it into the
        // screen data.
        viewModel.setAboutConfig(remoteConfig.getString("about_config"))
    }

    override fun onPause() {
        super.onPause()
        // Records the time the screen was left.
        prefs.putLongByName(AxisnetTag.About.value, System.currentTimeMillis())
    }
}
