/*
 * Shows a list of care menu entries and opens a screen or URL for whichever entry is tapped. After
 * BaseFragment calls onActivityCreated, setupUI asks SettingViewModel to build menus from the
 * "axis_setting_config" remote config string. setupObserver then rebuilds the RecyclerView adapter
 * each time listCareMenus emits, and gives it onMenuClick as its callback. onMenuClick dispatches
 * on menuKey to an open method, which wraps its navigation in a Dynatrace action and reports a
 * page view. prefs is injected in onAttach and is read later by onPause, openHelpPage and
 * trackPageNavigation.
 */
package com.dortedex.net.features.setting.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.features.setting.adapter.SettingMenuAdapter
import com.dortedex.net.features.setting.enums.SettingEnum
import com.dortedex.net.features.setting.models.WebviewModel
import com.dortedex.net.features.setting.views.WebViewActivity
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.about.AboutActivity
import com.dortedex.net.ui.help.HelpActivity
import com.dynatrace.android.agent.Dynatrace
import app.analytics.EventTracker as AxisTracker
import com.dortedex.net.features.setting.models.SettingMenuItem
import com.dortedex.net.features.setting.viewmodels.SettingViewModel
import com.dortedex.net.databinding.FragmentCareBinding
import app.util2.openUrlFromFragment
import tracking.ScreenTracker
import javax.inject.Inject

class CareFragment: BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so setSettingsMenu's binding?. does
     * nothing while no view exists.
     */
    private var binding: FragmentCareBinding? = null

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Resolved on first use to the RemoteConfig object itself, not to a copy of its values.
     */
    private val remoteConfig by lazy {
        RemoteConfig
    }

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation but not
     * the fragment.
     */
    private val settingViewModel: SettingViewModel by viewModels()
    private val TAG: String = CareFragment::class.java.simpleName
    companion object {
        fun newInstance(): CareFragment = CareFragment()
    }

    override fun initUI() {
        // Do nothing
    }

    override fun initListener() {
        // Do nothing
    }

    override fun onClick(view: View?) {
        // Do nothing
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCareBinding.inflate(layoutInflater)
        initUI()
        return binding!!.root
    }

    override fun setContentView(): Int = R.layout.fragment_care
    override fun onActivityCreated() {
        setupUI()
        setupObserver()
        setupTracker()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This injection is what initialises prefs; if viewComponent is null, prefs stays unset
        // and any later read of it throws.
        viewComponent?.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Saves the time this screen was left, in epoch milliseconds, under the Axis_Setting_Care
        // key.
        prefs.putLongByName(AxisnetTag.Axis_Setting_Care.value,System.currentTimeMillis())
    }

    private fun onMenuClick(menu: SettingMenuItem) {
        // Entries whose menuKey matches none of these four branches are ignored on tap.
        when (menu.menuKey) {
            SettingEnum.HELP.menuKey -> {
                openHelpPage()
            }
            SettingEnum.ABOUT.menuKey -> {
                openAboutPage()
            }
            SettingEnum.PRIVACY_POLICY.menuKey -> {
                openPrivacyAndPolicyPage(menu.url)
            }
            SettingEnum.FAQ.menuKey -> {
                openFAQPage(menu.url)
            }
        }
    }

    private fun openAboutPage() {
        // enterAction can return null, hence the safe calls; leaveAction closes the action only
        // after navigation and tracking have run.
        val performance = Dynatrace.enterAction("Touch On Tentang Axis $TAG")
        performance?.reportEvent("Touch On Tentang Axis $TAG event")
        startActivity(Intent(context, AboutActivity::class.java))
        trackPageNavigation(ConstaPageView.getTentangAxis())
        performance?.leaveAction()
    }

    /**
     * title defaults to the FAQ string resource, and the only caller passes just the url.
     */
    private fun openFAQPage(url: String, title: String = getString(R.string.title_faq)) {
        val performance = Dynatrace.enterAction("Touch On FAQ $TAG")
        performance?.reportEvent("Touch On FAQ $TAG event")
        val model = WebviewModel(
            url = url,
            toolbar = title
        )
        val intent = Intent(context, WebViewActivity::class.java)
        // The model travels as an extra under the key "faq".
        intent.putExtra("faq", model)
        startActivity(intent)
        trackPageNavigation(ConstaPageView.faq)
        performance?.leaveAction()
    }

    private fun openHelpPage() {
        val performance = Dynatrace.enterAction("Touch On Bantuan $TAG")
        performance?.reportEvent("Touch On Bantuan $TAG event")
        startActivity(Intent(context, HelpActivity::class.java))
        // A null msisdn is hashed as an empty string, and a null from CryptoTool.encrypt is sent
        // as an empty string.
        AxisTracker.trackAxisBantuanMyAxis(
            CryptoTool.encrypt(Utils.hashWithSaltWithTrim(prefs.msisdn ?: "")) ?: "",
            Utils.getDeviceId(requireActivity())
        )
        trackPageNavigation(ConstaPageView.getHelp())
        performance?.leaveAction()
    }

    private fun openPrivacyAndPolicyPage(url: String) {
        val performance = Dynatrace.enterAction("Touch On Kebijakan Privacy Policy $TAG")
        performance?.reportEvent("Touch On Kebijakan Privacy Policy $TAG event")
        // Unlike the other open methods, the page view is reported before the URL is opened.
        trackPageNavigation(ConstaPageView.getPrivacyPolicy())
        openUrlFromFragment(url)
        performance?.leaveAction()
    }

    private fun populateCareMenu() {
       settingViewModel.getSettingMenus(remoteConfig.getString("axis_setting_config"))
    }

    private fun setSettingsMenu(list: List<SettingMenuItem>) {
        binding?.apply {
            recyclerView.run {
                // A new layout manager and adapter are created on every emission, replacing the
                // previous list as a whole.
                layoutManager = LinearLayoutManager(requireContext())
                adapter = SettingMenuAdapter(
                    requireContext(),
                    list,
                    { onMenuClick(it) }
                )
            }
        }
    }

    private fun setupObserver() {
        settingViewModel.listCareMenus.observe(viewLifecycleOwner) {
            // A null emission is shown as an empty menu.
            setSettingsMenu(it ?: emptyList())
        }
    }
    private fun setupTracker() {
        ScreenTracker.trackScreen("SettingScreen")
    }

    private fun setupUI(){
        populateCareMenu()
    }

    private fun trackPageNavigation(pageName: String) {
        // The fourth argument is whole seconds since the timestamp stored under the Other key,
        // using integer division; for example, 12,345 ms elapsed is sent as "12". The last
        // argument is built from msisdn in the same way as in openHelpPage.
        AxisTracker.trackOnPageView(
            ConstaPageView.getAxisCare(),
            ConstaPageView.getAxisSaya(),
            pageName,
            ((System.currentTimeMillis() - prefs.getLongByName(AxisnetTag.Other.value) ) / 1000).toString(),
            Utils.getDeviceId(requireActivity()),
            CryptoTool.encrypt(Utils.hashWithSaltWithTrim(prefs.msisdn ?: "")) ?: ""
        )
    }
}
