/*
 * Shows a rewards screen that has three parts. The top part holds offers with a level track and a
 * cooldown timer, the middle part holds boost offers, and the last part holds a list of Aigo
 * rewards. Each part is filled from a view-model LiveData response. initialize() builds the view
 * models, registers the observers against viewLifecycleOwner and then sends the offer request and
 * the Aigo check request. The observers fill views found through getCachedView, whose cache is
 * emptied in onDestroyView. A click on an offer builds a Package and navigates to another screen.
 * A click on an Aigo reward starts a claim, and the claim observers later read back the details
 * that the click stored in Consta. The countdown's end time is kept in a field, so onStop can
 * cancel the timer and onStart can rebuild it with only the time that is left.
 */
package com.dortedex.net.ui.homePage.sureprizeNew

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dortedex.net.R
import com.dortedex.net.fcm.FcmRemoteConfigDetailPackage
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoConfig
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.models.ResponseBuyPackage
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.aigo.viewModel.AigoViewModel
import com.dortedex.net.ui.highlights.fragments.HighlightsWebview
import com.dortedex.net.ui.homePage.buyPackage.fragments.PackageFragment
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.dortedex.net.ui.homePage.sureprize.viewModel.SurepriseViewModel
import com.google.gson.Gson
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.moe.pushlibrary.MoEHelper

import com.dortedex.net.helper.MoEngageHelper as CoreViewModel
import helpers.MedalliaParams as MedalliaKeys
import core.MoEngageKeys

import adapters.AigoSureprizeAdapter
import adapters.BoostNewSureprizeAdapter
import adapters.SureprizeAdapter
import aigoumb.AigoUmbItem as AigoReward
import aigoumb.AigoUmbCheckResponse
import claims.AigoReloadClaimResponse
import app.offer.AxltItem
import app.offer.BoostItem
import app.offer.SureprizeLevel
import app.offer.SureprizeResponse

import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.UninitializedPropertyAccessException

import org.json.JSONObject

import retrofit2.HttpException

/**
 * The fragment registers itself as the click listener for its own buttons, and onClick dispatches
 * on the view identity. The fragment fields outlive view re-creation, so aigoChecked, the three
 * Aigo lists and the timer state survive when only the view is rebuilt.
 */
class NewSureprizeFragment : BaseFragment() {

    /**
     * Holds state shared by every instance of this fragment, not by one screen.
     */
    companion object {
        /**
         * There is one Properties object for the whole process. sureprizeObserver writes the entry
         * point and the level into it on each response, and later writes replace earlier ones
         * under the same key.
         */
        private val sharedEventAttributes = com.moengage.core.Properties()

        /**
         * Returns the shared object itself, so callers see and change the same attributes.
         */
        fun getSharedEventAttributes(): com.moengage.core.Properties {
            return sharedEventAttributes
        }
    }

    /**
     * initialize() replaces the injected helpers below with new instances built from the
     * application. Any injected value is therefore overwritten before the observers use it.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    @Inject
    lateinit var viewModel: MainViewModel
    @Inject
    lateinit var surepriseViewModel: SurepriseViewModel
    @Inject
    lateinit var moHelper: CoreViewModel
    @Inject
    lateinit var aigoViewModel: AigoViewModel

    /**
     * This is copied from viewModel.firstSuperSureprize in initialize(). navigateToPlay() uses it
     * to choose the start screen or the raffle screen.
     */
    private var isFirstSuperSureprize = false
    /**
     * setupCountdown sets this to true when a non-zero remaining time was received, and to false
     * otherwise.
     */
    internal var isCountdownActive = false
    /**
     * This is taken from the first LEVEL entry of the offer response. The offer click handler
     * sends levels 9 and 17 to the reward screen instead of the package detail screen.
     */
    private var sureprizeLevel = 0
    /**
     * aigoCheckObserver sets this to true and aigoCheckErrorObserver sets it to false.
     * initialize() reads it to decide whether to log the Aigo reward lists.
     */
    private var aigoChecked = false
    /**
     * Stays uninitialised until startCountdownTimer first runs. onStart checks it with
     * ::timer.isInitialized, and onStop catches the uninitialised case.
     */
    private lateinit var timer: CountDownTimer
    /**
     * Wall-clock end of the running countdown in epoch milliseconds. onStart subtracts the current
     * time from it to resume the countdown after a stop.
     */
    private var countdownEndTime = 0L
    internal var axltItems: List<AxltItem> = emptyList()
    /**
     * These three lists are parallel and are rebuilt on each Aigo check response. Index i in each
     * list describes the same reward. When the list is empty, each holds a single "Empty" entry.
     */
    private val serviceIdList = ArrayList<String>()
    private val productNameList = ArrayList<String>()
    private val expiredDateList = ArrayList<String>()

    /**
     * The Aigo reward click handler reuses this one object for every click. Attributes from an
     * earlier click stay in it unless a later click writes the same key. The offer observer
     * declares a local of the same name, so it does not touch this field.
     */
    val eventAttributes = com.moengage.core.Properties()

    /**
     * Runs for each offer response. It swaps the shimmer placeholders for the two lists, sends the
     * tracking attributes and then fills each section only when its list is non-empty. It reads
     * rs.LEVEL[0] in several places, so the response must carry at least one LEVEL entry.
     */
    private val sureprizeObserver = Observer<SureprizeResponse> { rs ->
        (getCachedView(R.id.shimmer_mini_sureprize) as FrameLayout).visibility = View.GONE
        (getCachedView(R.id.shimmer_sureprize) as FrameLayout).visibility = View.GONE
        (getCachedView(R.id.rec_sureprize) as RecyclerView).visibility = View.VISIBLE
        (getCachedView(R.id.rec_mini_sureprize) as RecyclerView).visibility = View.VISIBLE
        // The entry point goes into the shared companion attributes, not into the per-event ones
        // built below.
        if (prefs.isFromBottomMenu()) {
            getSharedEventAttributes().addAttribute(MoEngageKeys.getEntryPoint(), "bottom")
        } else {
            getSharedEventAttributes().addAttribute(MoEngageKeys.getEntryPoint(), "quickmenu")
        }

        // A fresh object is built for each response, so this event carries only the attributes
        // added here.
        val eventAttributes = com.moengage.core.Properties()
        eventAttributes.addAttribute(MoEngageKeys.getFromBottomMenu(), prefs.isFromBottomMenu())
        // A remaining time of 0 or less marks the reward as ready. For example, remaining = 0
        // gives true, and remaining = 5000 gives false.
        if (rs.remaining > 0) {
            eventAttributes.addAttribute(MoEngageKeys.getSureprizeReady(), false)
        } else {
            eventAttributes.addAttribute(MoEngageKeys.getSureprizeReady(), true)
        }
        getSharedEventAttributes().addAttribute(MoEngageKeys.getSureprizeLevel(), rs.LEVEL[0].LEVEL)
        eventAttributes.addAttribute(MoEngageKeys.getSureprizeRemaining(), rs.remaining)

        eventAttributes.addAttribute(MoEngageKeys.getSureprizeLevel(), rs.LEVEL[0].LEVEL.toInt())
        MoEHelper.getInstance(requireActivity().applicationContext)
            .trackEvent(MoEngageKeys.getSureprizeEvent(), eventAttributes)
        // The response is passed to moHelper along with prefs, so it can record its own
        // attributes.
        moHelper.trackSureprizeResponse(requireActivity(), prefs, rs)
        prefs.setSureprizeVisited(true)

        // The top section is used only when AXLT has items. The level track, the countdown, the
        // stored level and the horizontal list are all set up from the same response.
        if (rs.AXLT.isNullOrEmpty().not()) {
            axltItems = rs.AXLT
            updateCheckpoints(rs.LEVEL[0])
            setupCountdown(rs.remaining)
            sureprizeLevel = rs.LEVEL[0].LEVEL.toInt()

            (getCachedView(R.id.rec_sureprize) as RecyclerView).layoutManager = LinearLayoutManager(
                this.requireActivity().application!!,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            (getCachedView(R.id.rec_sureprize) as RecyclerView).adapter =
                SureprizeAdapter(
                    this.getActivity()?.application!!,
                    this.requireContext(),
                    rs.AXLT,
                    1
                )

            // Handles a tap on a top offer. It builds a Package from the offer's description,
            // name, period, id, cost, price, type and service id. BENEFIT_COST and BENEFIT_PRICE
            // are cut to whole numbers by toInt(). The handler then either shows the claim dialog
            // or navigates.
            val itemclick = object : SureprizeAdapter.ItemClickListener {
                override fun onItemClick(position: Int, items: AxltItem) {
                    val product: String = Consta.getMccmType()
                    Log.d("MCCM_TYPE", "AXLT: $product")
                    this@NewSureprizeFragment.activity?.application!!

                    val pkg = Package(
                        items.desc,
                        items.OFFER_ATTRIBUTE.OFFER_NAME,
                        items.OFFER_ATTRIBUTE.ACTIVE_PERIOD,
                        items.id.toString(),
                        items.OFFER_ATTRIBUTE.OFFER_NAME,
                        items.OFFER_ATTRIBUTE.BENEFIT_COST.toInt(),
                        items.OFFER_ATTRIBUTE.BENEFIT_PRICE.toInt(),
                        items.type,
                        "",
                        "",
                        "",
                        false,
                        "",
                        null,
                        "",
                        null,
                        true,
                        items.OFFER_ATTRIBUTE.SERVICE_ID,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                    // The selected service id and the MCCM flag are written to Consta before any
                    // navigation or dialog below.
                    Consta.mccmServiceId = items.OFFER_ATTRIBUTE.SERVICE_ID
                    Consta.setFromMccm(true)
                    // When VALID_AO is false, no navigation happens. The claim dialog is shown
                    // instead, and the position and type are not saved to prefs. The logging after
                    // this branch still runs in both cases.
                    if (!items.OFFER_ATTRIBUTE.VALID_AO) {
                        MoEHelper.getInstance(requireActivity().applicationContext)
                            .setUserAttribute("Sureprize last takers status", "TIDAK PUNYA PARENT")
                        Log.d("CEKONCLICKSUREPRIZE", "onClickAxlt top: ")

                        showClaimDialog(items)
                    } else {
                        Log.d("CEKONCLICKSUREPRIZE", "onClickAxlt top: ")
                        MoEHelper.getInstance(requireActivity().applicationContext)
                            .setUserAttribute("Sureprize last takers status", "SUCCESS")
                        // Two custom page and feature parameters are set on the ZalbetiaDigital
                        // SDK before leaving the screen.
                        ZalbetiaDigital.setCustomParameter(
                            MedalliaKeys.getPageKey(),
                            MedalliaKeys.getSureprizePageValue()
                        )
                        ZalbetiaDigital.setCustomParameter(
                            MedalliaKeys.getFeatureKey(),
                            MedalliaKeys.getSureprizeFeatureValue()
                        )
                        // Levels 9 and 17 go to the reward screen with the Package serialised to
                        // JSON by Gson. Every other level goes to the package detail screen with
                        // the Package object itself. For example, sureprizeLevel = 9 takes the
                        // reward branch, and sureprizeLevel = 8 takes the detail branch.
                        if (sureprizeLevel != 9 && sureprizeLevel != 17) {
                            val action = NewSureprizeFragmentDirections.toDetailPackage()
                            action.setServiceId(items.OFFER_ATTRIBUTE.SERVICE_ID)
                            action.setTitle(Consta.getSureprizeTitle())
                            action.setDescription(items.desc)
                            action.setPackage(pkg)
                            findNavController().navigate(action)
                            // The source is saved after navigate() returns, and only on this
                            // branch.
                            prefs.setSureprizeSource(Consta.getSureprizeSource())
                        } else {
                            // The same JSON string is sent to the reward screen and stored as a
                            // MoEHelper user attribute, so both hold identical content.
                            val rewardJson = Gson().toJson(pkg)
                            val direction = NewSureprizeFragmentDirections.toSureprizeReward()
                            direction.setRewardJson(rewardJson)
                            direction.setLevel(sureprizeLevel)
                            direction.setServiceIdReward(items.OFFER_ATTRIBUTE.SERVICE_ID)

                            findNavController().navigate(direction)
                            MoEHelper.getInstance(requireActivity().applicationContext)
                                .setUserAttribute("top up sureprize", rewardJson)
                        }
                        // Both of these run for either destination, but only when VALID_AO is
                        // true.
                        prefs.setSureprizePosition(position.toString())
                        prefs.setSureprizeType(Consta.getSureprizeType())
                    }
                    // The stored msisdn is decrypted with CryptoConfig and re-encrypted with
                    // CryptoTool before logging, and a null msisdn becomes an empty string first.
                    // The final true marks this as a top-offer click, while the boost handler
                    // passes false.
                    firebaseHelper.logSureprizeItemClick(
                        requireActivity(),
                        CryptoTool.encrypt(CryptoConfig.decrypt(prefs.getMsisdn().orEmpty())).orEmpty(),
                        items.OFFER_ATTRIBUTE.SERVICE_ID,
                        items.OFFER_ATTRIBUTE.OFFER_NAME,
                        Consta.getMccmCategory(),
                        position.toString(),
                        items.OFFER_ATTRIBUTE.BENEFIT_PRICE.toInt(),
                        true
                    )
                    trackPageView(
                        ConstaPageView.getSureprizeScreen(),
                        ConstaPageView.getSureprizePage(),
                        requireActivity(),
                        requireContext()
                    )
                    MoEHelper.getInstance(requireContext().applicationContext)
                        .setUserAttribute(MoEngageKeys.getSureprizeOfferAttribute(), items.OFFER_ATTRIBUTE.OFFER_NAME)
                }
            }

            ((getCachedView(R.id.rec_sureprize) as RecyclerView).adapter as SureprizeAdapter)
                .setOnItemClickListener(itemclick)

            // Logs the level once per response, and only when the top section is filled.
            firebaseHelper.logSureprizeLevel(
                requireActivity(),
                CryptoTool.encrypt(CryptoConfig.decrypt((prefs.getMsisdn() ?: ""))).orEmpty(),
                rs.LEVEL[0].LEVEL
            )
        } else {
            (getCachedView(R.id.sureprize_top) as View).visibility = View.GONE
            (getCachedView(R.id.mini_sureprize) as View).setPadding(
                0,
                resources.getDimensionPixelSize(R.dimen._26sdp),
                0,
                resources.getDimensionPixelSize(R.dimen._120sdp)
            )
        }

        // The boost list is set up only when BOOST has items. Otherwise the whole mini section is
        // hidden.
        if (rs.BOOST.isNullOrEmpty().not()) {
            (getCachedView(R.id.rec_mini_sureprize) as RecyclerView).layoutManager = LinearLayoutManager(
                this.requireActivity().application,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            (getCachedView(R.id.rec_mini_sureprize) as RecyclerView).adapter =
                BoostNewSureprizeAdapter(
                    this.getActivity()?.application!!,
                    this.requireContext(),
                    rs.BOOST
                )

            // Handles a tap on a boost offer. It builds the same Package shape as the top handler
            // but always opens the package detail screen. There is no VALID_AO check and no level
            // check.
            val itemClickBoost = object : BoostNewSureprizeAdapter.ItemClickListener {
                override fun onItemClick(position: Int, items: BoostItem) {
                    val product: String = Consta.getMccmType()
                    Log.d("MCCM_TYPE", "BOOST: $product")
                    this@NewSureprizeFragment.activity?.application!!

                    val pkg = Package(
                        items.desc,
                        items.OFFER_ATTRIBUTE.OFFER_NAME,
                        items.OFFER_ATTRIBUTE.ACTIVE_PERIOD,
                        items.id.toString(),
                        items.OFFER_ATTRIBUTE.OFFER_NAME,
                        items.OFFER_ATTRIBUTE.BENEFIT_COST.toInt(),
                        items.OFFER_ATTRIBUTE.BENEFIT_PRICE.toInt(),
                        items.type,
                        "",
                        "",
                        "",
                        false,
                        "",
                        null,
                        "",
                        null,
                        true,
                        items.OFFER_ATTRIBUTE.SERVICE_ID,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                    Consta.mccmServiceId = items.OFFER_ATTRIBUTE.SERVICE_ID
                    Consta.setFromMccm(true)
                    val packgeReward = pkg

                    val direction = NewSureprizeFragmentDirections.toDetailPackage()
                    direction.setServiceId(items.OFFER_ATTRIBUTE.SERVICE_ID)
                    direction.setTitle(Consta.getBoostTitle())
                    direction.setPackage(packgeReward)
                    direction.setDescription(items.desc)
                    // The promo code is cleared before navigating, which the top-offer handler
                    // does not do.
                    Consta.setPromoCode("")

                    findNavController().navigate(direction)
                    // Source, position and type are saved after navigate() returns, in the same
                    // order the top handler uses.
                    prefs.setSureprizeSource(Consta.getSureprizeSource())
                    prefs.setSureprizePosition(position.toString())
                    prefs.setSureprizeType(Consta.getSureprizeType())
                    firebaseHelper.logSureprizeItemClick(
                        requireActivity(),
                        CryptoTool.encrypt(CryptoConfig.decrypt((prefs.getMsisdn() ?: ""))).orEmpty(),
                        items.OFFER_ATTRIBUTE.SERVICE_ID,
                        items.OFFER_ATTRIBUTE.OFFER_NAME,
                        Consta.getMccmCategory(),
                        position.toString(),
                        items.OFFER_ATTRIBUTE.BENEFIT_PRICE.toInt(),
                        false
                    )
                    trackPageView(
                        ConstaPageView.getSureprizeScreen(),
                        ConstaPageView.getSureprizePage(),
                        requireActivity(),
                        requireContext()
                    )
                }
            }

            ((getCachedView(R.id.rec_mini_sureprize) as RecyclerView).adapter as BoostNewSureprizeAdapter)
                .setOnItemClickListener(itemClickBoost)
        } else {
            (getCachedView(R.id.mini_sureprize) as View).visibility = View.GONE
        }
    }

    /**
     * The emitted value is not read. Every emission, whether true or false, shows both shimmer
     * placeholders, and only sureprizeObserver hides them again.
     */
    private val loadingObserver = Observer<Boolean> {
        (getCachedView(R.id.shimmer_mini_sureprize) as FrameLayout).visibility = View.VISIBLE
        (getCachedView(R.id.shimmer_sureprize) as FrameLayout).visibility = View.VISIBLE
    }

    /**
     * Hides both offer sections and then tries to show the server's error message. Any failure
     * along the way ends in the catch, and then no dialog or error log appears. That covers a
     * non-HTTP throwable (the cast fails), a missing error body, a body that is not JSON, or a
     * missing message key.
     */
    private val errorObserver = Observer<Throwable> { e ->
        (getCachedView(R.id.sureprize_top) as View).visibility = View.GONE
        (getCachedView(R.id.mini_sureprize) as View).visibility = View.GONE
        try {
            val code = (e as HttpException).response()!!.errorBody()!!.string()
            // The message is read under the key given by the R.string.error_message resource, not
            // under a literal key.
            val jsonObject = JSONObject(code)
            CryptoConfig.showErrorDialog(
                requireContext(),
                this.getString(R.string.oops),
                jsonObject.getString(this.getString(R.string.error_message)),
                resources.getResourceEntryName(R.drawable.emoji_sad)
            )
            // Runs only after the dialog call returned, and passes e.message(), which is the HTTP
            // status message from Retrofit.
            firebaseHelper.logApiError(
                Consta.getErrorScreenName(),
                Consta.getErrorApiName(),
                Consta.getSureprizeSource(),
                (((System.currentTimeMillis() - 0L) / 100).toString()),
                e.message()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the Aigo check response. It shows the section and marks the check as done, fills the
     * reward list when there is one, switches between the "all claimed" card and the "remaining
     * count" card, and rebuilds the three parallel lists used for logging.
     */
    private val aigoCheckObserver = Observer<AigoUmbCheckResponse> {
        (getCachedView(R.id.aigo_sureprize) as View).visibility = View.VISIBLE
        setAigoChecked(true)
        if (it.list.isNullOrEmpty().not()) {
            val adapter =
                AigoSureprizeAdapter(
                    this.requireActivity().application,
                    this.requireContext(),
                    it.list
                )

            val recyclerAigo = getCachedView(R.id.rvAigoSureprize) as RecyclerView
            recyclerAigo.layoutManager = LinearLayoutManager(
                this.requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )

            recyclerAigo.adapter = adapter
            // On a reward tap, type "umb" starts the UMB claim with the service id, and any other
            // type starts the reload claim with the program id and the service id. The results
            // arrive in claimObserver or reloadObserver.
            adapter.setOnItemClickListener(object : AigoSureprizeAdapter.ItemClickListener {
                override fun onItemClick(position: Int, items: List<AigoReward>) {
                    // This is an exact, case-sensitive comparison with "umb". Any other value,
                    // including an empty type, takes the reload path.
                    if (items[position].type == "umb") {
                        aigoViewModel.claimAigoUmb(
                            requireContext(),
                            items[position].service_id
                        )
                        MoEHelper.getInstance(requireActivity().applicationContext)
                            .setUserAttribute("aigo sureprize", items[position].name)
                        firebaseHelper.logAigoUmbClick(
                            requireActivity(),
                            CryptoTool.encrypt(CryptoConfig.decrypt(prefs.getMsisdn().orEmpty())).orEmpty(),
                            items[position].service_id,
                            items[position].name,
                            "status:" + items[position].expired.status + "|time:" + items[position].expired.time
                        )
                    } else {
                        aigoViewModel.claimAigoReload(
                            requireContext(),
                            items[position].program_id,
                            items[position].service_id
                        )
                        firebaseHelper.logAigoReloadClick(
                            requireActivity(),
                            CryptoTool.encrypt(CryptoConfig.decrypt(prefs.getMsisdn().orEmpty())).orEmpty(),
                            items[position].service_id,
                            items[position].name,
                            "status:" + items[position].expired.status + "|time:" + items[position].expired.time
                        )
                    }
                    // These Consta values are stored after the claim request is sent.
                    // claimObserver and reloadObserver read the service id, the name and the
                    // expiry string back from Consta when they log the claimed reward. The price
                    // is always stored as 0.0.
                    Consta.setAigoDescription(items[position].description)
                    Consta.setAigoMsisdn(prefs.getMsisdn().orEmpty())
                    Consta.setAigoPrice(0.0)
                    Consta.setAigoType(items[position].type)
                    Consta.setAigoServiceId(items[position].service_id)
                    Consta.setAigoProductName(items[position].name)
                    // The expiry string has the form "status:<status>|time:<time>". For example,
                    // status 0 and time 42 give "status:0|time:42". The same format is used in
                    // both click logs and in expiredDateList.
                    Consta.setAigoExpiry("status:" + items[position].expired.status + "|time:" + items[position].expired.time)
                    eventAttributes.addAttribute("service_id", Consta.getAigoServiceId())
                    eventAttributes.addAttribute("benefit_status", items[position].expired.status)
                    eventAttributes.addAttribute("product_name", Consta.getAigoProductName())

                    // numbering counts only the rewards other than the clicked one
                    var key = 0
                    // Example: with three rewards and a tap at position 1, item 0 is written under
                    // key 1 and item 2 under key 2. The tapped item never gets a numbered key.
                    for(i in items.indices){
                        if(i != position){
                            key++
                            eventAttributes.addAttribute("${key}next product name", items[i].name)

                            // The expiry time is converted with toLong() and multiplied by 1000
                            // before it is attached. A value that cannot be converted to a number
                            // would throw here.
                            val date = items[i].expired.time.toLong() * 1000
                            eventAttributes.addAttribute("${key}next expiry datetime", date)

                            eventAttributes.addAttribute("${key}next service id", items[i].service_id)

                            if(!items[i].claimed){
                                if(items[i].expired.status == 0){
                                    Consta.setAigoStatus("REDEEMED")
                                }
                                else{
                                    Consta.setAigoStatus("EXPIRED")
                                }
                            }
                            else{
                                Consta.setAigoStatus("AVAILABLE")
                            }

                            // Consta holds a single status value, so after the loop it keeps the
                            // status of the last reward that was not tapped.
                            eventAttributes.addAttribute("${key}next status", Consta.getAigoStatus())
                        }

                    }

                    eventAttributes.addAttribute("sureprize_name", "Top up")
                    // Sends the event with the accumulated field attributes, including any left
                    // over from earlier taps.
                    MoEHelper.getInstance(requireContext()).trackEvent("redeem aigo sureprize", eventAttributes)

                }
            })
        }

        // A count of zero shows only the "all claimed" card. Any other count shows only the count
        // card, with the count filled into an HTML string resource parsed in legacy mode.
        if (it.count == 0) {
            (getCachedView(R.id.layAllRewardClaimed) as CardView).visibility = View.VISIBLE
            (getCachedView(R.id.layCountRewardClaim) as CardView).visibility = View.GONE
        } else {
            (getCachedView(R.id.layCountRewardClaim) as CardView).visibility = View.VISIBLE
            (getCachedView(R.id.layAllRewardClaimed) as CardView).visibility = View.GONE
            (getCachedView(R.id.txtRewardClaim) as AppCompatTextView).text =
                HtmlCompat.fromHtml(
                    getString(
                        R.string.kamu_masih_punya_s_aigo_rewards,
                        it.count.toString()
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        }


        // The lists are cleared first, so each response replaces the earlier contents instead of
        // adding to them.
        expiredDateList.clear()
        productNameList.clear()
        serviceIdList.clear()
        if (it.list.isNullOrEmpty().not()) {
            it.list.forEach { item ->
                serviceIdList.add(item.service_id)
                productNameList.add(item.name)
                expiredDateList.add("status:" + item.expired.status + "|time:" + item.expired.time)
            }
        } else {
            // An empty or null list still leaves one "Empty" entry in each list. joinToString()
            // then yields "Empty" rather than an empty string.
            serviceIdList.add("Empty")
            productNameList.add("Empty")
            expiredDateList.add("Empty")
        }
        Log.i("serviceIdList", serviceIdList.joinToString())
        Log.i("productNameList", productNameList.joinToString())
        Log.i("expiredDate", expiredDateList.joinToString())

    }

    /**
     * Any emission hides the Aigo section. Only a successful check response in aigoCheckObserver
     * shows it again.
     */
    private val aigoCheckLoadingObserver = Observer<Boolean> {
        (getCachedView(R.id.aigo_sureprize) as View).visibility = View.GONE
    }

    /**
     * Hides the Aigo section and clears aigoChecked, so initialize() will not log stale Aigo lists
     * because of this check.
     */
    private val aigoCheckErrorObserver = Observer<Throwable?> { e ->
        (getCachedView(R.id.aigo_sureprize) as View).visibility = View.GONE
        setAigoChecked(false)
        try {
            val code = (e as HttpException).response()!!.errorBody()!!.string()
            // The parsed object is not used, but a body that is not JSON throws here. In that case
            // the 401 check below is skipped.
            JSONObject(code)

            // Only HTTP 401 forces a logout. Other status codes just leave the section hidden.
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                CryptoConfig.forceLogout(requireActivity())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs when a UMB claim succeeds. It closes the loading dialog, records the claim in Consta,
     * navigates to the home destination and logs the reward details that the click handler stored
     * in Consta.
     */
    private val claimObserver =
        Observer<ResponseBuyPackage> {
            showDialogLoading(false)
            Consta.setAigoClaimed(true)
            Consta.setLastAction(Consta.getAigoClaimAction())
            // Logging happens after navigation, and it reads only Consta and prefs, not this
            // fragment's views.
            findNavController().navigate(R.id.action_beranda)
            firebaseHelper.logAigoUmbClaimed(
                requireActivity(),
                CryptoTool.encrypt(CryptoConfig.decrypt((prefs.getMsisdn() ?: ""))).orEmpty(),
                Consta.getAigoServiceId(),
                Consta.getAigoProductName(),
                Consta.getAigoExpiry()
            )
        }

    /**
     * The claim loading flag's value is ignored, and any emission opens the loading dialog. Only
     * the claim's success or error observer closes it.
     */
    private val claimLoadingObserver = Observer<Boolean> {
        showDialogLoading(true)
    }

    /**
     * Closes the loading dialog and shows the error text from the view model as a short toast.
     */
    private val claimErrorObserver = Observer<String?> {
        showDialogLoading(false)
        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
    }

    /**
     * This mirrors claimObserver for the reload claim, with the same Consta updates, the same
     * navigation and a reload-specific log call.
     */
    private val reloadObserver = Observer<AigoReloadClaimResponse> {
        showDialogLoading(false)
        Consta.setAigoClaimed(true)
        Consta.setLastAction(Consta.getAigoClaimAction())
        findNavController().navigate(R.id.action_beranda)
        firebaseHelper.logAigoReloadClaimed(
            requireActivity(),
            CryptoTool.encrypt(CryptoConfig.decrypt((prefs.getMsisdn() ?: ""))).orEmpty(),
            Consta.getAigoServiceId(),
            Consta.getAigoProductName(),
            Consta.getAigoExpiry()
        )
    }

    /**
     * Any emission opens the loading dialog, as claimLoadingObserver does.
     */
    private val reloadLoadingObserver = Observer<Boolean> {
        showDialogLoading(true)
    }

    /**
     * Closes the loading dialog and shows the reload error text as a short toast.
     */
    private val reloadErrorObserver = Observer<String?> {
        showDialogLoading(false)
        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
    }

    /**
     * The first visit goes to the super-sureprize start screen and clears the view model's
     * first-visit flag. Later visits go to the raffle screen. Each path logs its own page view.
     */
    private fun navigateToPlay() {
        if (isFirstSuperSureprize) {
            findNavController().navigate(R.id.action_play_superSureprizeStart)
            viewModel.firstSuperSureprize = false
            trackPageView(
                ConstaPageView.getSureprizeScreen(),
                ConstaPageView.getSuperSureprizeStartPage(),
                requireActivity(),
                requireContext()
            )
        } else {
            findNavController().navigate(R.id.action_action_play_to_supersureprizeRaffleFragment)
            trackPageView(
                ConstaPageView.getSureprizeScreen(),
                ConstaPageView.getSuperSureprizeRafflePage(),
                requireActivity(),
                requireContext()
            )
        }
    }

    /**
     * Decides whether the cooldown UI and timer are needed. diff is taken against a "now" read
     * just before the current time used for nextDate, so diff is about equal to remaining. A
     * remaining time of 0 clears isCountdownActive and leaves the views alone.
     */
    private fun setupCountdown(remaining: Long) {
        val sdf = SimpleDateFormat(Consta.PATTERN_DATE_FORMAT)
        val cal = Calendar.getInstance()
        val now = cal.time
        sdf.timeZone = TimeZone.getTimeZone(Consta.TIME_ZONE_WIB)

        val nextDate = Date(System.currentTimeMillis() + remaining)
        val diff = nextDate.time - now.time
        // Example: remaining = 300,000 ms gives diff of about 300,000 ms, which is 0 days, 0 hours
        // and 5 minutes. That hides the timer views and starts no timer. remaining = 90,000,000 ms
        // gives 1 day, so the views are shown and a timer is started.
        if (diff != 0L && remaining != 0L) {
            isCountdownActive = true
            Log.d("SUREPRIZE", nextDate.toString())
            // TimeUnit.convert truncates, and each value is a total rather than a remainder. For
            // 90,000,000 ms that gives days = 1, hours = 25 and minutes = 1500.
            val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
            val hours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS)
            val minutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS)
            // A negative remaining value also lands here, because days and hours become 0 and
            // minutes becomes negative. In that case the cooldown views are hidden and no timer
            // starts.
            if (days == 0L && hours == 0L && minutes <= 10L) {
                setViewCooldown(false)
            } else {
                setViewCooldown(true)
                startCountdownTimer(diff)
            }
        } else {
            isCountdownActive = false
        }
    }

    /**
     * Logs a page view together with the whole seconds since the page start time stored in prefs.
     * The integer division drops the fraction, so 4,999 ms is reported as "4".
     */
    private fun trackPageView(
        previousPage: String,
        page: String,
        activity: Activity,
        context: Context,
    ) {
        val currentTime = System.currentTimeMillis()
        val timer = currentTime - prefs.getPageStartTime()
        val timeSec = timer / 1000
        firebaseHelper.logPageView(
            ConstaPageView.getPageViewEvent(),
            previousPage,
            page,
            "" + timeSec.toString(),
            activity,
            context
        )
    }

    /**
     * Handler() binds to the looper of the calling thread, which is the main thread for the
     * observer calls that reach here. The change therefore runs on that thread 100 ms later. The
     * ?. calls skip it if the view has been destroyed by then, since getCachedView returns null
     * without a root view.
     */
    private fun setViewCooldown(boolean: Boolean) {
        Handler().postDelayed({
            // the timer and the explore button are only shown while the cooldown runs
            getCachedView(R.id.txtTimerSureprize)?.visibility = if (boolean) View.VISIBLE else View.GONE
            getCachedView(R.id.btnExploreSureprize)?.visibility = if (boolean) View.VISIBLE else View.GONE
        }, 100)
    }

    /**
     * Shows the level wording, records the level as a user attribute and lights the level track.
     * Level N sets the alpha of checkpoints 1 to N to fully opaque.
     */
    private fun updateCheckpoints(sureprizeItem: SureprizeLevel) {
        (getCachedView(R.id.desc_sureprize_stage) as AppCompatTextView).text = sureprizeItem.wordingSurprise
        MoEHelper.getInstance(requireContext())
            .setUserAttribute(MoEngageKeys.getSureprizeLevelAttribute(), sureprizeItem.LEVEL.toInt())

        // Example: level 3 lights checkpoints 1, 2 and 3. Levels outside 1 to 16 match no branch
        // and light nothing. No branch ever lowers the alpha of the other checkpoints.
        when (sureprizeItem.LEVEL.toInt()) {
            1 -> (getCachedView(R.id.checkpoint1) as AppCompatImageView).alpha = 1f
            2 -> {
                (getCachedView(R.id.checkpoint1) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint2) as AppCompatImageView).alpha = 1f
            }
            3 -> {
                (getCachedView(R.id.checkpoint1) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint2) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint3) as AppCompatImageView).alpha = 1f
            }
            4 -> {
                (getCachedView(R.id.checkpoint1) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint2) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint3) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint4) as AppCompatImageView).alpha = 1f
            }
            5 -> {
                (getCachedView(R.id.checkpoint1) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint2) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint3) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint4) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint5) as AppCompatImageView).alpha = 1f
            }
            6 -> {
                (getCachedView(R.id.checkpoint1) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint2) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint3) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint4) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint5) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint6) as AppCompatImageView).alpha = 1f
            }
            7 -> {
                (getCachedView(R.id.checkpoint1) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint2) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint3) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint4) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint5) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint6) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint7) as AppCompatImageView).alpha = 1f
            }
            8 -> {
                (getCachedView(R.id.checkpoint1) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint2) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint3) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint4) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint5) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint6) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint7) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint8) as AppCompatImageView).alpha = 1f
            }
            9 -> {
                (getCachedView(R.id.checkpoint1) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint2) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint3) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint4) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint5) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint6) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint7) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint8) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint9) as AppCompatImageView).alpha = 1f
            }
            10 -> {
                (getCachedView(R.id.checkpoint1) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint2) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint3) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint4) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint5) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint6) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint7) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint8) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint9) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint10) as AppCompatImageView).alpha = 1f
            }
            11 -> {
                (getCachedView(R.id.checkpoint1) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint2) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint3) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint4) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint5) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint6) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint7) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint8) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint9) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint10) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint11) as AppCompatImageView).alpha = 1f
            }
            12 -> {
                (getCachedView(R.id.checkpoint1) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint2) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint3) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint4) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint5) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint6) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint7) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint8) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint9) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint10) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint11) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint12) as AppCompatImageView).alpha = 1f
            }
            13 -> {
                (getCachedView(R.id.checkpoint1) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint2) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint3) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint4) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint5) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint6) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint7) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint8) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint9) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint10) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint11) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint12) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint13) as AppCompatImageView).alpha = 1f
            }
            14 -> {
                (getCachedView(R.id.checkpoint1) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint2) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint3) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint4) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint5) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint6) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint7) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint8) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint9) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint10) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint11) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint12) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint13) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint14) as AppCompatImageView).alpha = 1f
            }
            15 -> {
                (getCachedView(R.id.checkpoint1) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint2) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint3) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint4) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint5) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint6) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint7) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint8) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint9) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint10) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint11) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint12) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint13) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint14) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint15) as AppCompatImageView).alpha = 1f
            }
            16 -> {
                (getCachedView(R.id.checkpoint1) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint2) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint3) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint4) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint5) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint6) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint7) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint8) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint9) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint10) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint11) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint12) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint13) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint14) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint15) as AppCompatImageView).alpha = 1f
                (getCachedView(R.id.checkpoint16) as AppCompatImageView).alpha = 1f
            }
        }
    }

    /**
     * Shows a dialog with the offer's WORDING_CLAIM text. Close only dismisses it, while the buy
     * button dismisses it, opens the package screen and logs a page view. Any exception while
     * building or showing the dialog is only printed, so nothing appears.
     */
    private fun showClaimDialog(items: AxltItem) {
        try {
            val dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.dialog_in_sureprize)

            dialog.findViewById<AppCompatTextView>(R.id.dialogDescription).text = items.WORDING_CLAIM

            val btnBack: AppCompatButton = dialog.findViewById(R.id.btnClose)
            btnBack.setOnClickListener(NewSureprizeFragment.DismissDialogClickListener(dialog))

            val btnToPackage: AppCompatButton = dialog.findViewById(R.id.btnBuyPackage)
            // The dialog is dismissed before navigating, so it does not stay open over the next
            // screen.
            btnToPackage.setOnClickListener {
                dialog.dismiss()
                findNavController().navigate(R.id.action_package)
                trackPageView(
                    ConstaPageView.getBuyPackagePage(),
                    ConstaPageView.getSureprizePage(),
                    requireActivity(),
                    requireContext()
                )
            }

            // A transparent window background leaves only the layout's own shape visible.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces any running timer with a new one of the given length, ticking once a minute. The
     * end time is stored first, so onStart can rebuild the timer with only the time that is left.
     */
    private fun startCountdownTimer(millis: Long) {
        // Cancelling first stops two timers from writing to the same text views.
        if (::timer.isInitialized) timer.cancel()
        countdownEndTime = System.currentTimeMillis() + millis
        // The interval is 60,000 ms, so the text changes at most once a minute and the seconds are
        // never shown.
        timer = object : CountDownTimer(millis, 60 * 1000L) {
            // When the timer ends, it shows the "available" text and hides the timer and the
            // explore button.
            override fun onFinish() {
                (getCachedView(R.id.txtDescTimer) as AppCompatTextView).text =
                    resources.getString(R.string.surprizetersedia)
                (getCachedView(R.id.txtTimerSureprize) as AppCompatTextView).visibility = View.GONE
                (getCachedView(R.id.btnExploreSureprize) as AppCompatButton).visibility = View.GONE
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                (getCachedView(R.id.txtTimerSureprize) as AppCompatTextView).visibility =
                    View.VISIBLE
                // Example: 90,061,000 ms left gives days = 1, hours = 25 % 24 = 1 and minutes =
                // 1501 % 60 = 1, shown as 1 day, 1 hour and 1 minute.
                val minutes = millisUntilFinished / (1000 * 60) % 60
                val hours = millisUntilFinished / (1000 * 60 * 60) % 24
                val days = (millisUntilFinished / (1000 * 60 * 60 * 24))
                (getCachedView(R.id.txtTimerSureprize) as AppCompatTextView).text = this@NewSureprizeFragment.getString(
                    R.string.cooldown_hari_jam_menit,
                    days.toString(),
                    hours.toString(),
                    minutes.toString()
                )
            }
        }.start()
    }

    /**
     * BaseFragment inflates the layout id returned here.
     */
    override fun setContentView(): Int = layoutId

    override fun initUI() {}

    /**
     * Wires the click listeners by calling setClickListeners.
     */
    override fun initListener() = setClickListeners()

    /**
     * Runs initialize() and then the empty onPostInit() hook, in that order.
     */
    override fun onActivityCreated() {
        initialize()
        onPostInit()
    }

    /**
     * Makes this fragment the listener for four buttons. onClick tells them apart by comparing the
     * clicked view with the cached views.
     */
    fun setClickListeners() {
        (getCachedView(R.id.btnInfo) as AppCompatImageView).setOnClickListener(this)
        (getCachedView(R.id.btnPlay) as AppCompatButton).setOnClickListener(this)
        (getCachedView(R.id.btnExploreSureprize) as AppCompatButton).setOnClickListener(this)
        (getCachedView(R.id.btnGoToPackage) as AppCompatButton).setOnClickListener(this)
    }

    /**
     * Sets up the screen. It builds new helpers and view models from the application, copies the
     * first-visit flag, requests remote-config wording, registers every observer and then starts
     * the offer and Aigo check requests. The observers are tied to viewLifecycleOwner, so they
     * stop receiving updates once the view is destroyed.
     */
    fun initialize() {
        moHelper = CoreViewModel(requireActivity().application)
        prefs = SharedPreferencesHelper(requireActivity().application)
        surepriseViewModel = SurepriseViewModel(requireActivity().application)
        viewModel = MainViewModel(requireActivity().application)
        aigoViewModel = AigoViewModel(requireActivity().application)
        isFirstSuperSureprize = viewModel.firstSuperSureprize
        // Writes into a Properties object shared through PackageFragment, not into this fragment's
        // own attributes.
        PackageFragment.properties.addAttribute("is_sureprize", true)

        // The listener stores the remote wording only when it is non-empty. A failure is ignored,
        // so the earlier stored wording stays.
        FcmRemoteConfigDetailPackage(requireContext()).apply {
            getRemoteConfigWordingDetailPackage()
            setListener(object : FcmRemoteConfigDetailPackage.DetailPackageListener {
                override fun onSuccess(res: String) {
                    if (res.isNotEmpty()) prefs.setDetailPackageWording(res)
                }

                override fun onFailure(exception: String) {}
            })
        }

        // Each observer is registered before its request is sent, so the response is not missed.
        surepriseViewModel.loading.observe(viewLifecycleOwner, loadingObserver)
        surepriseViewModel.responseSureprize.observe(viewLifecycleOwner, sureprizeObserver)
        surepriseViewModel.throwable.observe(viewLifecycleOwner, errorObserver)
        surepriseViewModel.getOfferMccm(requireActivity())

        aigoViewModel.responseCheckAigoUmb.observe(viewLifecycleOwner, aigoCheckObserver)
        aigoViewModel.loadingCheckAigoUmb.observe(viewLifecycleOwner, aigoCheckLoadingObserver)
        aigoViewModel.throwableCheckAigoUmb.observe(viewLifecycleOwner, aigoCheckErrorObserver)
        aigoViewModel.checkAigoUmb(requireContext())

        // The claim observers are registered here, but their requests start only from an Aigo
        // reward tap.
        aigoViewModel.responseClaimAigoUmb.observe(viewLifecycleOwner, claimObserver)
        aigoViewModel.loadingClaimAigoUmb.observe(viewLifecycleOwner, claimLoadingObserver)
        aigoViewModel.throwableClaimAigoUmb.observe(viewLifecycleOwner, claimErrorObserver)

        aigoViewModel.responseClaimAigoReload.observe(viewLifecycleOwner, reloadObserver)
        aigoViewModel.loadingClaimAigoReload.observe(viewLifecycleOwner, reloadLoadingObserver)
        aigoViewModel.throwableClaimAigoReload.observe(viewLifecycleOwner, reloadErrorObserver)

        firebaseHelper.logSureprizeOpened(requireActivity())
        firebaseHelper.logSureprizePage(
            requireActivity(),
            CryptoTool.encrypt(CryptoConfig.decrypt((prefs.getMsisdn() ?: ""))).orEmpty()
        )
        // aigoChecked is set by aigoCheckObserver, and it and the lists it guards live on the
        // fragment. This branch therefore logs whatever state an earlier check left, for example
        // when the view is rebuilt on the same fragment instance.
        if (aigoChecked) {
            firebaseHelper.logAigoRewards(
                requireActivity(),
                CryptoTool.encrypt(CryptoConfig.decrypt((prefs.getMsisdn() ?: ""))).orEmpty(),
                serviceIdList.joinToString(),
                productNameList.joinToString(),
                expiredDateList.joinToString()
            )
        }

        trackPageView(
            ConstaPageView.Home_Page,
            ConstaPageView.getSureprizePage(),
            requireActivity(),
            requireContext()
        )
        // This flag is set on every initialize(), and onDetach sets the matching closed flag.
        Consta.setSureprizeOpened(true)

        moHelper.trackScreenView(requireContext(), Consta.getSureprizeEventName(), "Top up")
    }

    fun setAigoChecked(checked: Boolean) {
        aigoChecked = checked
    }

    /**
     * Dispatches on view identity against the cached views. The info button opens the highlights
     * web view with source and page extras, play goes to navigateToPlay, and the explore and
     * go-to-package buttons both open the package screen.
     */
    override fun onClick(v: View?) {
        if (v == getCachedView(R.id.btnInfo)) {
            val intent = Intent(context, HighlightsWebview::class.java)
            intent.putExtra(AxisnetTag.ExtraFrom.value, AxisnetTag.ExtraSureprize.value)
            intent.putExtra(AxisnetTag.Page.value, ConstaPageView.getHighlightsPage())
            intent.putExtra(AxisnetTag.Previous.value, ConstaPageView.getSureprizeScreen())
            startActivity(intent)
            trackPageView(
                ConstaPageView.getSureprizeScreen(),
                ConstaPageView.getHighlightsPage(),
                requireActivity(),
                requireContext()
            )
        } else if (v == getCachedView(R.id.btnPlay)) {
            navigateToPlay()
            firebaseHelper.logPlayClick(
                requireActivity(),
                CryptoTool.encrypt(CryptoConfig.decrypt((prefs.getMsisdn() ?: ""))).orEmpty()
            )
        } else if (v == getCachedView(R.id.btnExploreSureprize) || v == getCachedView(R.id.btnGoToPackage)) {
            findNavController().navigate(R.id.action_package)
        }
    }

    /**
     * Marks the screen as closed in Consta when the fragment detaches from its activity.
     */
    override fun onDetach() {
        super.onDetach()
        Consta.setSureprizeClosed(true)
    }

    /**
     * Saves the current time as this screen's last visit each time the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        prefs.saveLastVisit(AxisnetTag.Sureprize.value, System.currentTimeMillis())
    }

    /**
     * Rebuilds the countdown with the time left after a stop. A negative time left is clamped to
     * 0, and then the new timer finishes at once and shows the "available" text.
     */
    override fun onStart() {
        super.onStart()
        if (::timer.isInitialized) {
            startCountdownTimer(maxOf(countdownEndTime - System.currentTimeMillis(), 0L))
        }
    }

    /**
     * Stops the timer so it does not tick while the fragment is not visible. The catch covers the
     * case where no countdown was ever started.
     */
    override fun onStop() {
        super.onStop()
        try {
            timer.cancel()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    fun onPostInit() {
    }

    /**
     * This is the layout id that setContentView returns.
     */
    val layoutId: Int
        get() = R.layout.fragment_sureprize_new

    /**
     * Maps view ids to the views found in the current view tree. It is created on first use and
     * emptied in onDestroyView, so views from an old tree are not returned.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Returns the cached view, or looks it up in the root view and caches it. It returns null
     * before a view exists or after it is destroyed. A lookup that finds nothing stores null,
     * which is looked up again on the next call.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    /**
     * The cache is cleared after the view is destroyed, so the next view tree fills it again with
     * its own views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * A click listener that only dismisses the given dialog. It is used for the claim dialog's
     * close button.
     */
    class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }
}
