/*
 * Drives a screen where the user types or scans a voucher number and either checks or redeems it,
 * with the mode taken from the `type` navigation argument. Setup runs from onActivityCreated,
 * which builds the view models and prefs, binds mode-specific texts and analytics, subscribes to
 * LiveData, then wires the scanner and the next button. A check goes through AigoViewModel, and a
 * parsed response opens PaymentConfirmationActivity. An interpose promo panel is fetched from
 * PromoViewModel only once the first-time terms page is done, and the terms page and the scanner
 * share one activity-result launcher.
 */
package com.dortedex.net.ui.aigo.aigoCheck

import app.analytics5.EventTracker
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import network.ApiError as ErrorResponse
import utils.AppUtils
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.UIState
import com.dortedex.net.databinding.ActivityAigoBinding
import com.dortedex.net.extensions.FragmentBindingDelegate
import app.brironia.CheckAigoModel
import app.brironia.CheckAigoResponse
import app.brironia.mapToCheckAigoModel
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.aigo.models.AigoDataModel
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PCDataModel
import com.dortedex.net.features.payment.models.PCInfoModel
import com.dortedex.net.features.payment.ui.PaymentConfirmationActivity
import com.dortedex.net.features.promo.activity.LanvaTecActivity
import com.dortedex.net.features.promo.enums.PromoSection
import com.dortedex.net.features.promo.models.PromoResponse
import com.dortedex.net.features.promo.viewmodels.PromoViewModel
import com.dortedex.net.features.tnc.enums.TNCUrl
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.aigo.viewModel.AigoViewModel
import com.moengage.core.Properties
import deeplink.openRedirection
import interpose.InterposeManager
import com.dortedex.net.ui.aigo.aigoCheck.AigoCheckFragmentArgs
import models.BannerModel
import promotracking.PromoTracker
import promoutil.PromoBannerMapper
import promoutil.PromoRedirection
import viewutils.ViewVisibilityHelper
import javax.inject.Inject
import kotlin.properties.Delegates

class AigoCheckFragment : BaseFragment() {
    private val binding by FragmentBindingDelegate(this) { inflater, parent, _ ->
        ActivityAigoBinding.inflate(inflater, parent, false)
    }
    private lateinit var promoViewModel: PromoViewModel
    private lateinit var aigoViewModel: AigoViewModel
    /**
     * Delegates.notNull throws IllegalStateException if read before onActivityCreated assigns it,
     * so every mode check must run after that point.
     */
    private var type: String by Delegates.notNull()
    /**
     * Same rule as type: prefs is read by tracking and by bindAigoView, so it must be assigned
     * before bindAigoView runs.
     */
    private var prefs: SharedPreferencesHelper by Delegates.notNull()

    @Inject
    lateinit var moHelper: MoEngageHelper

    private val remoteConfig by lazy {
        RemoteConfig
    }

    private var scanned = false

    /**
     * Holds the handler for whichever activity was launched last. The terms page and the scanner
     * each overwrite it just before launching, so a result is handled only by the flow that
     * started it.
     */
    private var activityResultCallback: ((ActivityResult?) -> Unit)? = null
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment reaches the started state. Every result is forwarded to the current
     * activityResultCallback, or dropped if none is set.
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            activityResultCallback?.invoke(activityResult)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        return binding.root
    }

    override fun setContentView(): Int {
        return R.layout.activity_aigo
    }

    override fun initUI() = Unit
    @Suppress("knt:S6618")
    private fun setupInfoAlert() {
        // The remote text carries literal backslash-n pairs, which are turned into real line
        // breaks here, so "a\\nb" shows as two lines.
        val info = remoteConfig.getString("info_aigo").replace("\\n", "\n")
        binding.infoAigoCv.setAlert(
            icon = R.drawable.ic_aigo_bonus,
            textColor = R.color.neutral_color_black,
            backgroundColor = R.color.other_color_yellow,
            text = info,
            spanText = "",
        )
    }

    /**
     * Nothing happens until READ_PHONE_STATE is granted; without it, only the permission request
     * is made. With it, the request is sent only when the field holds a full number and the device
     * id differs from Consta.defaultDeviceId(); otherwise an inline error is shown.
     */
    private fun btnNextActions() {
        val aigoNumber = binding.aigoTextFieldCv.getAigoNumber()

        if (hasPhoneStatePermission()) {
            val uuid = AppUtils.getDeviceId(requireActivity())
            if (binding.aigoTextFieldCv.isFullAigoNumber() && uuid != Consta.defaultDeviceId()) {
                val field = aigoViewModel
                field.checkAigo(requireActivity(), aigoNumber, uuid, type)
            } else {
                val message = requireActivity().getString(R.string.aigo_empty_field)
                binding.aigoTextFieldCv.showError(message)
            }

            // The click event is tracked whenever permission is granted, even when the number was
            // rejected above. Any type other than CHECK_AIGO is logged as a redeem click.
            firebaseHelper.run {
                if (type == AxisnetTag.CHECK_AIGO.value) {
                    aigoCheckClick(
                        requireActivity(),
                        CryptoTool.encrypt(AppUtils.encodeValue(prefs.getMsisdn() ?: "")).orEmpty(),
                    )
                } else {
                    aigoReedemClick(
                        requireActivity(),
                        CryptoTool.encrypt(AppUtils.encodeValue(prefs.getMsisdn() ?: "")).orEmpty(),
                    )
                }
            }
        } else {
            requestPhonePermission()
        }
    }

    private fun checkInterposeActive() {
        if (InterposeManager.isAigoInterposeActive()) {
            fetchPromoFor()
        } else {
            hideInterposeView()
        }
    }

    /**
     * A message containing the tidak_valid string is shown inline under the field, and any other
     * message opens a dialog. Both cases are tracked afterwards.
     */
    private fun handleCheckError(error: ErrorResponse) {
        val aigoNumber = binding.aigoTextFieldCv.getAigoNumber()
        // Subtracting zero leaves the current epoch time, cut down to whole seconds by integer
        // division.
        val aigoTime = (System.currentTimeMillis() - 0L) / 1000
        if (error.message.contains(getString(R.string.tidak_valid))) {
            binding.aigoTextFieldCv.showError(requireActivity().getString(R.string.aigo_error_field))
        } else {
            AppUtils.showErrorDialog(
                context = requireActivity(),
                title = getString(R.string.oops),
                message = error.message,
                image = resources.getResourceEntryName(R.drawable.graphic_warning),
            )
        }
        firebaseHelper.run {
            trackAigoError(
                requireActivity(),
                CryptoTool.encrypt(AppUtils.encodeValue(prefs.getMsisdn() ?: "")).orEmpty(),
                aigoNumber,
                CryptoTool.encrypt(AppUtils.encodeValue(prefs.getMsisdn() ?: "")).toString(),
                error.message,
            )

            // Category, action and label are all picked by the same mode test, so a non-check type
            // always reports the three redeem constants together.
            trackAigoCheckResult(
                if (type == AxisnetTag.CHECK_AIGO.value) Consta.checkAigoCategory() else Consta.redeemAigoCategory(),
                if (type == AxisnetTag.CHECK_AIGO.value) Consta.checkAigoAction() else Consta.redeemAigoAction(),
                if (type == AxisnetTag.CHECK_AIGO.value) Consta.checkAigoLabel() else Consta.redeemAigoLabel(),
                aigoTime.toString(),
                error.message,
            )
        }
    }

    private fun observeAigoState(action: AigoViewModel) {
        // showDialogLoading receives every emitted value, so the dialog follows the view model's
        // flag in both directions.
        action.loadingCheckAigo.observe(viewLifecycleOwner) { showDialogLoading(it) }
        // The boolean only signals that an error happened; the text is read from
        // throwableCheckAigo at that moment. A false value is ignored, the exact text "Error
        // Connection" gets the general error screen, and a null text becomes an empty message.
        action.errorCheckAigo.observe(viewLifecycleOwner) { isError ->
            val message = action.throwableCheckAigo.value
            when {
                !isError -> Unit
                message == "Error Connection" -> AppUtils.showGeneralError(requireActivity())
                else -> handleCheckError(ErrorResponse(message = message.orEmpty()))
            }
        }
        // A voucher the operator knows goes to its activation confirmation, its package shown.
        action.responseCheckAigo.observe(viewLifecycleOwner) { response ->
            PriceFormatter.fromJson(response?.data, CheckAigoResponse::class.java)?.let { openRedeemConfirmation(it.mapToCheckAigoModel()) }
        }
    }

    /**
     * serialNumber fills both the second and the last constructor argument. The four rows give the
     * package name, serial number, validity and the user's own number, with a missing number shown
     * as empty.
     */
    private fun openRedeemConfirmation(voucher: CheckAigoModel) {
        val aigo = AigoDataModel(voucher.serviceId, voucher.serialNumber, voucher.aoName, voucher.voucherValidity, prefs.getMsisdn().orEmpty(), voucher.serialNumber)
        val rows = arrayListOf(
            PCInfoModel(getString(R.string.paket), voucher.aoName),
            PCInfoModel(getString(R.string.aigo_serial_number), voucher.serialNumber),
            PCInfoModel(getString(R.string.aigo_validity), voucher.voucherValidity),
            PCInfoModel(getString(R.string.nomor_tujuan), prefs.getMsisdn().orEmpty()),
        )
        startActivity(
            Intent(requireContext(), PaymentConfirmationActivity::class.java)
                .putExtra("type", TransactionType.AIGO.type)
                .putExtra("data", PCDataModel(rows, aigo))
        )
    }

    private fun proceedAfterTnc() {
        // On the first visit the terms page opens as required, and the interpose flow waits for
        // its result. On later visits the flow starts at once.
        if (prefs.isFirstTimeTncAigo()) openTnCPage(true) else resumeInterposeFlow()
    }

    private fun configureStatusBar() {
        // statusBarColor only takes effect when the window draws system bar backgrounds and the
        // translucent status flag is cleared, which is why both flags are set first.
        requireActivity().window.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = Color.TRANSPARENT
        }
    }

    private fun fetchInterposePromo() = promoViewModel.getInterpose(PromoSection.AIGO.section)

    private fun observeViewModels() {
        observeAigoState(aigoViewModel)

        // Any state other than SUCCESS or ERROR shows the loading view. Success and error read
        // their payloads from the view model when the state arrives.
        promoViewModel.promoState.observe(viewLifecycleOwner) {
            when (it) {
                UIState.SUCCESS -> showPromoResponse(promoViewModel.promoResponse)
                UIState.ERROR -> setErrorPromoView(promoViewModel.errorPromo)
                else -> showPromoLoading()
            }
        }
        // Runs after the observers are attached, so a promo state produced by the interpose flow
        // it may start is not missed.
        proceedAfterTnc()
    }

    private fun bindAigoView() {
        // Only an exact match with CHECK_AIGO counts as check mode; any other type value sets up
        // the redeem title, page name and screen event.
        val isCheck = type == AxisnetTag.CHECK_AIGO.value
        val titleRes = if (isCheck) R.string.cek_aigo else R.string.isi_aigo
        val pageName = if (isCheck) ConstaPageView.checkAigoPage() else ConstaPageView.redeemAigoPage()

        binding.run {
            toolbar.tvTitle.text = getString(titleRes)
            setupInfoAlert()
            aigoTextFieldCv.attachTextWatcher()
            trackPageOpen(pageName, requireActivity(), requireContext())
        }

        firebaseHelper.run {
            if (!isCheck) {
                onScreenAigoRedeem(
                    requireActivity(),
                    CryptoTool.encrypt(AppUtils.encodeValue(prefs.getMsisdn() ?: ""))
                        .orEmpty(),
                )
            } else {
                onScreenAigoCheck(
                    requireActivity(),
                    CryptoTool.encrypt(AppUtils.encodeValue(prefs.getMsisdn() ?: ""))
                        .orEmpty(),
                )
            }
        }
    }

    override fun initListener() {
        binding.run {
            btnTnc.setOnClickListener(this@AigoCheckFragment)
            toolbar.btnBack.setOnClickListener(this@AigoCheckFragment)
            btnNext.setOnClickListener(this@AigoCheckFragment)
        }
    }

    /**
     * Views are matched by reference against the three bound buttons, and clicks from any other
     * view are ignored.
     */
    override fun onClick(view: View?) {
        binding.run {
            when (view) {
                toolbar.btnBack -> {
                    findNavController().navigateUp()
                }

                btnTnc -> {
                    openTnCPage(false)
                }

                btnNext -> {
                    btnNextActions()
                }
            }
        }
    }

    /**
     * The order matters: prefs and type must be set before bindAigoView, which reads both, and
     * observeViewModels may already launch the terms page.
     */
    override fun onActivityCreated() {
        promoViewModel = PromoViewModel(requireActivity().application)
        aigoViewModel = AigoViewModel(requireActivity().application)
        prefs = SharedPreferencesHelper(requireActivity())

        type = AigoCheckFragmentArgs.fromBundle(requireArguments()).type
        moHelper = MoEngageHelper(requireActivity().application)
        configureStatusBar()
        bindAigoView()
        observeViewModels()
        openAigoScanner()
        setBtnBehavior()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Saves the current time in milliseconds under the Aigo tag key whenever the screen
        // pauses.
        prefs.putLongByName(AxisnetTag.Aigo.value, System.currentTimeMillis())
        super.onPause()
    }

    private fun resumeInterposeFlow() = checkInterposeActive()

    private fun fetchPromoFor() = fetchInterposePromo()

    private fun hideInterposeView() {
        ViewVisibilityHelper.gone(binding.interposeCv)
    }

    private fun hasPhoneStatePermission(): Boolean {
        return PackageManager.PERMISSION_GRANTED ==
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_PHONE_STATE,
            )
    }

    private fun showPromoResponse(response: PromoResponse?) {
        if (response != null) {
            setSuccessPromoView(response)
        } else {
            hideInterposeView()
        }
    }

    private fun setSuccessPromoView(response: PromoResponse) {
        binding.run {
            ViewVisibilityHelper.visible(interposeCv)
            ViewVisibilityHelper.gone(promoLoadingCv)
            ViewVisibilityHelper.gone(promoErrorCv)
            ViewVisibilityHelper.visible(promoSuccessCv)
            promoSuccessCv.setTitle(response.title.orEmpty())

            // A null promo list becomes an empty list, so the scroll view is still set and simply
            // shows nothing.
            val scrollList = response.promos
                ?.map { PromoBannerMapper.mapPromoModelToBannerModel(it) } ?: ArrayList<BannerModel>()

            // List clicks are reported as position 1 and the single banner as position 2. When the
            // response has no banner, setBanner is never called.
            promoSuccessCv.setList(scrollList) {
                handleBanner(it, 1)
            }

            response.banner?.let { banner ->
                promoSuccessCv.setBanner(PromoBannerMapper.mapPromoModelToBannerModel(banner)) {
                    it?.let {
                        handleBanner(it, 2)
                    }
                }
            }
        }
    }

    private fun setErrorPromoView(error: Pair<Int, String>?) {
        binding.run {
            ViewVisibilityHelper.visible(interposeCv)
            ViewVisibilityHelper.gone(promoLoadingCv)
            ViewVisibilityHelper.gone(promoSuccessCv)
            ViewVisibilityHelper.visible(promoErrorCv)

            promoErrorCv.setErrorTitle(getString(R.string.title_error_global))
            // A null error falls back to the fixed message. The retry button only fetches the
            // promo again and does not recheck whether the interpose is active.
            promoErrorCv.setErrorMessage(
                error?.second ?: "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
            )

            promoErrorCv.setButton(getString(R.string.cobalagi)) {
                fetchPromoFor()
            }
        }
    }

    private fun showPromoLoading() {
        binding.run {
            ViewVisibilityHelper.visible(interposeCv)
            ViewVisibilityHelper.visible(promoLoadingCv)
            ViewVisibilityHelper.gone(promoErrorCv)
            ViewVisibilityHelper.gone(promoSuccessCv)

            promoLoadingCv.startLoading()
        }
    }

    /**
     * A null banner is ignored before any tracking happens. Otherwise the click is tracked first,
     * then redirected within the app's own package.
     */
    private fun handleBanner(banner: BannerModel?, position: Int) {
        if (banner == null) return
        trackBannerInterpose(banner, position)
        openRedirection(
            mContext = this@AigoCheckFragment,
            isRedirect = PromoRedirection.getAigoRedirection(banner),
            packageName = "com.dortedex.net",
        )
    }

    private fun trackBannerInterpose(banner: BannerModel, position: Int) {
        // filterNotOpen is read before the flag is cleared below, so only the first tracked banner
        // click since the flag was last true reports true.
        PromoTracker.trackBannerInterpose(
            filterNotOpen = prefs.isFirstTimeBannerInterpose(),
            section = PromoSection.AIGO.text,
            category = banner.key,
            position = position,
            isMccm = banner.isMccm(),
            promoId = banner.id,
        )
        prefs.setFirstTimeBannerInterpose(false)
    }

    private fun openTnCPage(isRequired: Boolean) {
        val intent =
            Intent(requireContext(), LanvaTecActivity::class.java).apply {
                putExtra("tnc", TNCUrl.AIGO.params)
            }
        // Only a required opening marks the terms as seen and resumes the interpose flow. When the
        // user opens the terms from the button, the callback does nothing.
        activityResultCallback = {
            if (isRequired) {
                prefs.setFirstTimeTncAigo(false)
                resumeInterposeFlow()
            }
        }
        intentLauncher.launch(intent)
    }

    private fun trackPageOpen(
        pageName: String,
        activity: Activity,
        context: Context,
    ) {
        // Integer division drops partial seconds: a difference of 90 999 ms is sent as "90".
        val time = (System.currentTimeMillis() - prefs.getAigoTime()) / 1000
        firebaseHelper.run {
            trackPageView(
                pageName,
                ConstaPageView.aigoPageGroup(),
                ConstaPageView.aigoPageGroup(),
                time.toString(),
                activity,
                context,
            )
        }
    }

    private fun setBtnBehavior() {
        binding.run {
            // The button starts disabled and is re-enabled by any non-empty text, so a partial
            // number can still be submitted. btnNextActions then rejects it if it is not a full
            // number.
            btnNext.isEnabled = false

            aigoTextFieldCv.onTextChangeListener = { field ->
                btnNext.isEnabled = field.isNotEmpty()
            }
        }
    }

    private fun launchAigoScanner() {
        val intent = Intent(requireContext(), AigoScannerActivity::class.java)
        // Only a RESULT_OK result is used. A missing voucher extra becomes an empty string, which
        // still replaces the field text and sets scanned to true.
        activityResultCallback = { result ->
            if (result != null && result.resultCode == Activity.RESULT_OK) {
                val voucherResult = result.data?.getStringExtra("selected_aigo_voucher").orEmpty()
                updateScannedNumber(voucherResult)
                scanned = true
            }
        }
        intentLauncher.launch(intent)
    }

    private fun openAigoScanner() {
        binding.scanAigoCv.setOnScanClicked {
            launchAigoScanner()
        }
    }

    private fun updateScannedNumber(number: String) {
        // Posts the text update to the main thread before touching the view binding.
        requireActivity().runOnUiThread {
            setScannedText(number)
        }
    }

    private fun setScannedText(number: String) {
        binding.aigoTextFieldCv.setText(number)
        trackAigoScan()
    }

    private fun trackAigoScan() {
        // Each scanned number logs one "Charge AIGO" event with is_scan set to true.
        val props = Properties().apply { addAttribute("is_scan", true) }
        EventTracker.trackEvent("Charge AIGO", props)
    }

    private fun requestPhonePermission() {
        val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE)
        // Consta.readPhoneStateRequestCode() supplies the request code that this permission
        // request is tagged with.
        requestPermissions(permissions, Consta.readPhoneStateRequestCode())
    }
}
