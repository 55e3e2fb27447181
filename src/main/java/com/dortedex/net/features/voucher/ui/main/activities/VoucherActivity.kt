/*
 * Shows vouchers in a view pager, with tabs when more than one voucher type applies. render runs
 * on the main dispatcher and keeps the order. Intent extras are read first because they decide the
 * page count, then the back handler and the views are set up. The deeplink tab is selected last,
 * once the tab layout exists.
 */
package com.dortedex.net.features.voucher.ui.main.activities

import viewutils.ViewVisibilityHelper
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.dispatchBackPressed
import com.google.android.material.tabs.TabLayoutMediator
import decoration.WindowDecorationHelper.applyWindowDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.ActivityVoucherBinding
import adapters.VoucherPagerAdapter

class VoucherActivity : CoreActivity() {
    companion object {
        private const val TAB_VOUCHER_ENTERTAINMENT_INDEX = 1
        private const val TAB_VOUCHER_ENTERTAINMENT = "voucher hiburan"
    }

    private val binding by lazy {
        ActivityVoucherBinding.inflate(layoutInflater)
    }

    private var adapter: VoucherPagerAdapter? = null
    /**
     * Raw "deeplink" extra: only TAB_VOUCHER_ENTERTAINMENT maps to a tab, and any other value
     * selects nothing.
     */
    private var deeplinkTab: String? = null
    /**
     * Tab titles indexed by pager position; its size when setViewPager runs becomes the page
     * count.
     */
    private var voucherType: ArrayList<String> = arrayListOf()

    private var paymentMethod: String? = null
    private var serviceId: String? = null
    private var voucherCode: String? = null
    private var source: String? = null

    private fun initDeeplink() {
        deeplinkTab?.let {
            val tab = when (it) {
                TAB_VOUCHER_ENTERTAINMENT -> binding.voucherTab.getTabAt(TAB_VOUCHER_ENTERTAINMENT_INDEX)
                else -> null
            }
            // If no tab exists at that index, getTabAt returns null and the current selection
            // stays unchanged.
            tab?.select()
        }
    }

    private fun initExtras() {
        intent?.extras?.run {
            paymentMethod = getString("payment_method")
            serviceId = getString("service_id")
            voucherCode = getString("voucher_code")
            source = getString("source")
            deeplinkTab = getString("deeplink")
        }

        voucherType = arrayListOf(getString(R.string.title_voucher_promo))
        // The entertainment type is offered only when no payment method is given: null, "" or "  "
        // yields two types, while any non-blank value, such as "card", leaves only the promo type.
        if (paymentMethod == null || paymentMethod.isNullOrBlank()) {
            voucherType.add(getString(R.string.title_voucher_entertainment))
        }
    }

    private fun initOnBackPressedHandler() {
        this.addBackPressedAction {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun initView() {
        setContentView(binding.root)
        applyWindowDecoration(this)
        setToolbar()
        setViewPager()
        setTabLayout()
    }

    private fun setTabLayout() {
        // With only the promo type the tab strip is hidden and the pager shows a single page.
        if (voucherType.size > 1) {
            ViewVisibilityHelper.show(binding.voucherTab)
            voucherType.add(getString(R.string.title_voucher_entertainment))

            // Positions without a title get an empty label rather than failing.
            TabLayoutMediator(binding.voucherTab, binding.viewPager) { tab, pos ->
                tab.text = voucherType.getOrNull(pos).orEmpty()
            }.attach()
        }
        else {
            ViewVisibilityHelper.hide(binding.voucherTab)
        }
    }

    private fun setToolbar() {
        binding.toolbar.run {
            setToolbarTitle(getString(R.string.voucher_ku))
            setLeftIcon {
                // Routes the toolbar icon through the same back dispatch, so it also sets
                // RESULT_OK before finishing.
                this@VoucherActivity.dispatchBackPressed()
            }
        }
    }

    private fun setViewPager() {
        adapter = VoucherPagerAdapter(this, paymentMethod, serviceId, voucherCode, source, voucherType.size)
        binding.viewPager.adapter = adapter
    }

    override fun render(): Job = launch(Dispatchers.Main) {
        initExtras()
        initOnBackPressedHandler()
        initView()
        initDeeplink()
    }
}
