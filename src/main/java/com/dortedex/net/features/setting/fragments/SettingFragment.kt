/*
 * Runs the settings screen: a profile card, a menu list built from a remote-config JSON string,
 * two selfie-registration buttons and a logout button, with each menu tap routed to a screen, URL
 * or dialog. onActivityCreated sends the config JSON to SettingViewModel; its listSettingMenus
 * stream feeds setSuccessData, which drops rows the user may not use and rebuilds the RecyclerView
 * adapter. Logout runs from the confirmation dialog to LogoutViewModel.getLogoutUser, and
 * logoutState then drives the success or failure handler. Both handlers wipe preferences but keep
 * the user UID and the environment key. All UI helpers go through the nullable binding, so they do
 * nothing outside the view's lifetime.
 */
package com.dortedex.net.features.setting.fragments

import app.profile.ProfileModel as ProfileData
import navigation.CompassNavigator
import analytics.AnalyticsTracker
import tracking.MedalliaTracker
import tracking.ScreenTracker
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.ServerEnv
import com.dortedex.net.customViews.ImageGeneralBottomSheet
import com.dortedex.net.features.autorepurchase.ui.activities.AutoRepurchaseActivity
import com.dortedex.net.features.brandporta.activity.BrandPortaLandingActivity
import com.dortedex.net.features.lockUnlock.ui.LockUnlockActivity
import com.dortedex.net.features.login.ui.activities.LoginAuthActivity
import com.dortedex.net.features.registrations.front_camera.FrontCameraActivity
import com.dortedex.net.features.registrations.helpers.config.RegistrationHelper
import com.dortedex.net.features.setting.adapter.SettingMenuAdapter
import com.dortedex.net.features.setting.enums.SettingEnum
import com.dortedex.net.features.setting.models.WebviewModel
import com.dortedex.net.features.setting.views.WebViewActivity
import com.dortedex.net.features.talnovik.ui.main.TalnovikMainActivity
import com.dortedex.net.features.voucher.ui.main.activities.VoucherActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.about.AboutActivity
import com.dortedex.net.ui.help.HelpActivity
import com.dortedex.net.ui.logout.viewModel.LogoutViewModel
import com.dortedex.net.ui.myProfile.MyProfileActivity
import com.dynatrace.android.agent.Dynatrace
import com.dortedex.net.features.setting.models.SettingMenuItem
import app.analytics.EventTracker as AxisTracker
import com.dortedex.net.features.setting.viewmodels.SettingViewModel
import app.util2.openUrlFromFragment as openUrl
import com.dortedex.net.databinding.SettingBinding
import appcontext.AppContextProvider
import com.dortedex.net.core.Resource
import app.model2.FeatureConfigModel as FeatureConfig
import java.net.HttpURLConnection
import javax.inject.Inject

class SettingFragment : BaseFragment() {

    /**
     * Filled in onAttach through viewComponent, so it must not be read before the fragment is
     * attached.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    /**
     * Shared source for both the menu JSON (axis_setting_config) and the feature_config object
     * that gates the e-wallet entry.
     */
    private val remoteConfig by lazy { RemoteConfig }
    private val logoutViewModel: LogoutViewModel by viewModels()
    private val settingViewModel: SettingViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView. Callers use binding?. so late
     * callbacks after the view is destroyed do nothing.
     */
    private var binding: SettingBinding? = null
    /**
     * Replaced with a new sheet each time showSelfieInformationBS runs.
     */
    private var generalBottomSheet: ImageGeneralBottomSheet? = null
    /**
     * Callback the single launcher forwards to. openProfilePage sets it just before launching.
     * While it is null, returned results are dropped.
     */
    private var onResult: ((ActivityResult) -> Unit)? = null
    /**
     * Registered in a property initializer because AndroidX requires result launchers to be
     * registered while the fragment is being created, not later in a click handler.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onResult?.invoke(it)
        }

    companion object {
        fun newInstance(): SettingFragment {
            return SettingFragment()
        }

        private const val QUERY_HTTP = "http"
    }

    override fun setContentView(): Int {
        return R.layout.activity_setting
    }

    override fun initUI() {}

    /**
     * The menu request starts in setupUI before setupObserver attaches the observer, so the list
     * must reach the observer when it attaches or afterwards.
     */
    override fun onActivityCreated() {
        setupUI()
        setupObserver()
        setupTracker()
    }

    override fun initListener() {}

    private fun setupUI() {
        populateProfile()
        populateSettingMenu()
        populateRegisterAction()
    }

    private fun setupObserver() {
        // Loading shows the progress dialog and the success and error handlers hide it. Empty goes
        // straight to login without clearing stored data. Any other state only hides the dialog.
        logoutViewModel.logoutState.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    showDialogLoading(true)
                }
                is Resource.Success -> {
                    handleSuccessLogout()
                }
                is Resource.Empty -> {
                    Utils.moveToLogin(requireActivity())
                }
                is Resource.Error -> {
                    handleFailedLogout(it)
                }
                else -> {
                    showDialogLoading(false)
                }
            }
        }

        settingViewModel.listSettingMenus.observe(viewLifecycleOwner) {
            // A null emission is treated as an empty list, which leaves the menu RecyclerView with
            // no rows.
            setSuccessData(it ?: emptyList())
        }
    }

    private fun setupTracker(){
        ScreenTracker.trackScreen("SettingScreen")
    }

    /**
     * Tracking runs before clearData because trackLogout reads msisdn and subsId from prefs, and
     * those reads must happen before clearPreferences runs.
     */
    private fun handleSuccessLogout() {
        showDialogLoading(false)
        trackLogout(true)
        clearData()
        // These flags are written after clearData so the wipe does not undo them.
        prefs.setFirstInstalled(false)
        prefs.setLogin(false)
        openLoginPage()
    }

    /**
     * A failed logout still clears local data. HTTP 401 sends the user to login, while other codes
     * show an error dialog with the server message, or the global error text when that message is
     * blank.
     */
    private fun handleFailedLogout(error: Resource.Error<*>) {
        showDialogLoading(false)
        trackLogout(false)
        clearData()
        if (error.errorResponse.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Utils.moveToLogin(requireActivity())
        } else {
            Utils.showErrorDialog(
                requireContext(),
                getString(R.string.ada_gangguan_lbl),
                error.errorResponse.message.ifBlank {
                    getString(R.string.error_message_global)
                },
                resources.getResourceEntryName(R.drawable.graphic_warning)
            )
        }
    }

    private fun handleRedirectionMenu(menu: SettingMenuItem) {
        // Keys not listed here are ignored, so a remote-config menu with an unknown key does
        // nothing on click (keamanan, cloud_storage, sim_replacement and snk have no screen here).
        when (menu.menuKey) {
            SettingEnum.HISTORY.menuKey -> openHistoryPage()
            SettingEnum.AUTO_REPURCHASE.menuKey -> openAutoRepurchasePage()
            SettingEnum.VOUCHER.menuKey -> openVoucherPage()
            SettingEnum.LOCK_UNLOCK.menuKey -> openLockUnlockPage()
            SettingEnum.TOKENIZATION.menuKey -> openAxisEWalletPage()
            // Both SIM card rows open whatever URL the remote-config item carries.
            SettingEnum.SIM_CARD_SERVICE.menuKey -> openUrl(menu.url)
            SettingEnum.SIM_CARD_REACTIVATION.menuKey -> openUrl(menu.url)
            SettingEnum.BRAND_PORTA.menuKey -> openBrandPortaPage()
            // The care rows open what CareFragment opens for them; logout asks as the logout button does.
            SettingEnum.HELP.menuKey -> startActivity(Intent(requireContext(), HelpActivity::class.java))
            SettingEnum.FAQ.menuKey -> startActivity(
                Intent(requireContext(), WebViewActivity::class.java).putExtra("faq", WebviewModel(url = menu.url, toolbar = getString(R.string.title_faq)))
            )
            SettingEnum.ABOUT.menuKey -> startActivity(Intent(requireContext(), AboutActivity::class.java))
            SettingEnum.PRIVACY_POLICY.menuKey -> openUrl(menu.url)
            SettingEnum.LOGOUT.menuKey -> showLogoutDialog(requireContext())
        }
    }

    private fun openHistoryPage() {
        // The Dynatrace action wraps the navigation and the page-view tracking, and is closed at
        // the end. The ?. calls allow enterAction to return null.
        val action = Dynatrace.enterAction("Touch On History ${this.javaClass.simpleName}")
        action?.reportEvent("Touch On History ${this.javaClass.simpleName} event")

        // If compass is null or gives no destination, nothing opens, but the page view below is
        // still tracked.
        compass?.openHistory()?.let { dest ->
            CompassNavigator.navigate(requireActivity(), dest)
        }
        trackPageNavigation(ConstaPageView.getHistory())

        action?.leaveAction()
    }

    private fun openAutoRepurchasePage() {
        val action = Dynatrace.enterAction("Touch On Atur Aktivasi Otomatis ${this.javaClass.simpleName}")
        action?.reportEvent("Touch On Atur Aktivasi Otomatis ${this.javaClass.simpleName} event")

        startActivity(
            Intent(requireContext(), AutoRepurchaseActivity::class.java)
        )
        trackPageNavigation(ConstaPageView.getAutoRepurchase())

        action?.leaveAction()
    }

    private fun openVoucherPage() {
        // The msisdn is normalised to local format and then hashed with salt. A missing number
        // becomes an empty string before hashing.
        val hashedMsisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty()))
        AxisTracker.trackAxisSettingVoucher(
            hashedMsisdn.orEmpty(),
            Utils.getDeviceId(requireActivity())
        )
        startActivity(
            Intent(requireContext(), VoucherActivity::class.java)
        )
    }

    private fun openAxisEWalletPage() {
        // Gated by the talnovik flag in remote config. When the flag is off or unreadable, the
        // user gets a coming-soon toast instead.
        if (isActiveTokenization()) {
            startActivity(
                Intent(requireContext(), TalnovikMainActivity::class.java)
            )
        } else {
            showToast(
                requireContext(),
                requireContext().getString(R.string.coming_soon)
            )
        }
    }

    private fun openLockUnlockPage() {
        startActivity(
            Intent(requireContext(), LockUnlockActivity::class.java)
        )
    }

    private fun openBrandPortaPage() {
        // Uses the same eligibility check that setSuccessData uses to hide this row.
        if (isNotEligibleBrandPorta()) {
            showToast(requireContext(),getString(R.string.not_eligible_to_migrate_to_xl))
        }else {
            BrandPortaLandingActivity.start(requireContext(),BrandPortaLandingActivity.Companion.BrandPortaSource.SETTINGS)
        }
    }

    private fun openLoginPage() {
        // The action is entered and left at once, so it marks the tap as an event rather than
        // timing the navigation.
        val action = Dynatrace.enterAction("Touch On Keluar ${this.javaClass.simpleName}")
        action?.reportEvent("Touch On Keluar ${this.javaClass.simpleName} event")
        action?.leaveAction()

        // NEW_TASK together with CLEAR_TASK starts login in a fresh task, so Back cannot return to
        // the logged-in screens. The host activity is also finished.
        val intent = Intent(context, LoginAuthActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * For example, if the config yields history, brand_porta and logout for an ineligible user,
     * only history and logout reach the adapter.
     */
    private fun setSuccessData(data: List<SettingMenuItem>) {
        val filteredData = if (isNotEligibleBrandPorta()) {
            data.filterNot { menu -> menu.menuKey == SettingEnum.BRAND_PORTA.menuKey }
        } else {
            data
        }
        setMenusUI(filteredData)
    }

    /**
     * A missing feature_config object, a missing talnovik value or any exception while reading
     * them all give false.
     */
    private fun isActiveTokenization(): Boolean {
        return try {
            remoteConfig.getObjectByClass(
                "feature_config",
                FeatureConfig::class.java
            )?.talnovik ?: false
        } catch (e: Exception) {
            false
        }
    }

    private fun isNotEligibleBrandPorta() = !prefs.isEligibleMigrateToXl()

    private fun clearData() {
        // Captured before the wipe: mock builds keep the developer-selected environment, and every
        // other build resets to the production key.
        val env =
            if (AppContextProvider.isMock()) prefs.devEnv
            else ServerEnv.PRODUCTION.key
        // The UID is read before clearPreferences and written back afterwards, so it survives
        // logout.
        val userUid = prefs.userUid ?: ""
        prefs.clearPreferences()
        prefs.userUid = userUid
        onCheckClearEnv(env)
    }

    /**
     * Stores the key and switches AppContextProvider to it, keeping prefs and the live environment
     * the same.
     */
    private fun onCheckClearEnv(key: String) {
        prefs.devEnv = key
        AppContextProvider.changeEnv(key)
    }

    private fun populateProfile() {
        val profile = getProfileData()
        // The profile's msisdn wins, and the number stored in prefs is the fallback. The avatar
        // falls back to an empty URL and the name to prefs.extraUsername.
        val msisdn = profile?.msisdn ?: prefs.msisdn.orEmpty()
        binding?.vProfile?.apply {
            setPhotoProfile(profile?.avatarUrl ?: "")
            setUsername(profile?.name ?: prefs.extraUsername)
            setPhoneNumber(Utils.normalizeToLocal(msisdn).orEmpty())
            setOnUpdateProfile {
                openProfilePage()
            }

            // Masking is applied after the profile values are set on the views.
            maskingPiiData(getMaskableViews())
        }
    }

    private fun populateRegisterAction() {
        binding?.vRegistrationAction?.apply {
            setFirstButtonAction {
                showSelfieInformationBS()
            }
            setSecondButtonAction {
                // Checks for a front camera before opening the selfie camera. Without one, an
                // error popup is shown instead.
                if (RegistrationHelper.hasFrontCamera()) {
                    takeASelfie()
                } else {
                    showErrorMessage()
                }
            }
        }
    }

    private fun populateSettingMenu() {
        // The raw JSON string is passed on unparsed, and SettingViewModel turns it into
        // SettingMenuItem rows.
        val json = remoteConfig.getString("axis_setting_config")
        settingViewModel.getSettingMenus(json)
        setLogoutMenu()
    }

    private fun setLogoutMenu() {
        binding?.vLogout?.apply {
            setOnClickListener {
                showLogoutDialog(requireContext())
            }
        }
    }

    private fun setMenusUI(data: List<SettingMenuItem>) {
        binding?.rvViews?.apply {
            // Each emission builds a new layout manager and adapter instead of updating the
            // existing adapter.
            layoutManager = LinearLayoutManager(requireContext())
            adapter =
                SettingMenuAdapter(requireContext(), data) {
                    onMenuClick(it)
                }
        }
    }

    private fun onMenuClick(menu: SettingMenuItem) {
        trackMenuClick(menu.menuKey)
        handleRedirectionMenu(menu)
    }

    private fun trackMenuClick(menuKey: String) {
        AxisTracker.trackSettingMenuClick(menuKey)
    }

    /**
     * Also reached from the LOGOUT menu row, so both entry points share the same confirmation.
     */
    private fun showLogoutDialog(context: Context) {
        val wrapper = ContextThemeWrapper(context, R.style.dialog)
        val builder = AlertDialog.Builder(wrapper)
        builder.apply {
            setMessage(getString(R.string.consta_are_you_sure_to_out))
            setPositiveButton(getString(R.string.axis_yes)) { dialog, _ ->
                dialog.dismiss()
                // Only starts the request. What happens next is decided by the logoutState
                // observer.
                handleLogout()
            }
            setNegativeButton(getString(R.string.axis_no)) { dialog, _ ->
                dialog?.dismiss()
            }
        }

        val alert = builder.create()
        alert.show()

        // The buttons are styled after show() because AlertDialog creates its buttons only when
        // the dialog is shown.
        val negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton.apply {
            setBackgroundColor(Color.TRANSPARENT)
            setTextColor(ContextCompat.getColor(context, R.color.axisGeneralSystemColorBlack))
        }

        val positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton?.apply {
            setBackgroundColor(Color.TRANSPARENT)
            setTextColor(ContextCompat.getColor(context, R.color.axisGeneralSystemColorBlack))
        }
    }

    private fun handleLogout() {
        logoutViewModel.getLogoutUser()
    }

    /**
     * The profile is kept as JSON in prefs. A null or empty string returns null, so callers fall
     * back to other prefs values.
     */
    private fun getProfileData(): ProfileData? {
        val stringDataProfile = prefs.profileData
        return if (!stringDataProfile.isNullOrEmpty()) {
            Utils.fromJsonClass(stringDataProfile, ProfileData::class.java)
        } else null
    }

    private fun openProfilePage() {
        val action = Dynatrace.enterAction("Touch On Profil Saya ${this.javaClass.simpleName}")
        action?.reportEvent("Touch On  Profil Saya ${this.javaClass.simpleName} event")
        val intent = Intent(requireContext(), MyProfileActivity::class.java)
        // Replaced on every launch, so the launcher always runs the callback of the most recent
        // profile-page open.
        onResult = {
            // the profile page reports a change with result code 123
            if (it?.resultCode == 123) {
                // Rebuilds the profile card so edits made on the profile page show without
                // reopening settings.
                populateProfile()
            }
        }
        launcher.launch(intent)
        trackPageNavigation(ConstaPageView.getProfilSaya())
        action?.leaveAction()
    }

    private fun trackPageNavigation(pageName: String) {
        // Time on screen is measured from the timestamp onPause stores under AxisnetTag.Other. For
        // example, 90,500 ms integer-divides to 90 seconds.
        val milis = System.currentTimeMillis() - prefs.getLongByName(AxisnetTag.Other.value)
        val time = milis / 1000
        val hashedMsisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty()))
        // The first two arguments are both the same getAxisSaya value, and pageName names the
        // destination.
        AxisTracker.trackOnPageView(
            ConstaPageView.getAxisSaya(),
            ConstaPageView.getAxisSaya(),
            pageName,
            time.toString(),
            Utils.getDeviceId(requireActivity()),
            hashedMsisdn.orEmpty()
        )
    }

    private fun showSelfieInformationBS() {
        val imageDrawable = R.drawable.ic_selfie_instruction
        generalBottomSheet = ImageGeneralBottomSheet.newInstance(
            imageResId = imageDrawable,
            title = getString(R.string.title_selfie_dialog_info),
            buttonText = getString(R.string.take_a_selfie),
            gravity = Gravity.START
        )
        // The class name serves as the fragment tag in childFragmentManager.
        generalBottomSheet?.show(childFragmentManager, this::class.java.name)
    }

    private fun takeASelfie() {
        startActivity(Intent(requireContext(), FrontCameraActivity::class.java))
    }

    /**
     * Shown by populateRegisterAction's second button when the device has no front camera.
     */
    private fun showErrorMessage() = Utils.showNotificationPopup(
        requireContext(),
        requireView(),
        "You don't have a front camera to do face registrations",
        resources.getResourceEntryName(R.drawable.ic_notif_error),
        Consta.errorPopupColor()
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens after super.onAttach and before any view creation, so prefs is ready
        // for onCreateView and everything after it.
        viewComponent?.inject(this)
    }

    /**
     * status records whether the server logout succeeded. resetUser clears the analytics user
     * identity in both the success and the failure case.
     */
    private fun trackLogout(status: Boolean) {
        val hashedMsisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.msisdn.orEmpty()))
        AxisTracker.trackLogout(
            hashedMsisdn.orEmpty(),
            Utils.getDeviceId(requireActivity())
        )

        AxisTracker.trackSuccessLogout(prefs.subsId.orEmpty(), status)
        AnalyticsTracker.resetUser()
    }

    override fun onClick(v: View?) {}

    override fun onPause() {
        super.onPause()
        // Saves the time the screen is left, which trackPageNavigation later subtracts from the
        // current time.
        prefs.putLongByName(AxisnetTag.Other.value, System.currentTimeMillis())
    }

    private fun maskingPiiData(views: List<View>) {
        // Returns at once when Medallia is disabled. The binding check skips masking once the view
        // is gone, and masking errors are only printed.
        if (!MedalliaTracker.isEnabled()) return
        binding?.let {
            try {
                MedalliaTracker.maskViews(requireActivity(), views)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, and initUI is called here because BaseFragment's hooks are
        // driven from this override.
        binding = SettingBinding.inflate(layoutInflater)
        initUI()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not held beyond its
        // lifecycle.
        binding = null
    }

}
