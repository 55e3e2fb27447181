/*
 * Shows the bonus details of one quota package in a list, then reports the screen to analytics.
 * The caller builds the fragment with newInstance, which stores the quota JSON in the arguments
 * under a string-resource key. onActivityCreated reads that same key back, parses the JSON with
 * Gson and hands the result to setupDetailRecyclerView. Each row tap opens an information sheet
 * and logs a tap event. onPause records a timestamp in the shared preferences.
 */
package com.dortedex.net.ui.homePage.buyPackage

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.features.myPackageDetail.ui.adapter.BonusDetailAdapter
import com.dortedex.net.features.myPackageDetail.ui.views.InformationBonusBottomSheet
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.viewModel.PackagesViewModel
import com.dortedex.net.ui.homePage.home.models.ResponseQuota
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.google.gson.Gson
import utils.AppUtils
import javax.inject.Inject
import viewutils.ViewVisibilityHelper
import analytics.AnalyticsTracker

class DetailBonusPackageFragment : BaseFragment() {

    private val gson = Gson()
    /**
     * Assigned only when the bonus argument is present and parses, so reading it in any other case
     * throws.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private lateinit var responseQuota: ResponseQuota

    override fun setContentView(): Int {
        return R.layout.fragment_package_bonus_detail
    }

    @Inject
    lateinit var packagesViewModel: PackagesViewModel

    @Inject
    lateinit var viewModel: MainViewModel

    @Inject
    lateinit var prefs : SharedPreferencesHelper

    override fun initUI() {}

    override fun initListener() {}

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onActivityCreated() {
        // These assignments replace the injected instances, and ViewModelProvider(this) scopes
        // both view models to this fragment.
        prefs = SharedPreferencesHelper(requireContext())
        packagesViewModel = ViewModelProvider(this).get(PackagesViewModel::class.java)
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)

        val bottomNavBarLayout = activity?.findViewById<ConstraintLayout>(R.id.bottomNavBarLayout)
        bottomNavBarLayout?.visibility = View.GONE
        arguments?.let {
            try {
                // newInstance stores a String, so toString returns the raw JSON. Any parse failure
                // is caught, and then no list is set up.
                if(it?.getSerializable(context?.getString(R.string.bonusPackage))!=null){
                    val json = it?.getSerializable(context?.getString(R.string.bonusPackage)).toString()
                    responseQuota = gson.fromJson(json, ResponseQuota::class.java)
                    setupDetailRecyclerView(responseQuota)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs whether or not the argument parsed, so the screen is tracked even when the list
        // stays empty.
        trackScreen()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupDetailRecyclerView(quota: ResponseQuota?) {
        requireView().findViewById<RecyclerView>(R.id.bc).apply {
            ViewVisibilityHelper.makeVisible(this)
            layoutManager = LinearLayoutManager(context)

            try {
                // A null quota, bonuses or detail gives an empty list, so the adapter gets no rows
                // instead of a null.
                val list =
                    quota?.bonuses?.detail ?: emptyList()

                val adapter = BonusDetailAdapter(context, list)

                // Shows the info sheet of the tapped bonus and tracks the tap
                adapter.setOnItemClickListener {
                    // The tapped position is looked up with getOrNull. An index outside the detail
                    // list gives empty strings rather than an exception, and only the first
                    // package text of the benefit is shown.
                    InformationBonusBottomSheet.newInstance(
                        quota?.bonuses?.detail?.getOrNull(it)?.name ?: "",
                        quota?.bonuses?.detail?.getOrNull(it)?.infoBenefit?.packages?.firstOrNull()?.text ?: "",
                        quota?.bonuses?.detail?.getOrNull(it)?.icon ?: ""
                    ).show(childFragmentManager, "")

                    // The true flag marks a row tap, unlike the false flag trackScreen sends on
                    // entry.
                    AnalyticsTracker.trackBonusPackage(
                        CryptoTool.decrypt(
                            AppUtils.normalizeCipherText(
                                prefs.getEncryptedUserId().orEmpty()
                            )
                        ).orEmpty(),
                        AppUtils.getActivityName(requireActivity()),
                        true,
                        adapter::class.java.simpleName
                    )
                }

                this.adapter = adapter
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onClick(v: View?) {}

    companion object {
        /**
         * The key is resolved from the given context. onActivityCreated resolves it again, so both
         * sides must produce the same string for the lookup to find the JSON.
         */
        fun newInstance(context: Context?, json: String?): Fragment {
            val args = Bundle()
            args.putSerializable(context?.getString(R.string.bonusPackage), json)
            val fragment = DetailBonusPackageFragment()
            fragment.arguments = args
            return fragment
        }
    }
    private fun pageView(){
        // The user id is read encrypted, normalized and decrypted, and a null at either step
        // becomes an empty string.
        AnalyticsTracker.trackPageView(prefs.getPageStartTime(),CryptoTool.decrypt(AppUtils.normalizeCipherText(prefs.getEncryptedUserId().orEmpty())).orEmpty(),AppUtils.getActivityName(requireActivity()), ConstaPageView.detailBonusPackagePage())
    }

    private fun trackScreen(){
        pageView()
        AnalyticsTracker.trackOnScreenMyPackage(AppUtils.getActivityName(requireActivity()), CryptoTool.decrypt(AppUtils.normalizeCipherText(prefs.getEncryptedUserId().orEmpty())).orEmpty())
        // The fragment's own class name is passed here, while a tap passes the adapter's class
        // name.
        AnalyticsTracker.trackBonusPackage(CryptoTool.decrypt(AppUtils.normalizeCipherText(prefs.getEncryptedUserId().orEmpty())).orEmpty(), AppUtils.getActivityName(requireActivity()), false, DetailBonusPackageFragment::class.java.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stores the current time under the Quota tag each time the fragment pauses.
        prefs?.saveTimestamp(AxisnetTag.Quota.value, System.currentTimeMillis())
    }

}
