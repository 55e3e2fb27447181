/*
 * Hosts a tabbed screen. On creation it may launch a one-time onboarding activity, attaches a
 * pager adapter to the view pager and tab layout, and keeps a red badge on tab 1 whose offset
 * follows tab selection. It then jumps to a page named by the navigation argument. Activity
 * results return through one launcher, which calls whichever callback was stored last.
 */
package com.dortedex.net.ui.homePage.myAxis.fragments

import adapters.MyAxisPagerAdapter
import analytics.lordenix.LordenixTracker as LordenixAnalytics
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.dortedex.net.ui.homePage.myAxis.fragments.NewMyAxisFragmentArgs
import com.dortedex.net.R
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.features.promo.activity.LanvaTecActivity
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.newProfileSection.viewmodel.NewProfileSectionViewModel
import com.google.android.material.tabs.TabLayout
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import com.dortedex.net.databinding.FragmentMyaxisNewBinding
import javax.inject.Inject

class NewMyAxisFragment :
    BaseBindingFragment<FragmentMyaxisNewBinding>(FragmentMyaxisNewBinding::inflate) {

    @Inject
    lateinit var viewModel: NewProfileSectionViewModel

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    companion object

    private var resultCallback: ((ActivityResult) -> Unit)? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; the lambda defers to resultCallback as it stands when the
     * result arrives.
     */
    private val intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResultContract()
    ) {
        resultCallback?.invoke(it)
    }

    override fun onActivityCreated() {
        val context : Context = requireContext()
        prefs = SharedPreferencesHelper(context)
        viewModel = NewProfileSectionViewModel(requireActivity().application)

        // The flag is cleared right after launching, so the onboarding opens once per true flag,
        // even if the fragment is recreated.
        if (prefs.isLordenix()) {
            openOnBoardingLordenix()
            prefs.setLordenix(false)
        }

        val ctx = requireActivity().application
        val myAxisPagerAdapter = MyAxisPagerAdapter(childFragmentManager, ctx)

        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's pages; the badge on tab 1 below needs those tabs to exist.
        binding?.viewPager?.let { viewPager ->
            viewPager.adapter = myAxisPagerAdapter
            binding?.tabLayout?.setupWithViewPager(viewPager)
        }

        if (Consta.shouldShowMyAxisBadge()) {
            updateTabBadge(isTabSelected = false, show = true, tabIndex = 1)
        }

        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Keeps tab 1's badge offset in step with selection: selecting tab 1 shifts its
                // badge, and selecting tab 0 resets it to zero offset; with the badge flag off,
                // nothing changes.
                when (tab?.position) {
                    1 -> {
                        if (Consta.shouldShowMyAxisBadge()) {
                            updateTabBadge(isTabSelected = true, show = true, tabIndex = 1)
                        }
                    }

                    else -> {
                        if (Consta.shouldShowMyAxisBadge()) {
                            updateTabBadge(isTabSelected = false, show = true, tabIndex = 1)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Do nothing
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Do nothing
            }
        })
        // Runs after the listener is added, so a deep-link jump to page 1 also shifts the badge
        // through onTabSelected.
        processDeeplink()
    }

    // The badge is shifted while its tab is selected
    fun updateTabBadge(isTabSelected: Boolean, show: Boolean, tabIndex: Int) {
        // An out-of-range tabIndex gives a null tab and skips every badge call; otherwise the
        // badge is created on first use and recolored on each call.
        val tab = binding?.tabLayout?.getTabAt(tabIndex)
        val badge = tab?.orCreateBadge

        badge?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.pure_red))
        badge?.setVisible(show)

        if (isTabSelected) {
            badge?.setHorizontalOffset(-35)
            badge?.setVerticalOffset(-10)
        } else {
            badge?.setHorizontalOffset(0)
            badge?.setVerticalOffset(0)
        }
    }

    private fun openOnBoardingLordenix() {
        val ctx = requireContext()
        val intent = Intent(ctx, LanvaTecActivity::class.java)
        intent.putExtra("tnc", "new_lordenix")
        // Stored before launch, so tracking fires on any returned result, whatever its result
        // code.
        resultCallback = {
            LordenixAnalytics.trackLordenixOnBoard()
        }

        intentLauncher.launch(intent)
    }

    private fun processDeeplink() {
        val page = NewMyAxisFragmentArgs.fromBundle(requireArguments()).page
        // Only these two names move the pager, without scroll animation; any other value leaves it
        // where it is.
        when (page) {
            "extra_setting" -> {
                selectPage(1)
            }

            "extra_care" -> {
                selectPage(2)
            }
        }
    }

    private fun selectPage(page: Int) {
        binding?.viewPager?.setCurrentItem(page, false)
    }
}
