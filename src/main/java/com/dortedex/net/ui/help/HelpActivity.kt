/*
 * Shows the help screen in Compose and handles its two actions: opening live chat and opening the
 * suggestion screen. For a logged-in user, the chat tap asks ProfileViewModel to load the profile,
 * and a composable observer reacts to that state by opening the chat URL from the profile and
 * saving profile fields to SharedPreferencesHelper. A guest goes straight to a web view with the
 * URL from LiveChatUtils. Analytics events identify the user by device id and a salted hash of the
 * locally normalized msisdn. onPause stores the current time under the Bantuan tag, and
 * trackPageView reports seconds elapsed since prefs.bantuanTime.
 */
package com.dortedex.net.ui.help

import analytics.AnalyticsTracker
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.compose.theme.AxisnetTheme
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.WebView
import com.dortedex.net.databinding.ActivityHelpBinding
import com.dortedex.net.extensions.viewBinding
import com.dortedex.net.features.liveChat.utils.LiveChatUtils
import com.dortedex.net.features.profile.viewmodels.ProfileViewModel
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.contactUs.SuggestionActivity
import com.dortedex.net.ui.help.screen.HelpScreen
import com.google.gson.Gson
import com.moengage.core.internal.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.profile.ProfileModel as ProfileData
import navigation.startDestination
import com.dortedex.net.core.Resource
import decoration.WindowDecorationHelper.applyWindowDecoration
import javax.inject.Inject

class HelpActivity : CoreActivity() {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding: ActivityHelpBinding by viewBinding(
        ActivityHelpBinding::inflate,
    )

    private val viewModel by viewModels<ProfileViewModel> { viewModelFactory }

    override fun render(): Job =
        launch(Dispatchers.Main) {
            // Injection must come first: prefs and viewModelFactory are lateinit, and the lazy
            // viewModels delegate reads viewModelFactory on first access.
            viewComponent.inject(this@HelpActivity)

            binding.composeView.setContent {
                AxisnetTheme {
                    HelpScreen(
                        ::chatMaya,
                        ::onClickSuggestion,
                        ::finish,
                    )
                }
                // SetObserver is called inside setContent because observeAsState needs a
                // composition, and each profile state change recomposes it.
                SetObserver()
            }

            applyWindowDecoration(this@HelpActivity)
            // This runs after injection, so the isInitialized guard in trackPageView passes here.
            trackPageView()
        }

    // Reacts to the profile state that is loaded before opening the live chat.
    @Composable
    private fun SetObserver() {
        val profileStateResource by viewModel.getProfileState.observeAsState()
        when (val state = profileStateResource) {
            is Resource.Loading -> {
                showDialogLoading(true)
            }

            is Resource.Success -> {
                showDialogLoading(false)
                // A success with null data hides the loader and opens nothing.
                state.data?.let { profile ->
                    showDialogLoading(false)
                    // Navigation runs before the save, so its analytics hash uses the msisdn
                    // already stored rather than the one from this profile.
                    navigateToLiveChatIfReady(profile.liveChatUrl)
                    saveProfileToPreferences(profile)
                }
                // Handled once: the view model keeps the state, so a recreated screen would
                // otherwise open the chat again without a tap.
                viewModel.profileState.value = null
            }

            is Resource.Empty -> {
                // An Empty profile result sends the user to login instead of the chat.
                Utils.moveToLogin(this)
            }

            is Resource.Error -> {
                showDialogLoading(false)
                showToast(this, state.throwable.message)
            }

            else -> {
                // This also covers the null state left after a success is reset.
                showDialogLoading(false)
            }
        }
    }

    private fun chatMaya() {
        startChat()
    }

    private fun startChat() {
        // Logged-in users get a profile-specific chat URL through the observer; guests get the
        // generic URL at once.
        if (prefs.isLogin()) {
            viewModel.getUserProfile()
        } else {
            openLiveChat()
        }

        // The tap is tracked in both branches, before any profile result arrives.
        trackBantuanChat()
    }

    private fun openLiveChat() {
        val deviceId = Utils.getDeviceId(this)
        val msisdnOrigin = prefs.msisdn.orEmpty()
        val msisdnLocal = Utils.normalizeToLocal(msisdnOrigin)
        val hashMsisdn = CryptoTool.hashWithSalt(msisdnLocal.orEmpty())
        AnalyticsTracker.trackLoginChat(deviceId, hashMsisdn.orEmpty())
        val intent = Intent(this, WebView::class.java).apply {
            // The chat web view starts with FLAG_ACTIVITY_NEW_TASK.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(Consta.url, LiveChatUtils.getChatUrl())
            putExtra(Consta.toolbarTittle, getString(R.string.bantuan))
        }
        startActivity(intent)
    }

    private fun trackBantuanChat() {
        val deviceId = Utils.getDeviceId(this)
        val msisdnOrigin = prefs.msisdn.orEmpty()
        val msisdnLocal = Utils.normalizeToLocal(msisdnOrigin)
        val hashMsisdn = CryptoTool.hashWithSalt(msisdnLocal.orEmpty())
        AnalyticsTracker.trackBantuanMyAxisChat(deviceId, hashMsisdn.orEmpty())
    }

    private fun navigateToLiveChatIfReady(url: String) {
        val msisdnOrigin = prefs.msisdn.orEmpty()
        val msisdnLocal = Utils.normalizeToLocal(msisdnOrigin)
        val hashMsisdn = CryptoTool.hashWithSalt(msisdnLocal.orEmpty())
        AnalyticsTracker.trackMyAxisChat(hashMsisdn.orEmpty(), Utils.getDeviceId(this))
        // A blank URL, such as "" or "   ", shows the global error toast instead of opening the
        // chat.
        if (url.isBlank()) {
            showToast(this, getString(R.string.error_message_global))
        } else {
            openUrl(url)
        }
    }

    private fun openUrl(url: String) {
        startDestination(compass.openLiveChat(url))
    }

    private fun onClickSuggestion() {
        val intent = Intent(this, SuggestionActivity::class.java)
        // The suggestion screen opens before the analytics event is sent.
        startActivity(intent)
        val deviceId = Utils.getDeviceId(this)
        val msisdnOrigin = prefs.msisdn.orEmpty()
        val msisdnLocal = Utils.normalizeToLocal(msisdnOrigin)
        val hashMsisdn = CryptoTool.hashWithSalt(msisdnLocal.orEmpty())
        AnalyticsTracker.trackBantuanMyAxisKotakSaran(deviceId, hashMsisdn.orEmpty())
    }

    override fun onPause() {
        // onPause can run before render has injected prefs, and touching an unset lateinit would
        // throw.
        if (this::prefs.isInitialized) {
            prefs.putLongByName(
                AxisnetTag.Bantuan.value,
                System.currentTimeMillis(),
            )
        }
        super.onPause()
    }

    private fun saveProfileToPreferences(profile: ProfileData) {
        with(prefs) {
            setExtraEmail(profile.email)
            setExtraUsername(profile.name)
            msisdn = profile.msisdn
            setIsAigoUser(profile.isAigoUser)
            // The whole profile is also stored as JSON, alongside the single fields set above.
            setProfileData(Gson().toJson(profile))
        }
    }

    private fun trackPageView() {
        if (!this::prefs.isInitialized) return
        val exitTime = System.currentTimeMillis()
        // Integer division truncates to whole seconds: 125400 ms elapsed gives 125.
        val elapsedSeconds = (exitTime - prefs.bantuanTime) / 1000
        AnalyticsTracker.trackOnPageView(
            pageView = ConstaPageView.getBantuan(),
            previousPage = ConstaPageView.getMyAxis(),
            pageSource = ConstaPageView.getBantuan(),
            durationPageView = elapsedSeconds.toString(),
            username = CryptoTool.hashWithSalt(
                Utils.normalizeToLocal(prefs.msisdn.orEmpty()),
            )
                .orEmpty(),
            deviceId = Utils.getDeviceId(this),
        )
    }
}
