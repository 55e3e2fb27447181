/*
 * Displays the voucher subscription screen for an entertainment item passed in the launching
 * intent. render runs on the main dispatcher and first sets the content view, window decoration
 * and toolbar. It then reads the item and, if it is present, fills a description line and a tabbed
 * pager built from it. The binding is created lazily, so it is inflated on first use in initView.
 */
package com.dortedex.net.features.entertainment.ui.activities

import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.getParcelableExtraCompat
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment
import decoration.WindowDecorationHelper
import com.dortedex.net.ui.homePage.entertainment.adapters.EntertainmentVoucherPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.VoucherSubscriptionBinding

class VoucherSubscriptionActivity : CoreActivity() {

    private val binding by lazy {
        VoucherSubscriptionBinding.inflate(layoutInflater)
    }

    override fun render() = launch(Dispatchers.Main) {
        initView()
        initExtras()
    }

    private fun initExtras() {
        intent.let {
            val item: Entertainment? =
                it.getParcelableExtraCompat("entertainment_data", Entertainment::class.java)
            // Without the "entertainment_data" extra nothing is loaded, so the description text
            // and the pager adapter stay unset.
            item?.let {e ->
                loadData(e)
            }
        }
    }

    private fun initView() {
        setContentView(binding.root)
        loadWindowDecorationView()
        loadToolbar()
    }

    private fun loadData(entertainment: Entertainment) {
        loadDescriptionView(entertainment.kategori)
        loadViewPagerView(entertainment)
    }

    private fun loadDescriptionView(category: String?) {
        binding.descriptionTv.text =
            "${this.getString(R.string.tv_module_voucher_subscription_title)} $category"
    }

    private fun loadToolbar() {
        binding.toolbar.also {
            it.setToolbarTitle(this.getString(R.string.langganan_package))
            // The left toolbar icon closes this screen.
            it.setLeftIcon {
                finish()
            }
        }
    }

    private fun loadViewPagerView(data: Entertainment){
        val adapter = EntertainmentVoucherPagerAdapter(supportFragmentManager, data)
        binding.viewPager.also {
            it.offscreenPageLimit = 0
            it.adapter = adapter
            it.canScrollHorizontally(R.id.viewPager)
        }

        binding.tabLayout.also {
            // Tabs are built from the pager's adapter pages, so this call has to come after the
            // adapter is assigned.
            it.setupWithViewPager(binding.viewPager)
            // The quota tab at index 1 is preselected only when there are at least two pages. With
            // one page the first tab stays selected, and getTabAt(1) would return null in that
            // case anyway.
            if (adapter.count > 1){
                /** Preselected tab
                 * 1 = List Quota Voucher
                 */
                it.getTabAt(TAB_VOUCHER_QUOTA_INDEX)?.select()
            }
        }
    }

    private fun loadWindowDecorationView() {
        WindowDecorationHelper.applyWindowDecoration(this)
    }

    companion object {
        private const val TAB_VOUCHER_QUOTA_INDEX = 1
    }
}
