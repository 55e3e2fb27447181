/*
 * Shows the details of the user's package quota in tabs, with a bottom sheet and a pay button,
 * inside the navigation graph. onActivityCreated builds the bottom sheet, registers the LiveData
 * observers and requests the quota. The view model then drives the UI through quotaObserver,
 * loadingObserver and errorObserver. The first quota result creates the pager adapter and links it
 * to the tab header. Clicks on back, close and pay are all routed through onClick. Lifecycle
 * callbacks record the last visit time and set Zalbetia survey parameters when the fragment pauses
 * or detaches.
 */
package com.dortedex.net.ui.homePage.buyPackage

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.dortedex.net.R
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital

import helpers.FirebaseEvents
import utils.AppUtils
import helpers.MedalliaChecker
import helpers.MedalliaParams as MedalliaKeys

import javax.inject.Inject

import directions.KredivoBalanceModel

import adapters.DetailPackagePagerAdapter

@Suppress("DEPRECATION", "UNUSED_EXPRESSION")
class DetailPackageParentFragment: BaseFragment() {

    private var telephonyManager: TelephonyManager? = null
    @Inject
    lateinit var prefs: com.dortedex.net.helper.SharedPreferencesHelper

    private lateinit var dialogView: View
    private lateinit var dialog: com.google.android.material.bottomsheet.BottomSheetDialog
    private lateinit var btnClose: android.widget.ImageButton
    private lateinit var imgPackage: android.widget.ImageView
    private lateinit var txtPackage: android.widget.TextView
    private lateinit var rvBonuses: androidx.recyclerview.widget.RecyclerView
    private lateinit var rvTextBonuses: androidx.recyclerview.widget.RecyclerView

    private val gson = com.google.gson.Gson()

    @Inject
    lateinit var viewModel: MainViewModel

    /**
     * Runs on each quota emission and stops the refresh spinner first, whether or not a pager
     * already exists. The response is round-tripped through JSON to produce a separate copy. Only
     * the first emission builds the adapter from that copy's JSON string; later emissions keep the
     * existing adapter and just call notifyDataSetChanged.
     */
    private val quotaObserver = androidx.lifecycle.Observer<com.dortedex.net.ui.homePage.home.models.ResponseQuota> {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swrLayoutDetailP).isRefreshing = false
        val jsonQuota = gson.toJson(it)
        val quotaBySwipe = com.google.gson.Gson().fromJson(jsonQuota, com.dortedex.net.ui.homePage.home.models.ResponseQuota::class.java)

        val viewPagerDetailPackage = requireView().findViewById<ViewPager>(R.id.viewPagerDetailPackage)
        if (viewPagerDetailPackage.adapter != null) {
            viewPagerDetailPackage.adapter!!.notifyDataSetChanged()
        } else {
            val adapter = DetailPackagePagerAdapter(
                childFragmentManager,
                requireActivity().application,
                Gson().toJson(quotaBySwipe)
            )
            adapter.setViewPager(viewPagerDetailPackage)
            viewPagerDetailPackage.offscreenPageLimit = 0
            viewPagerDetailPackage.adapter = adapter
            viewPagerDetailPackage.canScrollHorizontally(R.id.tabLayoutDetailPackage)
            val tlHeaderDetailPackage = requireView().findViewById<TabLayout>(R.id.tlHeaderDetailPackage)
            tlHeaderDetailPackage.setupWithViewPager(viewPagerDetailPackage)

            // The flag is a one-shot request from elsewhere to open the second tab (index 1). It
            // is cleared right after use, so later loads start on the first tab.
            if (com.dortedex.net.helper.Consta.isOpenSecondTab) {
                tlHeaderDetailPackage.getTabAt(1)?.select()
                com.dortedex.net.helper.Consta.isOpenSecondTab = false
            }
        }
    }

    private val loadingObserver = androidx.lifecycle.Observer<Boolean> {
        (activity as BaseActivity).showDialogLoading(it)
    }

    /**
     * False emissions are ignored. On true, the spinner and loading dialog are both cleared before
     * the toast, so the screen is not left looking busy after a failure. The toast is skipped if
     * the fragment is already detached from its context.
     */
    private val errorObserver = androidx.lifecycle.Observer<Boolean> {
        if (it) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swrLayoutDetailP).isRefreshing = false
            (activity as BaseActivity).showDialogLoading(false)
            context?.let { ctx ->
                Toast.makeText(
                    ctx,
                    getString(R.string.error_message_sedang_ada_kendala),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun setContentView(): Int {
        return R.layout.fragment_package_detail_parent
    }

    override fun initUI() {
    }

    /**
     * btnClose is lateinit and is assigned in onActivityCreated. That method must run before this
     * one, or the access throws UninitializedPropertyAccessException.
     */
    override fun initListener() {
        requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(com.dortedex.net.R.id.imgBtnBackToolbar).setOnClickListener(this)
        btnClose.setOnClickListener(this)
        requireView().findViewById<androidx.appcompat.widget.LinearLayoutCompat>(com.dortedex.net.R.id.linearLayoutBayar).setOnClickListener(this)
    }

    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(com.dortedex.net.R.id.toolbarTitle).text = getString(com.dortedex.net.R.string.detail_paket)
        // Inisialisasi View BottomSheet
        dialogView = layoutInflater.inflate(R.layout.bottom_sheet_detail_package, null)
        dialog = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext())
        dialog.setContentView(dialogView)


        btnClose = dialogView.findViewById(R.id.btnCloseSheet)
        imgPackage = dialogView.findViewById(R.id.imgPackage)
        txtPackage = dialogView.findViewById(R.id.txtPackage)
        rvBonuses = dialogView.findViewById(R.id.rvBonuses)
        rvTextBonuses = dialogView.findViewById(R.id.rvTextBonuses)

        // With the layout disabled, a swipe gesture cannot start a refresh, so the listener set
        // below fires only if something enables the layout again.
        requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(com.dortedex.net.R.id.swrLayoutDetailP).isEnabled = false
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            val window = dialog.window!!
            if (window != null) {
                val metrics = android.util.DisplayMetrics()
                window.windowManager.defaultDisplay.getMetrics(metrics)
                val dimDrawable = android.graphics.drawable.GradientDrawable()
                val navigationBarDrawable = android.graphics.drawable.GradientDrawable()
                navigationBarDrawable.shape = android.graphics.drawable.GradientDrawable.RECTANGLE
                navigationBarDrawable.setColor(android.graphics.Color.WHITE)


                val layers = arrayOf<android.graphics.drawable.Drawable>(dimDrawable, navigationBarDrawable)
                val windowBackground = android.graphics.drawable.LayerDrawable(layers)
                // The white layer is inset from the top by a full display height. Only the part of
                // the window below that height is painted white, while the empty dim layer covers
                // the rest.
                windowBackground.setLayerInsetTop(1, metrics.heightPixels)

                window.setBackgroundDrawable(windowBackground)
            }
        }

        // The observers are attached before the first refreshQuota call, so the loading, result
        // and error emissions of that first request reach the UI.
        observeViewModel()

        viewModel.refreshQuota(
            requireActivity(),
            prefs.getToken() ?: "",
            FirebaseEvents.getQuotaSource()
        )

        requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(com.dortedex.net.R.id.swrLayoutDetailP).setOnRefreshListener {
            viewModel.refreshQuota(
                requireActivity(),
                prefs.getToken() ?: "",
                FirebaseEvents.getQuotaSource()
            )
        }
    }

    override fun onClick(view: View?) {
        // when compares the clicked view by equality against views looked up on each click. Any
        // view not listed here does nothing.
        when(view){
            requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(com.dortedex.net.R.id.imgBtnBackToolbar) ->{
                this.view?.let { Navigation.findNavController(it).navigateUp() }
            }

            btnClose -> dialog.dismiss()

            requireView().findViewById<androidx.appcompat.widget.LinearLayoutCompat>(com.dortedex.net.R.id.linearLayoutBayar) -> {
                val navController = androidx.navigation.fragment.NavHostFragment.findNavController(this)
                val currentDestination = navController.currentDestination

                // The action runs only while this fragment is the current destination. A second
                // tap after navigation has begun therefore does not fire it again against another
                // destination.
                if (currentDestination?.id == com.dortedex.net.R.id.detailPackageParentFragment){
                    navigate(KredivoBalanceModel.actionToActivationFragment())
                }
                // The MSISDN is formatted, then encrypted, before logging. A null number or a null
                // encryption result is logged as an empty string.
                firebaseHelper.logPayClick(requireActivity(), CryptoTool.encryptValue(AppUtils.formatNumber(prefs.getMsisdn() ?: "")) ?: "")

                // These page-view labels, together with the duration worked out below, go to
                // Firebase for the pay-button tap.
                val loggedIn = ConstaPageView.loggedIn()
                val pageView = ConstaPageView.detailPackagePage()
                val button = ConstaPageView.payButton()
                trackPageDuration(loggedIn, pageView, button, requireActivity(), requireContext())
            }

        }
    }

    private fun observeViewModel(){

        viewModel.quotaResponse.observe(viewLifecycleOwner, quotaObserver)

        viewModel.loadingQuota.observe(viewLifecycleOwner, loadingObserver)

        viewModel.loadQuotaError.observe(viewLifecycleOwner, errorObserver)    }

    /**
     * Elapsed time is measured from the start time stored in prefs, not from when this fragment
     * opened. Integer division truncates to whole seconds, so 12,750 ms gives 12.
     */
    private fun trackPageDuration(loggedIn:String,pageView:String, button:String, activity: android.app.Activity, context: android.content.Context) {
        val currentTime = System.currentTimeMillis()
        val savedTime = prefs.getPageStartTime()
        val duration = (currentTime - savedTime) / 1000
        firebaseHelper.logPageDuration(loggedIn,pageView, button, duration.toString(), activity, context)
    }

    /**
     * Stores the pause time under the Quota tag, so other code reading last visits sees when this
     * screen was left.
     */
    override fun onPause() {
        super.onPause()
        prefs.saveLastVisit(com.dortedex.net.helper.AxisnetTag.Quota.value, System.currentTimeMillis())
    }

    override fun onDetach() {
        super.onDetach()
        ZalbetiaDigital.setCustomParameter(MedalliaKeys.getScreenKey(), MedalliaKeys.getScreenValue())
        ZalbetiaDigital.setCustomParameter(MedalliaKeys.getSectionKey(), MedalliaKeys.getSectionValue())
        // Screen and section parameters are always set. Device parameters are set only when the
        // Zalbetia checker reports it as enabled.
        if(MedalliaChecker.getInstance().isEnabled(requireActivity())){
            setZalbetiaDeviceParams()
        }
    }

    /**
     * Sets device-level survey parameters. The missing-permission lint is suppressed, and any
     * exception thrown here is caught and printed. That includes permission errors and indexing
     * the first element of an empty subscriber id list. When that happens, the parameters after
     * the failing call are not set.
     */
    @SuppressLint("MissingPermission")
    fun setZalbetiaDeviceParams(){
        try {
            telephonyManager  = requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val subscriberIdList = AppUtils.getSubscriberIds(requireActivity(), telephonyManager!!)
            ZalbetiaDigital.setCustomParameter(MedalliaKeys.getAppVersionKey(), AppUtils.getAppVersion(requireActivity()))
            ZalbetiaDigital.setCustomParameter(MedalliaKeys.getOperatorKey(), AppUtils.getOperatorName(telephonyManager!!))
            ZalbetiaDigital.setCustomParameter(MedalliaKeys.getSubscriberIdKey(), subscriberIdList[0])
            // Profile, package, payment and promo are reset to empty strings on each call. Values
            // set for them on another screen do not carry over past this point.
            ZalbetiaDigital.setCustomParameter(MedalliaKeys.getProfileKey(), "")
            ZalbetiaDigital.setCustomParameter(MedalliaKeys.getPackageKey(), "")
            ZalbetiaDigital.setCustomParameter(MedalliaKeys.getPaymentKey(), "")
            ZalbetiaDigital.setCustomParameter(MedalliaKeys.getPromoKey(), "")
        }catch (e : Exception){
            e.printStackTrace()
        }
    }
}
