/*
 * Hosts three mission tabs (start, active, done) in a ViewPager2 linked to a TabLayout. loadData
 * builds one fragment per status key, each with an empty mission list string, and then wires the
 * pager. Tab labels come from constants and are matched to fragments by position. Pull-to-refresh
 * only clears its spinner.
 */
package com.dortedex.net.features.lordenix.ui.mission

import android.content.Context
import android.view.View
import com.dortedex.net.R
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.iou.adapters.IouPagerAdapter
import com.dortedex.net.features.lordenix.viewmodels.LordenixViewModel
import com.dortedex.net.ui.BaseActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dortedex.net.databinding.AlifetimeMissionsActivityBinding
import javax.inject.Inject

class LordenixMissionsActivity : BaseActivity() {

    companion object {
        private const val TITLE_MISSION_START = "LIST MISI"
        private const val TITLE_MISSION_PROGRESS = "AKTIF"
        private const val TITLE_MISSION_DONE = "SELESAI"
    }

    @Inject
    lateinit var viewModel: LordenixViewModel

    private lateinit var binding: AlifetimeMissionsActivityBinding
    /**
     * List order sets the page order and must line up index by index with tabsTitle in
     * setViewPager.
     */
    private var fragments: ArrayList<LordenixMissionsFragment> = ArrayList()

    override fun getContext(): Context {
        return this
    }

    override fun onCreateStuff() {
        binding = AlifetimeMissionsActivityBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun initUI() {
        viewModel = LordenixViewModel(application)

        loadData()
        refreshMission()
    }

    override fun initListener() {
        binding.apply {
            btnBack.setOnClickListener(this@LordenixMissionsActivity)
            tvNotif.setOnClickListener(this@LordenixMissionsActivity)
        }
    }

    override fun onClick(view: View?) {
        binding.run {
            when (view) {
                btnBack -> {
                    dispatchBackPressed()
                }

                tvNotif -> {
                }
            }
        }
    }

    private fun loadData() {
        // Each fragment gets "" as its list JSON, so each tab renders the empty-state view for its
        // status key.
        fragments.add(LordenixMissionsFragment.getInstance("START", getString(R.string.lordenix_mission_title_start), ""))
        fragments.add(LordenixMissionsFragment.getInstance("ACTIVE", getString(R.string.lordenix_mission_title_progress), ""))
        fragments.add(LordenixMissionsFragment.getInstance("DONE", getString(R.string.lordenix_mission_title_done), ""))

        setViewPager()
    }

    private fun setViewPager() {
        binding.apply {
            val tabsTitle = arrayOf(
                TITLE_MISSION_START,
                TITLE_MISSION_PROGRESS,
                TITLE_MISSION_DONE
            )
            val pagerAdapter = IouPagerAdapter(
                supportFragmentManager,
                lifecycle,
                fragments
            )
            vpInfoAbs.adapter = pagerAdapter

            // Position indexes tabsTitle directly, so adding a fourth fragment without a fourth
            // title would throw ArrayIndexOutOfBoundsException.
            val tabLayoutMediator = TabLayoutMediator(ltPromo, vpInfoAbs) {
                    tab, position -> tab.setText(tabsTitle[position])
            }
            tabLayoutMediator.attach()
        }
    }

    private fun refreshMission() {
        binding.apply {
            // The listener only stops the spinner and does not reload anything.
            srlMission.setOnRefreshListener {
                srlMission.isRefreshing = false
            }
        }
    }

    /**
     * Visibility and the shimmer animation are switched together, and the layout is returned so a
     * caller can chain further calls on it.
     */
    private fun setLoading(isShow: Boolean): ShimmerFrameLayout {
        return binding.run {
            if (isShow) sflLoading.apply {
                visibility = View.VISIBLE
                startShimmer()
            } else sflLoading.apply {
                visibility = View.GONE
                stopShimmer()
            }
        }
    }
}
