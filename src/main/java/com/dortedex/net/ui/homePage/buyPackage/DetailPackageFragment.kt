/*
 * Shows the user's active packages as a list, filled first from a JSON string passed in the
 * fragment arguments and rebuilt whenever MainViewModel publishes a new quota response. The screen
 * starts in the empty state, and showPackageRecycler switches it to the list and builds a new
 * DetailPackageAdapter. Confirming "stop package" in the adapter sends an encrypted service_id
 * through PackagesViewModel. A successful transaction response, or a RESULT_OK from the digital
 * voucher activity, calls refreshQuota, whose response flows back through quotaObserver into the
 * list. The banner card and the digital voucher card are switched on by flags in the
 * "feature_config" remote config object.
 */
package com.dortedex.net.ui.homePage.buyPackage

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.features.digitalVoucher.ui.DigitalVoucherActivity
import com.dortedex.net.features.home.views.InformationSectionCV
import com.dortedex.net.features.promo.enums.PromoSection
import com.dortedex.net.features.promo.models.PromoModel
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.adapters.DetailPackageAdapter
import com.dortedex.net.ui.homePage.buyPackage.models.FAQPackageModel
import com.dortedex.net.ui.homePage.buyPackage.viewModel.PackagesViewModel
import com.dortedex.net.ui.homePage.home.models.Detail
import com.dortedex.net.ui.homePage.home.models.InfoCity
import com.dortedex.net.ui.homePage.home.models.ParamQuoteCheck
import com.dortedex.net.ui.homePage.home.models.ResponseQuota
import com.dortedex.net.ui.homePage.home.models.Result
import com.dortedex.net.ui.homePage.home.viewModel.MainViewModel
import com.dortedex.net.viewmodel.AutoRepurchaseViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import utils.AppUtils
import helpers.FirebaseEvents
import network.ApiResponseBody
import models.FaqPackageInfo
import app.model2.FeatureConfigModel as FeatureConfig
import com.dortedex.net.extensions.PriceFormatter as BooleanIntConverter
import bannertracking.BannerTracker
import redirection.QuotaRedirectionHelper
import analytics.DigitalVoucherTracker
import analytics.AnalyticsTracker
import com.dortedex.net.features.other.OtherTracker
import viewutils.ViewVisibilityHelper
import coloredtext.ColoredSpanMapper
import java.util.Locale
import javax.inject.Inject

/**
 * Views are looked up by id through requireView() each time they are used rather than cached, so
 * every helper below may only run while the fragment's view exists.
 */
class DetailPackageFragment : BaseFragment() {

    companion object {
        /**
         * The result JSON is stored as a String under the key from R.string.resultPackage, and
         * onActivityCreated reads it back with the same resource key, so both sides must resolve
         * to the same string.
         */
        fun createInstance(context: Context, result: String): Fragment {
            val bundle = Bundle().apply {
                putSerializable(context.getString(R.string.resultPackage), result)
            }
            return DetailPackageFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Set to empty strings in onViewCreated before loadFaqPackage runs, so the FAQ dialog still
     * has values if the remote config JSON cannot be parsed.
     */
    private lateinit var faqPackage : FaqPackageInfo

    /**
     * Built in onActivityCreated from the stored total and remaining quota-check values, before
     * any path that calls showPackageRecycler, which passes it to the adapter.
     */
    private lateinit var paramQuoteCheck: ParamQuoteCheck

    /**
     * The injected view models are replaced in onActivityCreated by ViewModelProvider(this)
     * instances, so the observers and calls in this fragment use fragment-scoped instances.
     */
    @Inject
    lateinit var packagesViewModel: PackagesViewModel

    @Inject
    lateinit var viewModel: MainViewModel

    @Inject
    lateinit var autoRepurchaseViewModel: AutoRepurchaseViewModel

    /**
     * Replaced in onViewCreated by a new SharedPreferencesHelper built from the fragment's
     * context.
     */
    @Inject
    lateinit var prefs : SharedPreferencesHelper

    private var packageResult: Result? = null

    /**
     * Written by handleQuotaResponse with the latest package list from a quota response.
     */
    private var details : List<Detail>? = null

    private val gson = Gson()

    private val remoteConfigLazy = lazy { RemoteConfig }

    /**
     * Supplies the salt key used to encrypt the stop-package payload in showPackageRecycler.
     */
    val axisnetHelpers = AxisnetHelpers()

    /**
     * Registered during construction, as the Activity Result API requires. Results are handed to
     * resultCallback, and if no callback has been set, as in a newly created fragment, the result
     * is dropped.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        resultCallback?.invoke(result)
    }

    private var resultCallback: ((ActivityResult?) -> Unit)? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setContentView(): Int {
        return R.layout.fragment_package_detail
    }

    /**
     * The fragment itself is the click listener, and onClick tells the two views apart by
     * comparing the clicked view with fresh lookups of each id.
     */
    override fun initListener() {
        requireView().findViewById<AppCompatButton>(R.id.btn_buy_package).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.digitalVoucherCv).setOnClickListener(this)
    }

    override fun initUI() {}

    /**
     * Order matters here: paramQuoteCheck must exist before any recycler is built, and the
     * observers are registered before the argument list is shown. showEmptyState runs before
     * parsing, so the empty state stays if the arguments are missing or parsing fails.
     */
    override fun onActivityCreated() {
        packagesViewModel = ViewModelProvider(this).get(PackagesViewModel::class.java)
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        autoRepurchaseViewModel = ViewModelProvider(this).get(AutoRepurchaseViewModel::class.java)

        paramQuoteCheck = ParamQuoteCheck(
            totalQuoteCheck = prefs.getTotalQuotaCheck(),
            RemainQuoteCheck = prefs.getRemainQuotaCheck()
        )

        activity?.findViewById<ConstraintLayout>(R.id.bottomNavBarLayout)?.visibility = View.GONE

        observeTrxPackage()
        observeQuota()
        showEmptyState()

        arguments?.let {
            try {
                // If the key is absent, getSerializable returns null and toString gives "null".
                // Gson parses that to null, so reading .result throws into the catch below and the
                // empty state stays.
                val pResult = it.getSerializable(context?.getString(R.string.resultPackage)).toString()
                val dataPackageResult = gson.fromJson(pResult, ResponseQuota::class.java)
                packageResult = dataPackageResult.result

                // A null detail becomes an empty list. showPackageRecycler still switches to the
                // list view with an empty adapter, so in that case the empty-state view is hidden.
                val listPackage = packageResult?.detail ?: arrayListOf()

                showBannerIfEnabled(packageResult?.bannerQuota?.banner)

                packageResult?.infoCity?.let {
                    setUpInfoCityAndFAQSection(it)
                }

                showPackageRecycler(listPackage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs once per onActivityCreated, whether or not the arguments were parsed.
        trackDetailPackage()

        val digitalVoucherLayout = requireView().findViewById<CardView>(R.id.digitalVoucherCv)
        // Shown or hidden by the digitalVoucher field of the same feature_config object that gates
        // the banner.
        digitalVoucherLayout.visibility = if (isDigitalVoucherEnabled()) View.VISIBLE else View.GONE
    }


    override fun onClick(item: View) {
       if(item == requireView().findViewById<AppCompatButton>(R.id.btn_buy_package)) {
            navigateToPackage()
        }else if(item == requireView().findViewById<CardView>(R.id.digitalVoucherCv)){
           openDigitalVoucher()
        }
    }

    override fun onPause() {
        super.onPause()
        // Records the current time under the Quota tag each time the fragment pauses.
        prefs.saveTimestamp(AxisnetTag.Quota.value, System.currentTimeMillis())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = SharedPreferencesHelper(requireContext())
        faqPackage = FaqPackageInfo("","","")
        loadFaqPackage()
        addScrollListener()
    }

    private fun addScrollListener() {
        val scrollView = requireView().findViewById<NestedScrollView>(R.id.sv_dp)
        scrollView.viewTreeObserver.addOnScrollChangedListener {

        }
    }


    /**
     * The banner is shown only when feature_config.quotaInterpose is true. A missing config counts
     * as false, and any exception, such as a missing view, hides the card.
     */
    private fun showBannerIfEnabled(banner: PromoModel?) {
        try {
            val config = getRemoteConfig().getObjectByType<FeatureConfig>("feature_config", FeatureConfig::class.java)
            val isQuotaInterposeEnabled = config?.quotaInterpose == true

            if (isQuotaInterposeEnabled) {
                showBanner(banner)
            } else {
                requireView().findViewById<CardView>(R.id.bannerCv).visibility = View.GONE
            }
        } catch (e: Exception) {
            requireView().findViewById<CardView>(R.id.bannerCv).visibility = View.GONE
        }
    }

    private fun isDigitalVoucherEnabled(): Boolean {
        val config = getRemoteConfig().getObjectByType<FeatureConfig>("feature_config", FeatureConfig::class.java)
        return BooleanIntConverter.convert(config?.digitalVoucher)
    }

    private fun getRemoteConfig(): RemoteConfig {
        return remoteConfigLazy.value
    }

    private fun showBanner(banner: PromoModel?) {
        // A null or blank image URL hides the card. For example, image "" gives GONE, so nothing
        // is loaded and no click listener is set.
        requireView().findViewById<CardView>(R.id.bannerCv).visibility =
            if ((banner?.image ?: "").isNullOrBlank()) View.GONE else View.VISIBLE

        // Checks the visibility that was just set, so Glide loading and the click handler happen
        // only when an image URL exists.
        if (requireView().findViewById<CardView>(R.id.bannerCv).isVisible) {
            Glide.with(requireContext())
                .load(banner?.image ?: "")
                .into(requireView().findViewById(R.id.iv_banner))

            requireView().findViewById<CardView>(R.id.bannerCv).setOnClickListener {
                onBannerRedirect(banner)
            }
        }
    }

    /**
     * A null banner does nothing. Otherwise the click is tracked first, and then the app navigates
     * to the destination that QuotaRedirectionHelper derives from the banner.
     */
    private fun onBannerRedirect(banner: PromoModel?) {
        banner?.let {
            trackBannerClick(it)
            val action = QuotaRedirectionHelper.getDetailQuotaRedirection(it)
            AppUtils.navigateTo(findNavController(), action)
        }
    }

    /**
     * Fills the info section from the InfoCity model. The full text and each bold fragment go
     * through ColoredSpanMapper, and textLink is passed as the red span.
     */
    private fun setUpInfoCityAndFAQSection(info: InfoCity) {
        val section = requireView().findViewById<InformationSectionCV>(R.id.faq_section)
        ViewVisibilityHelper.show(section)
        info.background?.let { section.setBackground(it) }
        info.icon?.let { section.setIcon(it) }
        // When fullText is null, no text is set, but the span click listener below is still
        // attached.
        info.fullText?.let { text ->
            val fullText = ColoredSpanMapper.toColoredText(text)

            val boldTexts = info.textBold
                ?.map { ColoredSpanMapper.toColoredText(it) }
                ?.toCollection(ArrayList())

            section.setTextInformation(
                fullText = fullText,
                listSpan = boldTexts,
                redSpan = info.textLink
            )
        }
        section.setOnSpanClickListener {
            // Opens the FAQ text loaded in onViewCreated, or the empty values if loading failed.
            showFaqDialog(faqPackage)
            trackConsumptionPriority()
            AnalyticsTracker.trackOnFAQPackageClicked()
        }

    }

    private fun showPackageList() {
        requireView().findViewById<View>(R.id.package_empty_state).visibility = View.GONE
        requireView().findViewById<NestedScrollView>(R.id.sv_dp).visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        requireView().findViewById<View>(R.id.package_empty_state).visibility = View.VISIBLE
        requireView().findViewById<NestedScrollView>(R.id.sv_dp).visibility = View.GONE
    }

    fun showPackageRecycler(packageList: List<Detail>) {
        // Marks one item as extendable when the global flag is on. getOrNull skips indexes that
        // are out of range, so extendIndex 3 with a two-item list marks nothing. The Detail object
        // passed in is changed in place.
        if (Consta.isExtendEnabled) {
            packageList.getOrNull(Consta.extendIndex)?.isExtend = true
        }

        showPackageList()

        // A new layout manager and adapter are created on every call, replacing the previous list
        // contents completely.
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_packages).apply {
            this.layoutManager = layoutManager
            // The stop callback shows a confirmation dialog. On confirm, it builds
            // {"service_id":"<id>"} (an empty id if none), encrypts it with the salt key and sends
            // it to getTransactionStopPackage, whose answer arrives through trxResponseObserver.
            // The buy-again callback converts the price with toIntOrNull, so "25000" is sent as
            // 25000 while "", null or "25.000" are sent as 0.
            adapter = DetailPackageAdapter(
                requireActivity(),
                CryptoTool.encryptToken(AppUtils.prepareToken(prefs.getToken() ?: "")) ?: "",
                requireContext(),
                activity?.application!!,
                packageList,
                requireView().findViewById<LinearLayoutCompat>(R.id.containerView),
                clickListener = { s ->
                    AppUtils.showConfirmDialog(
                        context = requireContext(),
                        title = AxisnetTag.DOUBLE_STOP.value,
                        text = getString(R.string.stop_paket),
                        subText = getString(R.string.stop_paket_desc) + " " + (s?.name ?: ""),
                        subTextSecondary = "",
                        lottie = this@DetailPackageFragment.resources.getResourceEntryName(R.drawable.graphic_warning),
                        positiveText = getString(R.string.stop_paket),
                        negativeText = getString(R.string.batal),
                        onKonfirmasiClicked = {
                            val item = "{\"service_id\":\"${s?.serviceId ?: ""}\"}"
                            val   encryptedData = CryptoTool.encryptPayload(item, axisnetHelpers.getSaltKey())

                            packagesViewModel.getTransactionStopPackage(requireActivity(), encryptedData ?: "", requireContext())
                            AnalyticsTracker.trackMyPackageStopClicked(
                                AppUtils.getDeviceId(requireActivity()),
                                CryptoTool.encryptToken(
                                    AppUtils.prepareToken(prefs.getToken() ?: "")
                                ) ?: "",s?.serviceId?:"",s?.name?:"",true)
                            trackDeletePackage(s?.name?:"")
                        },
                        onBatalClicked = {}
                    )
                },
                clickListener2 = {
                    navigateToPackage()
                    AnalyticsTracker.trackOnBuyAgainClicked(AppUtils.getDeviceId(requireActivity()),CryptoTool.encryptToken(AppUtils.prepareToken(prefs.getToken() ?: "")) ?: "",it?.serviceId?:"",it?.name?:"",it?.price?.takeIf { it.isNotBlank() }?.toIntOrNull() ?: 0)
                },
                clickListener3 = {

                },
                parmQuoteCheck = paramQuoteCheck,
                prefs = prefs
            )
        }
    }

    /**
     * Reads the FAQ text from the "my_packages_tnc" remote config string. An empty string makes
     * Gson return null, so every field becomes empty through orEmpty. Malformed JSON throws and
     * leaves the earlier empty FaqPackageInfo in place.
     */
    private fun loadFaqPackage() {
        try {
            val faqJson = getRemoteConfig().getString("my_packages_tnc")
            val faqPackageModel = gson.fromJson(faqJson, FAQPackageModel::class.java)

            faqPackage = FaqPackageInfo(
                title = faqPackageModel?.title.orEmpty(),
                subTitle = faqPackageModel?.subtitle.orEmpty(),
                description = faqPackageModel?.description.orEmpty()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Used both by the buy button and by the adapter's buy-again callback, and each navigation
     * also logs a package-screen page view.
     */
    private fun navigateToPackage() {
        findNavController().navigate(R.id.action_detailPackageFragment_to_action_package)
        pageView(
            ConstaPageView.getPackageScreen()
        )
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are removed when the view is destroyed,
     * and this must only be called after the view exists.
     */
    private fun observeTrxPackage() {
        packagesViewModel.responseTrxPackage.observe(viewLifecycleOwner, trxResponseObserver)
        packagesViewModel.loadingTrxPackage.observe(viewLifecycleOwner, loadingTrxObserver)
        packagesViewModel.errorTrxPackage.observe(viewLifecycleOwner, errorTrxObserver)
        packagesViewModel.errorMessageTrxPackage.observe(viewLifecycleOwner, errorMessageTrxObserver)
    }

    private fun observeQuota() {
        with(viewModel) {
            quotaResponse.observe(viewLifecycleOwner, quotaObserver)
            loadingQuota.observe(viewLifecycleOwner, loadingQuotaObserver)
            loadQuotaError.observe(viewLifecycleOwner, loadQuotaErrorObserver)
        }
    }

    /**
     * Transaction loading and quota loading share one activity dialog, so a false from either
     * source hides it even if the other is still loading.
     */
    private fun showTrxLoading(value: Boolean) {
        showDialogLoadingSafe(value)
    }

    private fun showQuotaLoading(value: Boolean) {
        showDialogLoadingSafe(value)
    }

    private fun showTrxErrorDialog(value: Boolean) {
        if (value) {
            AppUtils.showInfoDialog(
                context = requireContext(),
                title = getString(R.string.oops),
                subText = getString(R.string.error_message_global),
                lottie = resources.getResourceEntryName(R.drawable.emoji_sad)
            )
        }
    }

    private fun showErrorToast(value: Boolean) {
        if (value) {
            Toast.makeText(context, getString(R.string.error_message_sedang_ada_kendala), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The host activity must be a BaseActivity for this cast to succeed.
     */
    private fun showDialogLoadingSafe(value: Boolean) {
        (activity as BaseActivity).showDialogLoading(value)
    }

    /**
     * The callback is set before launching, so the result handler matches this launch. Only
     * RESULT_OK reloads the quota, and any other result code is ignored.
     */
    private fun openDigitalVoucher(){
        DigitalVoucherTracker.trackOpenDigitalVoucher()
        val intent = Intent(requireContext(), DigitalVoucherActivity::class.java)

        resultCallback = { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                refreshQuota()
            }
        }
        activityLauncher.launch(intent)
    }

    /**
     * Observers are kept as fields so that each LiveData is given one stable Observer instance.
     */
    private val quotaObserver = Observer<ResponseQuota> { result ->
        handleQuotaResponse(result)
    }

    private val loadingQuotaObserver = Observer<Boolean> { isLoading ->
        showQuotaLoading(isLoading)
    }

    private val loadQuotaErrorObserver = Observer<Boolean> { isError ->
        showErrorToast(isError)
    }

    private val trxResponseObserver = Observer<ApiResponseBody> { response ->
        handleTrxResponse(response)
    }

    private val loadingTrxObserver = Observer<Boolean> { isLoading ->
        showTrxLoading(isLoading)
    }

    private val errorTrxObserver = Observer<Boolean> { isError ->
        showTrxErrorDialog(isError)
    }

    private val errorMessageTrxObserver = Observer<String> { message ->
        showTrxErrorMessage(message)
    }

    /**
     * Round-tripping through JSON produces a new ResponseQuota. The isExtend change that
     * showPackageRecycler makes therefore lands on this copy, not on the object held by the
     * LiveData. The banner is updated even when detail is null, but the list is rebuilt only when
     * detail is present, and any exception is swallowed.
     */
    private fun handleQuotaResponse(result: ResponseQuota) {
        try {
            val resultString = gson.toJson(result)
            val dataQuota = Gson().fromJson(resultString, ResponseQuota::class.java)

            showBannerIfEnabled(dataQuota.result.bannerQuota?.banner)

            dataQuota.result.detail?.let { listPackage ->
                this.details = listPackage
                showPackageRecycler(listPackage)
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Only status 200 with non-empty data counts as success, which triggers a quota reload and a
     * confirmation bar. Failures are reported through the separate error LiveData observers.
     */
    private fun handleTrxResponse(result: ApiResponseBody) {
        val data = result.data

        if (result.status_code == 200 && !data.isNullOrEmpty()) {
            refreshQuota()

            AppUtils.showInfoBar(
                context = requireContext(),
                view = requireView().findViewById<LinearLayoutCompat>(R.id.containerView),
                info = getString(R.string.comment_succes_del_quota),
                lottie = resources.getResourceEntryName(R.drawable.emoji_check),
                length = Consta.snackbarDuration()
            )
        }
    }


    /**
     * Uses the stored MSISDN, or an empty string if none is stored, together with the current
     * analytics session id. The response comes back through quotaObserver.
     */
    private fun refreshQuota() {
        viewModel.refreshQuota(requireActivity(), prefs.getMsisdn()?:"",FirebaseEvents.getSessionId())
    }

    /**
     * Uppercasing with Locale.ENGLISH gives the same result on every device locale, for example
     * avoiding the Turkish dotted capital I.
     */
    private fun showTrxErrorMessage(message: String) {
        AppUtils.showInfoDialog(
            requireContext(),
            getString(R.string.oops),
            message.uppercase(Locale.ENGLISH),
            resources.getResourceEntryName(R.drawable.graphic_warning)
        )
    }

    /**
     * A new non-cancelable, full-screen dialog is built on every tap. Only the close button
     * dismisses it, and the transparent background lets the layout draw its own backdrop.
     */
    private fun showFaqDialog(result: FaqPackageInfo){
        val dialog = Dialog(requireContext()).apply {
            setContentView(R.layout.dialog_info_faq_package)
            setCancelable(false)

            findViewById<AppCompatImageView>(R.id.closeButton)
                .setOnClickListener {
                    dismiss()
                }

            findViewById<AppCompatTextView>(R.id.tv_subTitle).text = result.subTitle
            findViewById<AppCompatTextView>(R.id.tv_desc).text = result.description
            findViewById<AppCompatTextView>(R.id.tv_title).text = result.title
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawableResource(R.color.transparant)
            show()
        }
    }

    private fun trackBannerClick(banner: PromoModel) {
        // The flag is read before it is set to false below. The first click reports its earlier
        // value, and every later click reports false.
        val isFromNotif = prefs.isFirstTimeBannerInterpose()
        val sectionName = PromoSection.QUOTA.text
        val bannerName = banner.key ?: ""

        BannerTracker.trackBannerInterpose(
            isFromNotif = isFromNotif,
            sectionName = sectionName,
            bannerName = bannerName,
            methodValue = 1
        )

        prefs.setFirstTimeBannerInterpose(false)
    }

    /**
     * Uses the same read-then-clear pattern as the banner flag: the first FAQ tap reports the
     * stored value, and every later tap reports false.
     */
    private fun trackConsumptionPriority() {
        val isConsumption = prefs.isConsumptionPriorityEnabled
        OtherTracker.trackClickConsumptionPriority(isConsumption)
        prefs.isConsumptionPriorityEnabled = false
    }

    /**
     * Sends the encrypted user id, the encrypted prepared token, the device id and the given page
     * title.
     */
    private fun pageView(pageTitle : String){
        AnalyticsTracker.trackPageView(prefs.getEncryptedUserId(),CryptoTool.encryptToken(AppUtils.prepareToken(prefs.getToken()?:"")) ?: "", AppUtils.getDeviceId(requireActivity()), pageTitle)
    }

    /**
     * Called after each confirmed stop, and it clears the first-time delete-package flag every
     * time.
     */
    private fun trackDeletePackage(input : String) {
        OtherTracker.trackDeletePackage(input)
        prefs.setFirstTimeDeletePackage(false)
    }

    /**
     * Logs the screen-open and my-package events with the device id and encrypted token, then logs
     * a my-package page view.
     */
    private fun trackDetailPackage() {
        AnalyticsTracker.trackOnScreenMyPackage(AppUtils.getDeviceId(requireActivity()),CryptoTool.encryptToken(AppUtils.prepareToken(prefs.getToken() ?: "")) ?: "")
        AnalyticsTracker.trackMyPackage(CryptoTool.encryptToken(AppUtils.prepareToken(prefs.getToken() ?: "")) ?: "",AppUtils.getDeviceId(requireActivity()), screenName = DetailPackageFragment::class.java.simpleName)
        pageView(
            ConstaPageView.getMyPackageScreen()
        )
    }

}
