/*
 * Lets the user pick add-ons on two tabs and hands the picks back to the caller as an activity
 * result. render() runs the setup in a fixed order. Injection comes first because the view model
 * factory is needed on first use. Seeding the view model from the "byop_add_ons" extra must come
 * before initView, since that reads addOnData. The observer refreshes the limit and price labels
 * whenever addOnState changes. The back press, the toolbar icon and the continue button all end in
 * setResultData.
 */
package com.dortedex.net.features.byop.addon.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider

import adapter.ByopAddOnPagerAdapter
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.dispatchBackPressed
import app.util2.dpToPx
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.extensions.setTabIcon
import com.dortedex.net.features.byop.addon.ui.fragment.ByopPaketanFragment
import com.dortedex.net.features.byop.addon.ui.fragment.ByopSatuanFragment
import com.dortedex.net.features.byop.addon.viewmodel.ByopAddOnViewModel
import com.dortedex.net.features.byop.others.models.ByopAddOnDataModel
import com.dortedex.net.helper.Utils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dortedex.net.databinding.ActivityByopAddOnBinding
import decoration.WindowDecorationHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import javax.inject.Inject

class ByopAddOnActivity: CoreActivity() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by lazy { ActivityByopAddOnBinding.inflate(layoutInflater) }
    /**
     * The factory is read only when viewModel is first used, so nothing may touch viewModel before
     * inject in render.
     */
    private val viewModel: ByopAddOnViewModel by viewModels { viewModelFactory }

    /**
     * Yields null when there is no intent or no such extra, and that null goes to initAddOnData
     * unchanged.
     */
    private fun getExtraModel(): ByopAddOnDataModel? =
        intent?.getExtraCompat("byop_add_ons", ByopAddOnDataModel::class.java)

    private fun initExtra() {
        viewModel.initAddOnData(getExtraModel())
    }

    private fun initObserver() {
        // The emitted state is not used. Size, limit and price are read straight from the view
        // model, so with size 2 and a limit of 5 the label gets 2 and 5.
        viewModel.addOnState.observe(this@ByopAddOnActivity){ state ->
            binding.tvLimit.text = getString(
                R.string.byop_add_on_page_limit,
                viewModel.size,
                viewModel.addOnData.addOnsMaxLimit
            )

            // The price is turned into a string before formatting with the Rupiah prefix.
            binding.tvPrice.text = Utils.formatRupiahPrefixed(viewModel.price.toString())
        }
    }

    private fun initOnBackPressedHandler() {
        // Going back does not cancel. It returns the current selection with RESULT_OK.
        addBackPressedAction {
            setResultData()
        }
    }

    private fun initView() {
        WindowDecorationHelper.configure(this)

        binding.run {
            toolbarCv.setLeftIcon {
                // Sends the toolbar icon through the back dispatcher so the same result handler
                // runs.
                this@ByopAddOnActivity.dispatchBackPressed()
            }
            toolbarCv.setToolbarTitle(getString(R.string.lbl_kuota_pelengkap))
            addBtn.setup(textBtn = getString(R.string.lanjut)) {
                setResultData()
            }

            // Sets the label once before any state change. It depends on initExtra having already
            // set addOnData.
            tvLimit.text = getString(
                R.string.byop_add_on_page_limit,
                viewModel.size,
                viewModel.addOnData.addOnsMaxLimit
            )
        }
    }

    private fun initViewPager() {
        binding.run mainElement@{
            val adapter = ByopAddOnPagerAdapter(
                listFragment = listOf(
                    ByopPaketanFragment(),
                    ByopSatuanFragment()
                ),
                fm = supportFragmentManager,
                lifecycle = lifecycle
            )

            viewPager.run {
                this.adapter = adapter
                // With swiping off, the page changes only through a tab tap or moveToSatuan.
                isUserInputEnabled = false
            }

            val tabs = listOf(
                getString(R.string.byop_add_on_tab_paketan),
                getString(R.string.byop_add_on_tab_satuan)
            )

            // Tab titles follow the fragment order: position 0 is Paketan and position 1 is
            // Satuan.
            TabLayoutMediator(
                tabLayout,
                viewPager,
            ){ tab, position ->
                tab.text = tabs[position]
            }.attach()

            // Add horizontal spacing around each tab view
            for (i in 0 until tabLayout.tabCount) {
                // Runs after attach because the tabs exist only then. Each tab gets 6dp on its
                // left and right, and reassigning layoutParams applies it.
                val tab = tabLayout.getTabAt(i)
                tab?.view?.let { view ->
                    val layoutParams =
                        view.layoutParams as LinearLayout.LayoutParams
                    layoutParams.setMargins(
                        6.dpToPx,
                        0,
                        6.dpToPx,
                        0
                    )
                    view.layoutParams = layoutParams
                }
            }

            // Starting icons match the first page being selected: tab 0 gets the primary icon and
            // tab 1 the other one.
            tabLayout.getTabAt(0)?.let {
                it.setTabIcon(this@ByopAddOnActivity, R.drawable.ic_paketan_primary)
            }

            tabLayout.getTabAt(1)?.let {
                it.setTabIcon(this@ByopAddOnActivity, R.drawable.ic_paketour)
            }

            // Swaps icons on each change so that only the selected tab shows ic_paketan_primary.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        it.setTabIcon(this@ByopAddOnActivity, R.drawable.ic_paketan_primary)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        it.setTabIcon(this@ByopAddOnActivity, R.drawable.ic_paketour)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    /**
     * Copies the base add-on data with both selected lists. A null state gives empty lists, so the
     * caller never gets null selections. The result uses the same extra key as the input.
     */
    private fun setResultData() {
        Intent().apply {
            val result = viewModel.addOnData
            val data = result
                .copy(
                    selectedAddOnBundle = viewModel.addOnState.value?.listPaketanAdded
                        ?: mutableListOf(),
                    selectedAddOnSingle = viewModel.addOnState.value?.listSatuanAdded
                        ?: mutableListOf()
                )
            putExtra("byop_add_ons", data)

            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    fun moveToSatuan() {
        // Switches to the Satuan page, index 1.
        binding.viewPager.setCurrentItem(1)
    }

    /**
     * All setup runs on the main dispatcher.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        viewComponent.inject(this@ByopAddOnActivity)

        setContentView(binding.root)

        initOnBackPressedHandler()

        initExtra()

        initView()

        initObserver()

        initViewPager()
    }

    fun showReachLimitDialog() {
        CustomAlertDialog.newInstance(
            R.drawable.img_copy_failed,
            strDescription = getString(R.string.byop_add_on_max_limit_subtitle),
            strBtnPrimary = getString(R.string.error_message_axis_error_desc),
            strBtnText = getString(R.string.dialog_ok_bt)
        ).apply {
            // The primary button only closes the dialog. The dialog is shown with the class's
            // simple name as its tag.
            setOnPrimaryBtnClickListener {
                dismiss()
            }
        }.show(supportFragmentManager, ByopAddOnActivity::class.simpleName)
    }
}
