/*
 * Shows a pager of promotional banners fetched through HighlightsViewModel, and lets the user step
 * through them, open one in HighlightsWebview, or close the screen. initObserver builds an
 * encrypted request payload, subscribes to the view model's LiveData and only then calls
 * refreshAllBanners, so the loading, result and error observers drive the UI. The pager's
 * page-change listener keeps currentPosition in step with the visible page, and the prev and next
 * buttons read that value. The last-visit time saved in onPause is read back by
 * trackHighlightEvent to report the seconds spent to the analytics helper.
 */
package com.dortedex.net.ui.highlights.fragments

import banner.Banner
import highlightmodels.BannersResponse
import highlightmodels.DeepLinkResponse
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import com.dortedex.net.BaseFragmentMVVM
import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.highlights.adapters.HighlightsPagerAdapter
import com.dortedex.net.ui.highlights.viewModel.HighlightsViewModel
import com.google.gson.Gson
import com.rd.PageIndicatorView
import utils.AppUtils
import pl.droidsonroids.gif.GifImageView
import com.dortedex.net.R.id as ViewIds
import requestmodels.RequestPayload
import com.dortedex.net.databinding.HighlightsBinding
import java.util.Locale

class HighlightsFragment :
    BaseFragmentMVVM<HighlightsBinding, HighlightsViewModel>() {

    /**
     * Index of the page last selected in the pager. It is updated only through setCurrentPosition
     * from onPageSelected and is read by the prev and next buttons.
     */
    private var currentPosition: Int = 0

    /**
     * Assigned in both initObserver and onActivityCreated and read by onPause and
     * trackHighlightEvent; as a lateinit it throws if neither assignment ran first.
     */
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Supplies the credential, key and OTP values that go into the request payload and the salt
     * used to encrypt it.
     */
    private val axisnetHelpers = AxisnetHelpers()

    override val viewModelClass: Class<HighlightsViewModel> = HighlightsViewModel::class.java

    override fun setContentView(): Int = R.layout.fragment_highlights

    /**
     * All four buttons route to this fragment's onClick, which tells them apart by view identity.
     */
    override fun initListener() {
        requireView().findViewById<AppCompatButton>(ViewIds.btnOpen).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(ViewIds.btnClose).setOnClickListener(this)
        requireView().findViewById<View>(ViewIds.btnPrev).setOnClickListener(this)
        requireView().findViewById<View>(ViewIds.btnNext).setOnClickListener(this)
    }

    override fun initObserver() {
        prefs = SharedPreferencesHelper(requireContext())

        // The payload is serialized with Gson and then encrypted with the salt key. The !!
        // operators make any null result from these calls throw here instead of sending a request.
        val encryptedPin = CryptoTool.encrypt("")
        val payload = RequestPayload(
            axisnetHelpers.getStringAxisnet(),
            axisnetHelpers.getPassword(),
            axisnetHelpers.getSecretKey(),
            encryptedPin!!,
            Consta.DEVICE_ID,
            AppUtils.getDeviceModel(),
            AppUtils.getOsVersion(),
            axisnetHelpers.getOtpCode(),
            Consta.getAppName(),
            AppUtils.getVersionCode().toString(),
            Consta.getAppName()
        )

        val payloadJson = Gson().toJson(payload)!!
        val encryptedDataRequestPayload = CryptoTool.encryptWithSalt(
            payloadJson,
            axisnetHelpers.getSaltKey()
        )

        // Observers are attached before refreshAllBanners is called so that the loading state and
        // result it posts have a subscriber. They are bound to viewLifecycleOwner and detach when
        // the view is destroyed.
        viewModel.allBannersResponse.observe(viewLifecycleOwner, bannersObserver)
        viewModel.loadAllBannersError.observe(viewLifecycleOwner, loadBannersErrorObserver)
        viewModel.loadingAllBanners.observe(viewLifecycleOwner, loadingBannersObserver)
        viewModel.throwableError.observe(viewLifecycleOwner, throwableObserver)

        viewModel.deepLinksResponse.observe(viewLifecycleOwner, deepLinksObserver)
        viewModel.loadDeepLinksError.observe(viewLifecycleOwner, deepLinksErrorObserver)
        viewModel.loadingDeepLinks.observe(viewLifecycleOwner, loadingDeepLinksObserver)

        viewModel.refreshAllBanners(
            requireActivity(),
            encryptedDataRequestPayload!!,
            Consta.getClientId(),
            Consta.getLanguageCode()
        )
    }

    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())

        // Hides the host activity's bottom navigation bar while this screen is shown. The null
        // checks skip this if the fragment is detached or the layout lacks that view.
        val getActivity: Activity? = activity
        if (getActivity != null) {
            val bottomNavBarLayout = getActivity.findViewById<ConstraintLayout>(R.id.bottomNavBarLayout)
            bottomNavBarLayout?.visibility = View.GONE
        }

        requireView().findViewById<AppCompatTextView>(ViewIds.tvTitle).apply {
            text = getString(R.string.featured_promos)
            setTextColor(Color.WHITE)
        }
        requireView().findViewById<AppCompatImageView>(ViewIds.btnClose).setImageResource(R.drawable.ic_close_white_24dp)
        requireView().findViewById<ViewPager>(ViewIds.viewPager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Keeps the indicator and currentPosition in sync for swipes as well as button taps,
            // since setCurrentItem also triggers onPageSelected when the page changes.
            override fun onPageSelected(position: Int) {
                requireView().findViewById<PageIndicatorView>(ViewIds.pageIndicator).selection = position
                setCurrentPosition(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        activity?.let { firebaseHelper.setupAnalytics(it) }
        // Reports the page view along with the seconds since the last saved visit.
        trackHighlightEvent(ConstaPageView.pageName(), requireActivity(), requireContext())
    }

    override fun onClick(v: View) {
        if (v === requireView().findViewById<AppCompatButton>(ViewIds.btnOpen)) {
            val viewPager = requireView().findViewById<ViewPager>(ViewIds.viewPager)
            // The safe cast returns early when banners have not loaded and the pager has no
            // HighlightsPagerAdapter. The plain cast in the next statement relies on this check.
            val url = (viewPager.adapter as? HighlightsPagerAdapter ?: return)
                .getBannerItem(viewPager.currentItem)
            val title = (viewPager.adapter as HighlightsPagerAdapter)
                .getTitle(viewPager.currentItem)

            // The webview receives the source tag, the current page's banner item as the URL, and
            // that page's title.
            val intent = Intent(context, HighlightsWebview::class.java).apply {
                putExtra(AxisnetTag.ExtraFrom.value, AxisnetTag.ExtraHighligths.value)
                putExtra(AxisnetTag.BannerItem.value, url)
                putExtra(AxisnetTag.Title.value, title)
            }
            startActivity(intent)
            // For a banner open, the event label is the banner title rather than the page name.
            trackHighlightEvent(title, requireActivity(), requireContext())
        } else if (v === requireView().findViewById<AppCompatImageView>(ViewIds.btnClose)) {
            view?.let { Navigation.findNavController(it).navigateUp() }
        } else if (v === requireView().findViewById<View>(ViewIds.btnPrev)) {
            // Keeps the index from going below the first page.
            if (currentPosition > 0) {
                requireView().findViewById<ViewPager>(ViewIds.viewPager)
                    ?.setCurrentItem(currentPosition - 1)
            }
        } else if (v === requireView().findViewById<View>(ViewIds.btnNext)) {
            // The bound is the adapter's page count, or 0 when no adapter is set, so next does
            // nothing before banners load.
            if (currentPosition < (requireView().findViewById<ViewPager>(ViewIds.viewPager)?.adapter?.count ?: 0)) {
                requireView().findViewById<ViewPager>(ViewIds.viewPager)
                    ?.setCurrentItem(currentPosition + 1)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The stored timestamp becomes the start point for the next duration computed by
        // trackHighlightEvent.
        prefs.saveLastVisit(AxisnetTag.Highlights.value, System.currentTimeMillis())
    }

    /*
        Helpers
     */
    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    private fun trackHighlightEvent(title: String, requireActivity: Activity, requireContext: Context) {
        val currentTime = System.currentTimeMillis()
        val lastVisitTime = prefs.getLastVisit(AxisnetTag.Highlights.value)
        // Integer division truncates. For example, now 125400 ms and last visit 5000 ms give
        // 120400 ms, reported as 120 seconds.
        val timeSpentSeconds = (currentTime - lastVisitTime) / 1000

        firebaseHelper.trackEvent(
            ConstaPageView.pageName(),
            ConstaPageView.eventName(),
            title,
            timeSpentSeconds.toString(),
            requireActivity,
            requireContext
        )
    }

    /**
     * A new adapter is created for each non-empty banner list. The indicator is bound to the pager
     * and its count is set to the list size, so 3 banners give 3 dots.
     */
    private fun showBanners(banners: List<Banner>) {
        requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter =
            HighlightsPagerAdapter(requireContext(), banners)
        requireView().findViewById<PageIndicatorView>(ViewIds.pageIndicator)
            .setViewPager(requireView().findViewById<ViewPager>(ViewIds.viewPager))
        requireView().findViewById<PageIndicatorView>(ViewIds.pageIndicator).count = banners.size
    }

    private fun setBannerLoading(loading: Boolean){
        // While loading, the indicator and open button are hidden. The false branch shows the open
        // button again but leaves the indicator's visibility as it was.
        if (loading) {
            requireView().findViewById<GifImageView>(ViewIds.loadingGif).visibility = View.VISIBLE
            requireView().findViewById<PageIndicatorView>(ViewIds.pageIndicator).visibility = View.GONE
            requireView().findViewById<AppCompatButton>(ViewIds.btnOpen).visibility = View.GONE
        } else {
            requireView().findViewById<GifImageView>(ViewIds.loadingGif).visibility = View.GONE
            requireView().findViewById<AppCompatButton>(ViewIds.btnOpen).visibility = View.VISIBLE
        }
    }

    private fun showError(throwable: Throwable){
        val msg = throwable.message.orEmpty()
        // A dialog appears only when the message contains the not-found label. Every error hides
        // the open button, and INVISIBLE keeps its layout space.
        if(msg.contains(getString(R.string.lbl_not_found))) {
            AppUtils.showDialog(
                requireContext(),
                getString(R.string.oops),
                msg.uppercase(Locale.ENGLISH),
                resources.getResourceEntryName(R.drawable.graphic_warning)
            )
        }
        requireView().findViewById<AppCompatButton>(ViewIds.btnOpen).visibility = View.INVISIBLE
    }

    private val loadingBannersObserver = Observer<Boolean> { setBannerLoading(it) }
    private val bannersObserver = Observer<BannersResponse> { response ->
        if (response.banners.size != 0) {
            binding.banners = response
            showBanners(response.banners)
        }
    }
    private val loadBannersErrorObserver = Observer<Boolean> { isError ->
        if (isError) {
            Log.d("CEKERROR", "Error get Banner")
        }
    }
    private val throwableObserver = Observer<Throwable> { throwable ->
        showError(throwable)
    }

    /**
     * Deep-link results are only bound to the layout and logged; nothing else in this class reads
     * them.
     */
    private val deepLinksObserver = Observer<DeepLinkResponse> { response ->
        binding.deepLink = response
        Log.d("CHECKDEEPLINK ", response.toString())
    }

    /**
     * Loading and error states for deep links are only logged, never shown to the user.
     */
    private val loadingDeepLinksObserver = Observer<Boolean> { isLoading ->
        if (isLoading) {
            Log.d("CEKLOADING", "Loading")
        } else {
            Log.d("CEKLOADING", "Stop Loading")
        }
    }

    private val deepLinksErrorObserver = Observer<Boolean> { isError ->
        if (isError) {
            Log.d("CEKERROR", "Error get Deep Links")
        }
    }
}
