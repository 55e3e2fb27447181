/*
 * Shows voucher pages in a ViewPager with an optional tab strip, configured from navigation
 * arguments. onActivityCreated runs the steps in a fixed order: read the arguments and build the
 * tab titles, give the pager its adapter, attach the tabs, then apply the deep-link tab. The order
 * matters because TabLayoutMediator.attach throws if the ViewPager2 has no adapter, and deep-link
 * selection needs the tabs to exist already. A back press first returns to the first tab and only
 * then pops the screen. The back callback is registered in initListener and removed in
 * onDestroyView.
 */
package com.dortedex.net.features.voucher.ui.main

import viewutils.ViewVisibilityHelper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.extensions.BaseBindingFragment
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import com.dortedex.net.databinding.VoucherMainFragmentBinding as VoucherFragmentBinding
import adapters.VoucherPagerAdapter

class VoucherFragment : BaseBindingFragment<VoucherFragmentBinding>(VoucherFragmentBinding::inflate) {
    @Inject
    lateinit var viewModel: VoucherViewModel

    private var onBackPressedCallback: OnBackPressedCallback? = null
    private var paymentMethod: String? = null
    private var serviceId: String? = null
    private var voucherCode: String? = null
    /**
     * Tab titles. Its size when setViewPager runs sets the page count: 1 when a payment method is
     * given, 2 otherwise.
     */
    private var voucherType: ArrayList<String> = arrayListOf()
    private var adapter: VoucherPagerAdapter? = null
    private var source: String? = null
    private var deeplinkTab: String? = null

    companion object {
        /**
         * Compared exactly against the deep-link value to open the second tab.
         */
        private const val TAB_VOUCHER_ENTERTAINMENT = "voucher hiburan"
        private const val TAB_VOUCHER_ENTERTAINMENT_INDEX = 1
    }

    override fun initUI() {

    }

    override fun initListener() {
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedHandle()
            }
        }
        // Registered on the activity's dispatcher without a lifecycle owner, so it stays active
        // until onDestroyView removes it.
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback!!)

        binding?.header?.backButton?.setOnClickListener(this)
    }

    override fun onActivityCreated() {
        binding?.header?.title?.text = getString(R.string.label_voucher)
        viewModel = VoucherViewModel(requireActivity().application)
        processBundle()
        setViewPager()
        setTabLayout()
        // Runs last so the mediator's tabs exist. The safe calls skip the selection when there is
        // no tab at index 1.
        handleDeeplink()
    }

    override fun onClick(view: View?) {
        when(view) {
            binding?.header?.backButton -> findNavController().popBackStack()
        }
    }

    private fun handleDeeplink() {
        if (deeplinkTab != null && deeplinkTab == TAB_VOUCHER_ENTERTAINMENT) {
            binding?.voucherTab?.getTabAt(TAB_VOUCHER_ENTERTAINMENT_INDEX)?.select()
        }
    }

    // Goes back to the first tab before leaving the screen.
    private fun onBackPressedHandle() {
        binding?.let {
            // On tab 1, back selects tab 0 and a second back pops the screen. With no selected
            // tab, the position is -1 and the screen pops.
            if (it.voucherTab.selectedTabPosition > 0) {
                it.voucherTab.getTabAt(0)?.select()
            } else findNavController().popBackStack()
        }
    }

    private fun processBundle() {
        // requireArguments throws if the fragment was opened without arguments. Each field is read
        // through the Safe Args class VoucherFragmentArgs.
        val bundle = requireArguments()
        paymentMethod = VoucherFragmentArgs.fromBundle(bundle).paymentMethod
        serviceId = VoucherFragmentArgs.fromBundle(bundle).serviceId
        voucherCode = VoucherFragmentArgs.fromBundle(bundle).voucherCode
        source = VoucherFragmentArgs.fromBundle(bundle).source
        deeplinkTab = VoucherFragmentArgs.fromBundle(bundle).deeplinkTab

        voucherType = arrayListOf(getString(R.string.title_voucher_promo))
        // A null or blank payment method yields two titles; any other value yields one, so only
        // the promo page is shown.
        if (paymentMethod.isNullOrBlank()) {
            voucherType.add(getString(R.string.label_voucher_entertainment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disables and unregisters the callback so back presses no longer reach a handler whose
        // view and binding are gone.
        onBackPressedCallback?.apply {
            isEnabled = false
        }
        onBackPressedCallback?.remove()
    }

    private fun setTabLayout() {
        binding?.let {
            // The title added here comes after the pager has its page count, so it does not change
            // how many pages exist. The mediator maps each page index to a title, and getOrNull
            // gives an empty label for an index with no title.
            if (voucherType.size > 1) {
                ViewVisibilityHelper.visible(it.voucherTab)
                voucherType.add(getString(R.string.label_voucher_entertainment))

                TabLayoutMediator(it.voucherTab, it.viewPager) { tab, index ->
                    tab.text = voucherType.getOrNull(index) ?: ""
                }.attach()
            } else {
                ViewVisibilityHelper.gone(it.voucherTab)
            }
        }
    }

    private fun setViewPager() {
        // The page count is voucherType.size at this moment, which is 1 or 2.
        adapter = VoucherPagerAdapter(
            this,
            paymentMethod,
            serviceId,
            voucherCode,
            source,
            voucherType.size
        )
        binding?.viewPager?.adapter = adapter
    }
}
