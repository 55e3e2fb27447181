/*
 * Hosts a tabbed pager of game token pages with a toolbar, an info button and a search button, and
 * logs analytics for each screen event. onViewCreated creates the Firebase and preferences
 * helpers, routes clicks to onClick, attaches the pager adapter to the tabs and logs the first
 * page view. onPause stores the current time under the ZenvaVik tag. pageView reads that time back
 * to report the seconds passed since the last pause. The user's MSISDN is normalized and encrypted
 * before it is attached to the load, info and search events.
 */
package com.dortedex.net.ui.zenvaVik.fragments

import adapters.GameTokenPagerAdapter
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.dortedex.net.databinding.GameTokenBinding
import com.dortedex.net.R
import com.dortedex.net.customViews.WebView
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.extensions.showMaintenance
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import config.MaintenanceConfig

class ListZenvaVikFragment :
    BaseBindingFragment<GameTokenBinding>(GameTokenBinding::inflate) {
    /**
     * Created in onViewCreated. Until then, preference reads fall back to empty strings and the
     * timestamp write in onPause is skipped.
     */
    private var sharedPreferencesHelper: SharedPreferencesHelper? = null

    override fun onPause() {
        super.onPause()
        // Each time the fragment pauses, this saves the current time under the ZenvaVik tag.
        sharedPreferencesHelper?.putLongByName(AxisnetTag.ZenvaVik.value,System.currentTimeMillis())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseHelper = FirebaseHelper(requireActivity().application)
        // Must be assigned before pageView runs below, because pageView reads the stored ZenvaVik
        // time through this helper.
        sharedPreferencesHelper = SharedPreferencesHelper(requireContext())
        // binding is nullable, so view access here uses safe calls. A null binding skips the
        // listeners and pager, but the analytics calls in this block still run.
        with(binding) {
            this?.toolbar?.titleText?.text = getString(R.string.game_token)
            this?.toolbar?.backButton?.setOnClickListener(this@ListZenvaVikFragment)
            this?.infoButton?.setOnClickListener(this@ListZenvaVikFragment)
            this?.searchButton?.setOnClickListener(this@ListZenvaVikFragment)

            // Pager & Tabs
            val viewPager = this?.viewPager
            if (viewPager != null) {
                val adapter =
                    GameTokenPagerAdapter(childFragmentManager, requireContext())
                viewPager.adapter = adapter
                viewPager.canScrollHorizontally(R.id.tabZenvaVik)
                // setupWithViewPager builds the tabs from the pager's adapter, so the adapter is
                // set first.
                this?.tabLayout?.setupWithViewPager(viewPager)

            }
            pageView(
                ConstaPageView.pageTitle(),
                ConstaPageView.pageType(),
                requireActivity(),
                requireContext()
            )
            firebaseHelper.logScreenOpen(requireActivity())
            firebaseHelper.logScreenLoad(
                requireActivity(),
                CryptoTool.encrypt(
                    Utils.normalizeToLocal(
                        sharedPreferencesHelper?.getMsisdn() ?: ""
                    )
                )
                    ?: ""
            )
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding?.toolbar?.backButton -> {

                // The page view is logged after navigating up, still using this fragment's
                // activity and context.
                findNavController().navigateUp()
                pageView(
                    ConstaPageView.screenName(),
                    ConstaPageView.pageTitle(),
                    requireActivity(),
                    requireContext()
                )
            }

            binding?.infoButton -> {
                val url = getString(R.string.urlInfoZenvaVik)
                WebView.openWebView(
                    activity = requireActivity(),
                    linkString = url,
                    url_id = "",
                    category = ConstaPageView.pageCategory(),
                    page_title = ConstaPageView.screenName()

                )
                firebaseHelper.logInfoEvent(
                    requireActivity(),
                    CryptoTool.encrypt(
                        Utils.normalizeToLocal(
                            sharedPreferencesHelper?.getMsisdn() ?: ""
                        )
                    )
                        ?: ""
                )
                pageView(
                    ConstaPageView.screenName(),
                    ConstaPageView.pageCategory(),
                    requireActivity(),
                    requireContext()
                )

            }

            binding?.searchButton -> {

                // In maintenance mode only the maintenance screen is shown, with no navigation and
                // no search analytics.
                if(MaintenanceConfig.isZenvaVikEntertainmentMaintenanceMode()){
                    requireActivity().showMaintenance(true)
                }else{
                    findNavController()
                        .navigate(R.id.action_listZenvaVikFragment_to_zenvaVikSearchFragment)
                    firebaseHelper.logSearchEvent(
                        requireActivity(),
                        CryptoTool.encrypt(
                            Utils.normalizeToLocal(
                                sharedPreferencesHelper?.getMsisdn() ?: ""
                            )
                        )
                            ?: ""
                    )
                    pageView(
                        ConstaPageView.screenName(),
                        ConstaPageView.pageSection(),
                        requireActivity(),
                        requireContext()
                    )
                }

            }
        }
    }
    /**
     * Logs a page view carrying, as a string, the whole seconds elapsed since the timestamp saved
     * in onPause. For example, a stored value of 10000 and a current time of 14500 give 4500 ms,
     * which becomes 4. The first two arguments fill the type and section slots, while the screen
     * name always comes from ConstaPageView.
     */
    private fun pageView(
        page_type: String?,
        page_section: String?,
        activity: Activity,
        context: Context
    ) {
        val currentTime = System.currentTimeMillis()
        val lastActiveTime = sharedPreferencesHelper?.getZenvaVik()
        // Long division truncates, so any gap shorter than one second reports 0.
        val timeSpentInSeconds = (currentTime - lastActiveTime!!) / 1000
        firebaseHelper.logPageView(
            ConstaPageView.screenName(),
            page_type,
            page_section,
            "" + timeSpentInSeconds,
            activity,
            context
        )

    }


}
