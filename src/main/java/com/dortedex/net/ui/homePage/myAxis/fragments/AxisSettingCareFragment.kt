/*
 * Shows one of two menus in a RecyclerView, picked by an integer page type from the fragment
 * arguments: 0 builds a settings menu and 1 builds a care menu. Each item click starts an activity
 * or navigates, usually inside a Dynatrace action, and logs an event with a screen duration
 * measured from a timestamp that onPause stores. Logout runs as a chain: a confirmation dialog
 * asks the view model to log out, then wipes preferences except a few kept values. Observers on
 * the view model's LiveData then restart at login, show a loading gif, or show a failure dialog.
 * onActivityCreated must run first, because it assigns the dialog, preferences and view model that
 * every later path uses.
 */
package com.dortedex.net.ui.homePage.myAxis.fragments

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.ServerEnv
import com.dortedex.net.features.brandporta.activity.BrandPortaLandingActivity
import com.dortedex.net.features.talnovik.ui.main.TalnovikMainActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.about.AboutActivity
import com.dortedex.net.ui.help.HelpActivity
import com.dortedex.net.ui.highlights.fragments.HighlightsWebview
import com.dortedex.net.ui.homePage.myAxis.model.MyAxisMenuItem
import com.dortedex.net.ui.logout.viewModel.LogoutViewModel
import com.dortedex.net.ui.myProfile.MyProfileActivity
import com.dortedex.net.ui.splashLogin.LoginOTPActivity
import com.dynatrace.android.agent.Dynatrace
import com.moengage.core.Properties

import helpers.AnalyticsKeys
import utils.AppUtils

import appcontext.AppContextProvider

import app.model2.FeatureConfigModel as FeatureConfig

import java.net.HttpURLConnection
import java.util.Locale

import javax.inject.Inject

import pl.droidsonroids.gif.GifImageView

import analytics.AnalyticsTracker
import tracking.ScreenTracker

import adapters.MyAxisAdapter

import com.dortedex.net.MyAxisFragmentDirections

class AxisSettingCareFragment : BaseFragment() {

    /**
     * Defaults to 0, so a fragment opened without arguments shows the settings menu. Any value
     * other than 0 or 1 leaves the list without an adapter.
     */
    private var pageType = 0
    /**
     * Reassigned to a new instance in onActivityCreated, so all later reads use that instance.
     */
    @Inject lateinit var prefs: SharedPreferencesHelper
    /**
     * Also replaced in onActivityCreated before its LiveData is observed. The logout request and
     * the observers therefore share one object.
     */
    @Inject lateinit var logoutViewModel : LogoutViewModel
    /**
     * Single dialog that is reused for every failure message. It is created in onActivityCreated
     * and must exist before the error observer or onStop reads it.
     */
    lateinit var dialog: Dialog
    /**
     * Simple class name appended to every Dynatrace action and event name, so traces from this
     * screen can be told apart.
     */
    private val tag = AxisSettingCareFragment::class.java.simpleName

    private val remoteConfig: RemoteConfig by lazy {
        RemoteConfig
    }

    override fun setContentView(): Int {
        return R.layout.fragment_axis_setting_care
    }

    companion object {}


    override fun initUI() {
    }

    override fun initListener() {
    }

    /**
     * Runs when a logout response arrives; the string value itself is ignored. It clears the login
     * and verified flags and the analytics session. It then starts the login screen as a new task
     * with the back stack cleared, finishes the host activity and records a successful logout.
     */
    private val logoutResponseObserver = Observer<String> {
        prefs.setLogin(false)
        prefs.setVerified(false)
        AnalyticsTracker.clearSession()
        startActivity(Intent(context, LoginOTPActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        })
        requireActivity().finish()
        trackLogoutEvent(true)
    }

    /**
     * Shows the loading gif while the view model reports true and removes it from layout when
     * false.
     */
    private val loadingObserver = Observer<Boolean> {
        requireView().findViewById<GifImageView>(R.id.loading).visibility =
            if (it) View.VISIBLE else View.GONE
    }

    /**
     * Receives an HTTP status code and a message. A 401 forces a logout and returns early, so
     * neither the failure event nor the dialog appears.
     */
    private val errorObserver = Observer<Pair<Int, String>> {
        if (it.first == HttpURLConnection.HTTP_UNAUTHORIZED) {
            AppUtils.forceLogout(requireActivity())
            return@Observer
        }

        trackLogoutEvent(false)
        showFailureDialog(
            requireContext(),
            getString(R.string.oops),
            it.second ?: getString(R.string.failed_logout),
            resources.getResourceEntryName(R.drawable.emoji_sad)
        )
    }

    /**
     * Sends one analytics event whose value is the number of whole seconds since the timestamp
     * stored in onPause.
     */
    private fun trackScreenDuration(
        category: String,
        action: String,
        label: String,
        activity: Activity,
        context: Context
    ) {
        // Integer division truncates. For example, a stored 1,000,000 ms and a current 1,045,500
        // ms give 45500 / 1000 = 45 seconds.
        val duration = ((System.currentTimeMillis() - prefs.getLongByName(AxisnetTag.Other.value)))/1000
        firebaseHelper.logEvent(
            category,
            action,
            label,
            duration.toString(),
            activity,
            context
        )
    }

    /**
     * Records the logout outcome: true from the response observer, false from the error observer.
     * The number attribute's key is upper-cased with the default locale.
     */
    fun trackLogoutEvent(status: Boolean) {
        val param = Properties().apply {
            addAttribute(
                AnalyticsKeys.USER_NUMBER.uppercase(Locale.getDefault()),
                prefs.getMsisdn()
            )
            addAttribute(
                AnalyticsKeys.LOGOUT_STATUS,
                status
            )
        }
        AnalyticsTracker.trackEvent(AnalyticsKeys.EVENT_NAME, param)
    }

    /**
     * Replaces the shared dialog's layout on each call, so only the latest title, message and
     * image are shown. The dialog cannot be cancelled, so it closes only through its button or
     * through onStop.
     */
    private fun showFailureDialog(context: Context, title: String, message: String, imageName: String) {
        dialog.setContentView(R.layout.dialog_global)
        dialog.findViewById<AppCompatTextView>(R.id.titleDialog).text =
            title
        dialog.findViewById<AppCompatTextView>(R.id.descriptionDialog).text =
            message
        AppUtils.loadImage(
            dialog.findViewById<AppCompatImageView>(R.id.imgIconDialog),
            imageName
        )
        dialog.findViewById<AppCompatButton>(R.id.bottomDialog).setOnClickListener { v: View? -> dialog.dismiss() }
        val window = dialog.window
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Reads the talnovik flag from the "feature_config" remote object. A null config, a null flag
     * or any exception during lookup all yield false.
     */
    private fun isActiveTokenization():Boolean {
        return try {
            val config = remoteConfig.getObjectByClass("feature_config", FeatureConfig::class.java)
            config?.talnovik ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Stores the environment key first and then applies it to the app context. The logout flow
     * calls this after wiping preferences, so the key is written back.
     */
    private fun onCheckClearEnv(env:String) {
        prefs.setDevEnv(env)
        AppContextProvider.changeEnv(env)
    }

    /**
     * Opens the wallet screen only while the remote flag is on; otherwise a long "coming soon"
     * toast is shown.
     */
    private fun openAxisEWalletPage() {
        if (isActiveTokenization()) {
            startActivity(Intent(requireContext(),TalnovikMainActivity::class.java))
        }else {
            Toast.makeText(requireContext(),requireContext().getString(R.string.coming_soon),Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The order matters here. The dialog, preferences and view model are created before the
     * observers attach, because the observers use all three. Observers are bound to
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onActivityCreated() {
        dialog = Dialog(requireContext())
        prefs = SharedPreferencesHelper(requireContext())
        logoutViewModel = LogoutViewModel(requireActivity().application)

        logoutViewModel.logoutResponse.observe(viewLifecycleOwner, logoutResponseObserver)
        logoutViewModel.loading.observe(viewLifecycleOwner, loadingObserver)
        logoutViewModel.throwableError.observe(viewLifecycleOwner, errorObserver)

        arguments?.let {
            pageType = it.getInt(Consta.pageTypeKey)
        }

        // The layout manager is set here once, before either menu builder attaches an adapter.
        requireView().findViewById<RecyclerView>(R.id.rvMenu).layoutManager =
            LinearLayoutManager(context)

        when(pageType) {
            0 -> showMyAxisMenu()
            1 -> showAxisCareMenu()
        }
    }

    /**
     * Sets the title and a three-item list: help, about and privacy policy. The click listener is
     * added after the adapter by casting the RecyclerView's adapter back to MyAxisAdapter.
     */
    private fun showAxisCareMenu() {
        requireView().findViewById<AppCompatTextView>(R.id.tvTitle).text = requireActivity().resources.getString(R.string.lbl_axis_care)
        requireView().findViewById<RecyclerView>(R.id.rvMenu).adapter = MyAxisAdapter(requireActivity().resources.getString(R.string.lbl_axis_care),listOf(
            MyAxisMenuItem.HELP, MyAxisMenuItem.ABOUT_AXIS, MyAxisMenuItem.PRIVACY_POLICY), requireActivity())
        (requireView().findViewById<RecyclerView>(R.id.rvMenu).adapter as MyAxisAdapter).setOnMenuItemClickListener(object :
            MyAxisAdapter.OnMenuItemClickListener {
            override fun onItemClick(item: MyAxisMenuItem) {
                when (item) {
                    MyAxisMenuItem.HELP -> {
                        // Each branch opens a Dynatrace action, reports an event, does its work
                        // and then leaves the action. The trace is nullable, so each call is
                        // skipped if no action was returned.
                        val trace = Dynatrace.enterAction("Touch On Bantuan $tag")
                        trace?.reportEvent("Touch On Bantuan $tag event")
                        startActivity(Intent(context, HelpActivity::class.java))

                        // Logs a screen view keyed by the encrypted, encoded phone number. A null
                        // number or a null encryption result becomes an empty string.
                        this@AxisSettingCareFragment.firebaseHelper.logScreenView(
                            requireActivity(),
                            CryptoTool.encrypt(AppUtils.encode(prefs.getMsisdn() ?: "")) ?: ""
                        )
                        trackScreenDuration(
                            ConstaPageView.getCategory(),
                            ConstaPageView.getCategory(),
                            ConstaPageView.getHelpLabel(),
                            requireActivity(),
                            requireContext()
                        )
                        trace?.leaveAction()
                    }
                    MyAxisMenuItem.ABOUT_AXIS -> {
                        val trace = Dynatrace.enterAction("Touch On Tentang Axis $tag")
                        trace?.reportEvent("Touch On Tentang Axis $tag event")
                        startActivity(Intent(context, AboutActivity::class.java))
                        trackScreenDuration(
                            ConstaPageView.getCategory(),
                            ConstaPageView.getCategory(),
                            ConstaPageView.getAboutLabel(),
                            requireActivity(),
                            requireContext()
                        )
                        trace?.leaveAction()
                    }
                    MyAxisMenuItem.PRIVACY_POLICY -> {
                        val trace = Dynatrace.enterAction("Touch On Kebijakan Privacy Policy $tag")
                        trace?.reportEvent("Touch On Kebijakan Privacy Policy $tag event")
                        // The privacy page opens in the shared web view screen, chosen through the
                        // privacy-term extra.
                        startActivity(
                            Intent(activity, HighlightsWebview::class.java).putExtra(
                                AxisnetTag.ExtraFrom.value,
                                AxisnetTag.ExtraTermPrivacy.value
                            )
                        )

                        trackScreenDuration(
                            ConstaPageView.getCategory(),
                            ConstaPageView.getCategory(),
                            ConstaPageView.getPrivacyLabel(),
                            requireActivity(),
                            requireContext()
                        )

                        trace?.leaveAction()
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Builds the settings list from five fixed items plus a tail. An eligible user gets move-to-XL
     * and close, giving 7 items; anyone else gets close alone, giving 6. Eligibility is read once,
     * when the list is built.
     */
    private fun showMyAxisMenu() {
        showLogoutSettingsMenu()
        requireView().findViewById<AppCompatTextView>(R.id.tvTitle).text = requireActivity().resources.getString(R.string.lbl_axis_settings)
        requireView().findViewById<RecyclerView>(R.id.rvMenu).adapter = MyAxisAdapter(requireActivity().resources.getString(R.string.lbl_axis_settings),listOf(
            MyAxisMenuItem.MY_PROFILE,
            MyAxisMenuItem.AXIS_WALLET,
            MyAxisMenuItem.HISTORY,
            MyAxisMenuItem.MY_VOUCHER,
            MyAxisMenuItem.AUTOMATED_ACTIVATION) +
                if (prefs.isEligibleMigrateToXl()) { listOf(MyAxisMenuItem.MOVE_TO_XL, MyAxisMenuItem.CLOSE) } else { listOf(
            MyAxisMenuItem.CLOSE) }, requireActivity())
        (requireView().findViewById<RecyclerView>(R.id.rvMenu).adapter as MyAxisAdapter).setOnMenuItemClickListener(object :
            MyAxisAdapter.OnMenuItemClickListener {
            override fun onItemClick(item: MyAxisMenuItem) {
                when (item) {
                    MyAxisMenuItem.MY_PROFILE -> {
                        // These branches do nothing while the fragment is detached and activity is
                        // null.
                        val application = activity?.application
                        if (application != null) {
                            val trace = Dynatrace.enterAction("Touch On Profil Saya $tag")
                            trace?.reportEvent("Touch On Profil Saya $tag event")
                            startActivity(
                                Intent(
                                    application,
                                    MyProfileActivity::class.java
                                )
                            )
                            trackScreenDuration(
                                ConstaPageView.getAction(),
                                ConstaPageView.getAction(),
                                ConstaPageView.getProfileLabel(),
                                requireActivity(),
                                requireContext()
                            )

                            trace?.leaveAction()
                        }
                    }

                    MyAxisMenuItem.MY_VOUCHER -> {
                        val application = activity?.application
                        if (application != null) {
                            navigate(
                                MyAxisFragmentDirections.actionMyAxisToVoucherkuFragment()
                            )
                            // Unlike the other items, the voucher item logs through logAction
                            // without a Dynatrace trace or a duration event.
                            firebaseHelper.logAction(
                                requireActivity(),
                                CryptoTool.encrypt(AppUtils.encode(prefs.getMsisdn() ?: "")) ?: ""
                            )
                        }
                    }

                    MyAxisMenuItem.HISTORY -> {
                        val application = activity?.application
                        if (application != null) {
                            val trace = Dynatrace.enterAction("Touch On History $tag")
                            trace?.reportEvent("Touch On History $tag event")
                            // Resets the shared history flag in Consta to false before navigating,
                            // so the history screen reads false on this path.
                            Consta.setFromHistory(false)
                            navigate(
                                MyAxisFragmentDirections.actionMyAxisToNewHistoryFragment()
                            )
                            trackScreenDuration(
                                ConstaPageView.getAction(),
                                ConstaPageView.getAction(),
                                ConstaPageView.getHistoryLabel(),
                                requireActivity(),
                                requireContext()
                            )

                            trace?.leaveAction()
                        }
                    }

                    MyAxisMenuItem.AUTOMATED_ACTIVATION -> {
                        val application = activity?.application
                        if (application != null) {
                            val trace = Dynatrace.enterAction("Touch On Atur Aktivasi Otomatis $tag")
                            trace?.reportEvent("Touch On Atur Aktivasi Otomatis $tag event")
                            navigate(
                                MyAxisFragmentDirections.actionActionMyAxisToAutomaticActivationFragment()
                            )
                            trackScreenDuration(
                                ConstaPageView.getAction(),
                                ConstaPageView.getAction(),
                                ConstaPageView.getAutomatedLabel(),
                                requireActivity(),
                                requireContext()
                            )

                            trace?.leaveAction()
                        }
                    }

                    MyAxisMenuItem.MOVE_TO_XL -> {
                        // Eligibility is checked again at click time, because the preference may
                        // have changed since the list was built. Failing the check shows a toast
                        // instead.
                        if (prefs.isEligibleMigrateToXl()) { BrandPortaLandingActivity.start(requireContext(),
                            BrandPortaLandingActivity.Companion.BrandPortaSource.SETTINGS) } else {
                            showToast(requireContext(), getString(R.string.not_eligible_to_migrate_to_xl)
                            )
                        }
                    }

                    MyAxisMenuItem.CLOSE -> {
                        val trace = Dynatrace.enterAction("Touch On Keluar $tag")
                        trace?.reportEvent("Touch On Keluar $tag event")
                        // Closing only opens the confirmation dialog; the logout itself starts
                        // from its positive button.
                        showLogoutConfirmDialog(requireContext())
                        trace?.leaveAction()
                    }
                    MyAxisMenuItem.AXIS_WALLET -> {
                        openAxisEWalletPage()
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Asks for confirmation. On "yes" it starts the logout request and sends analytics, then
     * resets preferences while keeping the saved token, phone number, remember-me choice and
     * environment. "No" only dismisses the dialog.
     */
    fun showLogoutConfirmDialog(context: Context) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.AlertDialogCustom))
        builder.setMessage(getString(R.string.apaandayakinleluar))
            .apply {
                setPositiveButton(getString(R.string.ya)) { dialog, which ->
                    dialog.dismiss()
                    // The request's outcome arrives later through the observers registered in
                    // onActivityCreated, not as a return value.
                    logoutViewModel.requestLogout()

                    firebaseHelper.setUserProperty(
                        requireActivity(),
                        CryptoTool.encrypt(AppUtils.encode(prefs.getMsisdn() ?: "")) ?: ""
                    )

                    // Must run before clearPreferences, because the duration depends on the
                    // timestamp stored in preferences.
                    trackScreenDuration(
                        ConstaPageView.getLogoutCategory(),
                        ConstaPageView.getLogoutAction(), ConstaPageView.getLogoutLabel(),
                        requireActivity(),
                        requireContext()
                    )

                    // Outside debug mode the production key is always used. In debug mode the
                    // stored key is read here, because clearing would erase it.
                    val env = if (AppContextProvider.isDebugMode()) prefs.getDevEnv() else ServerEnv.PRODUCTION.key
                    val token = prefs.getSavedToken()
                    val tel = prefs.getMsisdn()
                    val remember = prefs.isRememberMe()

                    // Wipe preferences but keep the saved token, number and remember-me choice
                    prefs.clearPreferences()

                    prefs.setSavedToken(
                        token ?: ""
                    )
                    prefs.setMsisdn(
                        tel ?: ""
                    )
                    prefs.setRememberMe(
                        remember
                    )

                    // Writes the environment back after the wipe and switches the app context to
                    // it.
                    onCheckClearEnv(env)
                }
                setNegativeButton(getString(R.string.tidak)) { dialog, which -> dialog?.dismiss() }
            }

        builder.create().apply {
            // Called before getButton, because AlertDialog only creates its buttons once it is
            // shown, and getButton would return null before that.
            show()
            getButton(DialogInterface.BUTTON_NEGATIVE).apply {
                setBackgroundColor(Color.TRANSPARENT)
                setTextColor(ContextCompat.getColor(context, R.color.purpleToolbar))
            }
            getButton(DialogInterface.BUTTON_POSITIVE).apply {
                setBackgroundColor(Color.TRANSPARENT)
                setTextColor(ContextCompat.getColor(context, R.color.purpleToolbar))
            }
        }
    }

    override fun onClick(view: View) {}

    /**
     * Stores the pause time that trackScreenDuration later subtracts from the current time to get
     * seconds on screen.
     */
    override fun onPause() {
        super.onPause()
        prefs.putLongByName(
            AxisnetTag.Other.value,
            System.currentTimeMillis()
        )
    }

    override fun onStop() {
        super.onStop()
        // Closes the failure dialog when the fragment stops, so it does not stay attached to a
        // window that is going away.
        if (dialog.isShowing) dialog.dismiss()
    }

    /**
     * Called from showMyAxisMenu, so the settings screen is tracked each time that menu is built.
     */
    private fun showLogoutSettingsMenu() {
        ScreenTracker.trackScreen("SettingScreen")
    }
}
