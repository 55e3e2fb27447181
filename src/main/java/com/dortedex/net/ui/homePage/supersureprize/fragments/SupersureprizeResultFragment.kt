/*
 * Shows the result of a prize draw from a JSON list of prizes passed in as navigation arguments.
 * Entry 0 of the list is the won prize and entry 1 is the coupon. onActivityCreated parses the
 * argument, then showPrizes fills the views, sends analytics and clears the pending-prize flag in
 * preferences. It may also ask for an in-app review if remote config allows it. Clicks are routed
 * through onClick to navigation and clipboard actions, and onPause stores a timestamp under the
 * raffle-result tag.
 */
package com.dortedex.net.ui.homePage.supersureprize.fragments

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.supersureprize.viewModel.SupersureprizeViewModel
import com.dortedex.net.utility.UIHelper
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import models.UserPrize2
import utils.AppUtils
import com.dortedex.net.helper.MoEngageHelper
import javax.inject.Inject
import app.model2.InAppRatingModel
import com.dortedex.net.ui.homePage.supersureprize.fragments.SupersureprizeResultFragmentArgs

/**
 * The fragment supplies the layout through setContentView, and BaseFragment drives
 * onActivityCreated, initUI and initListener.
 */
class SupersureprizeResultFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: SupersureprizeViewModel

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var moHelper: MoEngageHelper

    /**
     * The RemoteConfig object is only read when the in-app rating check first uses it.
     */
    private val remoteConfig by lazy { RemoteConfig }


    /**
     * Parsing and showPrizes run here, so the view must already exist; showPrizes uses non-null
     * assertions on its image views.
     */
    override fun onActivityCreated() {
        // Replaces the injected instances with new ones built from the application or context, so
        // every later use in this fragment goes through these objects.
        viewModel = SupersureprizeViewModel(requireActivity().application)
        prefs = SharedPreferencesHelper(requireContext())
        moHelper = MoEngageHelper(requireActivity().application)

        firebaseHelper.trackScreen(requireActivity())
        // The user id is the decoded msisdn run through CryptoTool. A missing msisdn or a null
        // encryption result becomes an empty string.
        firebaseHelper.setUserId(requireActivity(), CryptoTool.encrypt(AppUtils.decodeValue(prefs.getMsisdn() ?: "")) ?: "")

        // If there are no arguments, args is null, nothing is parsed, and prizes keeps its empty
        // default.
        val args = arguments?.let { SupersureprizeResultFragmentArgs.fromBundle(it) }
        args?.let {
            val prizesJson = it.userPrizeList
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // UserPrize2 objects rather than untyped maps.
            prizes = Gson().fromJson(prizesJson, object : TypeToken<List<UserPrize2>>() {}.type)
            showPrizes(prizes)
        }

        activity?.let {
            // A review is requested only when the config enables it for this screen and the
            // schedule check passes. Any exception from reading or checking the config is printed
            // and ignored, so the result screen still shows.
            try {
                val inAppSetting = remoteConfig.getObjectByClass("in_app_rating_config", InAppRatingModel::class.java)
                if (UIHelper.isInActiveSchedule(it, inAppSetting?.sureprize ?: false, inAppSetting?.setting)) {
                    UIHelper.requestReviewInfo(requireActivity())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initUI() {

    }

    override fun onPause() {
        super.onPause()
        // The current time is stored each time the fragment pauses, including when it navigates
        // away.
        prefs.saveTimestamp(AxisnetTag.RaffleResult.value, System.currentTimeMillis())
    }

    override fun setContentView(): Int {
        return R.layout.fragment_supersureprize_result
    }

    /**
     * Starts empty and is replaced only by the parsed argument list.
     */
    private var prizes: List<UserPrize2> = listOf()

    // gson
    private val gson = Gson()
    /**
     * Supplies the two URL fragments that showPrizes swaps in the prize image address.
     */
    private val axisnetHelpers = AxisnetHelpers()

    /**
     * Each button uses this fragment as its click listener, so onClick must match every id
     * registered here.
     */
    override fun initListener() {
        view?.findViewById<AppCompatButton>(R.id.btnBackToHome)?.setOnClickListener(this)
        view?.findViewById<AppCompatTextView>(R.id.btnSeePrizeList)?.setOnClickListener(this)
        view?.findViewById<AppCompatTextView>(R.id.btnCopy)?.setOnClickListener(this)
        view?.findViewById<AppCompatImageView>(R.id.btnClose)?.setOnClickListener(this)
    }

    /**
     * Each branch looks the view up again and compares it with equals. If the fragment has no
     * view, every lookup is null and nothing matches.
     */
    override fun onClick(v: View?) {
        when (v) {
            view?.findViewById<AppCompatButton>(R.id.btnBackToHome) -> {
                findNavController().navigate(R.id.action_supersureprizeResultFragment_to_action_beranda)
                // The duration is in whole seconds because Long division truncates. For example, a
                // start of 10000 ms and a current time of 25500 ms report "15".
                firebaseHelper.trackPageDuration(
                    ConstaPageView.supersureprizeResultPage(),
                    ConstaPageView.supersureprizeSection(),
                    ConstaPageView.Home_Page,
                    "${(System.currentTimeMillis() - prefs.getPageStartTime()) / 1000}",
                    requireActivity(),
                    requireContext()
                )
            }

            view?.findViewById<AppCompatTextView>(R.id.btnSeePrizeList) -> {
                // The history branch logs prizeHistoryPage as the destination, while the home and
                // close branches log Home_Page.
                findNavController().navigate(R.id.action_supersureprizeResultFragment_to_supersureprizeHistoryFragments)
                firebaseHelper.trackPageDuration(
                    ConstaPageView.supersureprizeResultPage(),
                    ConstaPageView.supersureprizeSection(),
                    ConstaPageView.prizeHistoryPage(),
                    "${(System.currentTimeMillis() - prefs.getPageStartTime()) / 1000}",
                    requireActivity(),
                    requireContext()
                )
            }

            view?.findViewById<AppCompatTextView>(R.id.btnCopy) -> {
                val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies whatever is shown in tvPrizeCode, which showPrizes sets only for prizes
                // whose category has a code.
                val clip = ClipData.newPlainText(Consta.clipLabel(), view?.findViewById<AppCompatTextView>(R.id.tvPrizeCode)?.text.toString())
                cm.setPrimaryClip(clip)
                Toast.makeText(context, getString(R.string.code_copied), Toast.LENGTH_SHORT).show()
            }

            // Behaves the same as the back-to-home button: it goes to home and reports the same
            // duration.
            view?.findViewById<AppCompatImageView>(R.id.btnClose) -> {
                findNavController().navigate(R.id.action_supersureprizeResultFragment_to_action_beranda)
                firebaseHelper.trackPageDuration(
                    ConstaPageView.supersureprizeResultPage(),
                    ConstaPageView.supersureprizeSection(),
                    ConstaPageView.Home_Page,
                    "${(System.currentTimeMillis() - prefs.getPageStartTime()) / 1000}",
                    requireActivity(),
                    requireContext()
                )
            }
        }
    }

    /**
     * Needs at least two entries: index 0 is the prize and index 1 is the coupon whose tier and
     * code are shown.
     */
    @SuppressLint("CheckResult")
    fun showPrizes(prizes: List<UserPrize2>) {
        view?.findViewById<AppCompatTextView>(R.id.tvPrizeName)?.text = prizes[0].prizeName
        // Every occurrence of urlDrawable in the image address is replaced by driveBaseUrl before
        // Glide loads it.
        val icSourceUrlResult = prizes[0].prizeImageUrl.replace(axisnetHelpers.urlDrawable, axisnetHelpers.driveBaseUrl)
        Log.i("ic_ss_url", prizes[0].prizeImageUrl.toString())
        Log.i("ic_ss_result", icSourceUrlResult.toString())

        // Loads the image at 42x42 and shows graphic_internet while loading.
        Glide.with(requireContext())
            .load(icSourceUrlResult)
            .override(42, 42)
            .centerCrop()
            .placeholder(R.drawable.graphic_internet)
            .into(view?.findViewById<AppCompatImageView>(R.id.ivPrize)!!)

        // Picks the coupon artwork from the coupon's tier name. A tier that matches none of the
        // three constants leaves ivCoupon as the layout defines it.
        when (prizes[1].prizeTierName) {
            Consta.tierSilver() -> {
                Glide.with(requireContext())
                    .load(R.drawable.graphic_coupon_silver)
                    .override(600, 200)
                    .centerCrop()
                    .into(view?.findViewById<AppCompatImageView>(R.id.ivCoupon)!!)
            }

            Consta.tierGold() -> {
                Glide.with(requireContext())
                    .load(R.drawable.graphic_coupon_gold)
                    .override(600, 200)
                    .centerCrop()
                    .into(view?.findViewById<AppCompatImageView>(R.id.ivCoupon)!!)
            }

            Consta.tierPlatinum() -> {
                Glide.with(requireContext())
                    .load(R.drawable.graphic_coupon_platinum)
                    .override(600, 200)
                    .centerCrop()
                    .into(view?.findViewById<AppCompatImageView>(R.id.ivCoupon)!!)
            }
        }

        // The info text is hidden for every prize.
        view?.findViewById<TextView>(R.id.tvPrizeInfo)?.visibility = View.GONE

        // Prizes with a code show the code text. All others hide the whole layoutPrizeCode
        // container and show the description instead.
        if (prizes[0].prizeCategory == Consta.prizeCategoryWithCode()) {
            view?.findViewById<AppCompatTextView>(R.id.tvPrizeCode)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(R.id.tvPrizeDescription)?.visibility = View.GONE
            view?.findViewById<AppCompatTextView>(R.id.tvPrizeCode)?.text = prizes[0].prizeCode
        } else {
            view?.findViewById<LinearLayoutCompat>(R.id.layoutPrizeCode)?.visibility = View.GONE
            view?.findViewById<AppCompatTextView>(R.id.tvPrizeDescription)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(R.id.tvPrizeDescription)?.text = prizes[0].prizeDescription
        }

        // The coupon's code and tier label both come from entry 1, not from the won prize.
        view?.findViewById<AppCompatTextView>(R.id.tvCouponCode)?.text = prizes[1].prizeCode
        view?.findViewById<AppCompatTextView>(R.id.tvCouponTier)?.text =
            getString(R.string.kupon_tier_supersureprize, prizes[1].prizeTierName)

        // Reports the prize fields and the coupon tier along with the user type from preferences.
        moHelper.trackSupersureprizePrize(
            prizes[0].prizeTier,
            prizes[0].prizeCategory,
            prizes[0].prizeName,
            prizes[0].prizeDescription,
            prizes[1].prizeTierName,
            prefs.getUserType()
        )

        // Clearing this flag after the result has been shown marks the pending prize as handled.
        prefs.setSupersureprizeFlag(false)

        // An empty string is sent when no msisdn is stored or encryption yields null.
        val msisdn = CryptoTool.encrypt(AppUtils.decodeValue(prefs.getMsisdn() ?: ""))
        // The encrypted msisdn fills both the second and third arguments. If the view model holds
        // no game info, the null tier's toString sends the text "null".
        firebaseHelper.trackSupersureprizeResult(
            requireActivity(),
            CryptoTool.encrypt(AppUtils.decodeValue(prefs.getMsisdn() ?: "")) ?: "",
            msisdn ?: "",
            prizes[0].prizeName,
            prizes[1].prizeName,
            "",
            viewModel.gameInfoResponse.value?.userTier.toString()
        )


        // This call uses the result page as both source and destination, unlike the click
        // handlers, and measures from the same stored start time.
        firebaseHelper.trackPageDuration(
            ConstaPageView.supersureprizeResultPage(),
            ConstaPageView.supersureprizeSection(),
            ConstaPageView.supersureprizeResultPage(),
            "${(System.currentTimeMillis() - prefs.getPageStartTime()) / 1000}",
            requireActivity(),
            requireContext()
        )
    }

    /**
     * Adds nothing beyond the base class's teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
