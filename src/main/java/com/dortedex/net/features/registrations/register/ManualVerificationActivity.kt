/*
 * Collects the NIK, family-card (KK) and PUK numbers for manual registration, checks their lengths
 * locally, and submits them through RegistrationViewModel. render starts the setup: it creates
 * prefs, reads the status extra, sets the content view, injects dependencies, observes
 * regisNumberState and then wires the views. The submit button goes through RapidActionHandler to
 * proceedVerification, which sends a Submit intent when every field passes. The observed DataState
 * then either shows loading, opens a success result screen, or goes to error handling that picks a
 * popup, a field error or an error result screen.
 */
package com.dortedex.net.features.registrations.register

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dortedex.core.enums.ButtonSize
import com.dortedex.net.R
import com.dortedex.net.config.DataState
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.ImageGeneralBottomSheet
import com.dortedex.net.databinding.ActivityManualVerificationBinding
import com.dortedex.net.extensions.activityViewBinding
import com.dortedex.net.features.general.models.GlobalStateModel
import com.dortedex.net.features.registrations.helpers.config.RegistrationHelper
import com.dortedex.net.features.registrations.helpers.others.ErrorRegistrationCode
import com.dortedex.net.features.registrations.helpers.others.RapidActionHandler
import com.dortedex.net.features.registrations.viewModels.RegistrationIntent
import com.dortedex.net.features.registrations.viewModels.RegistrationViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import decoration.WindowDecorationHelper.applyDecoration
import kotlinx.coroutines.launch
import navigation.getExtraString
import navigation.startDestination
import registernumber.RegisterNumberModel
import models.ColoredText
import app.analytics.registration.RegistrationAnalytics
import javax.inject.Inject

class ManualVerificationActivity : CoreActivity() {

    /*System properties*/
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory lambda runs only on first access, so viewModel must not be touched before
     * injectActivity sets viewModelFactory; otherwise the lateinit read throws.
     */
    private val viewModel: RegistrationViewModel by viewModels { viewModelFactory }

    private val rapidActionHandler by lazy {
        RapidActionHandler(lifecycleScope)
    }

    private val binding by activityViewBinding(ActivityManualVerificationBinding::inflate)
    private var generalBottomSheet: ImageGeneralBottomSheet? = null
    /**
     * This is a getter, so it reads registrationState each time rather than caching it.
     * showRegistrationResult therefore gets the value as it stands after
     * handleErrorStateRegistration runs.
     */
    private val errorState get() = viewModel.registrationState

    var prefs: SharedPreferencesHelper? = null

    private var registrationStatus: String? = null

    /*Helper*/
    private fun getRegistrationStatus() {
        // A missing extra becomes an empty string, and that string is later sent as simStatus.
        registrationStatus = getExtraString("registration_status") ?: ""
    }

    private fun handleFailedRegistration(errorCode: Int, message: String?) {
        showDialogLoading(false)

        // A code is known when it matches any ErrorRegistrationCode entry. Code 500 is always kept
        // off the special path, so a 500 gets the generic popup even if it is listed.
        val isKnownError = ErrorRegistrationCode.values().map { it.code }.contains(errorCode)
        val isSpecialCase = isKnownError && errorCode != 500
        val isPukError = errorCode == ErrorRegistrationCode.PUK_NOT_VALID.code

        // Branch order matters. Unknown codes and 500 show a popup with the message, or empty text
        // when it is null. A PUK error only marks the PUK field. Every other known code opens the
        // error result screen and is tracked.
        when {
            isSpecialCase.not() ->
                Utils.showNotificationPopup(this, binding.root, message.orEmpty())

            isPukError ->
                binding.pukInputCv.setInputErrorView(getString(R.string.puk_invalid_message))

            else -> {
                viewModel.handleErrorStateRegistration(RegistrationHelper.regisErrorState, errorCode)
                showRegistrationResult(errorState)
                RegistrationAnalytics.trackMoeRegister(message.orEmpty())
            }
        }
    }

    /**
     * Any other DataState is ignored, so the loading dialog stays as it is.
     */
    private fun handleRegistrationState(state: DataState<RegisterNumberModel>) {
        when (state) {
            is DataState.Loading -> showDialogLoading(true)
            is DataState.Success -> handleSuccessRegistration()
            is DataState.Error -> handleFailedRegistration(state.error.code, state.error.message)
            else -> Unit
        }

    }

    private fun handleSuccessRegistration() {
        showDialogLoading(false)
        val model = GlobalStateModel.Builder()
            .image(R.drawable.ic_success)
            .title(getString(R.string.success_regis_title))
            .description(getString(R.string.success_regis_desc))
            .primaryBtnText(getString(R.string.login_ke_axisnet_lbl))
            .status("success")
            .build()

        RegistrationAnalytics.trackMoeRegister("success")
        showRegistrationResult(model)

    }

    /*Initialize*/
    private fun initViewModel() {
        viewModel.regisNumberState.observe(this, ::handleRegistrationState)
    }

    private fun initViews() {
        binding.apply {
            setToolbar(this)
            setButtonAction(this)
            loadWindowDecoration()
            setupInfoPuk()
        }
    }

    private fun injectActivity() {
        viewComponent.inject(this)
    }

    /**
     * Only the length is checked: exactly 16 characters, with no digit check.
     */
    private fun isKKValid(binding: ActivityManualVerificationBinding): Boolean =
        binding.kkInputCv.fieldValue.length == 16

    private fun isNikValid(binding: ActivityManualVerificationBinding): Boolean {
        return binding.nikInputCv.fieldValue.length  == 16
    }

    private fun loadWindowDecoration() {
        applyDecoration(this)
    }

    private fun proceedVerification() {
        binding.apply {

            // Each input view maps to a pair of pass flag and error message. This lets the loop
            // below mark every failing field at once instead of stopping at the first.
            val validationResult = mapOf(
                nikInputCv to (isNikValid(this) to getString(R.string.register_field_nik_empty_error_message)),
                kkInputCv to (isKKValid(this) to getString(R.string.register_field_kk_empty_error_message)),
                pukInputCv to (pukIsValid(this) to getString(R.string.register_field_puk_empty_error_message))
            )

            validationResult.forEach { (view, validation) ->
                if (!validation.first) {
                    view.setInputErrorView(validation.second)
                }
            }

            // Submission needs all three checks to pass. An empty registrationStatus is still
            // sent.
            if (validationResult.values.all { it.first }) {
                val nik = nikInputCv.fieldValue
                val kk = kkInputCv.fieldValue
                val puk = pukInputCv.fieldValue
                val status = registrationStatus.orEmpty()
                viewModel.handleIntent(
                    RegistrationIntent.Submit(
                        nik = nik,
                        familyCardNumber = kk,
                        simStatus = status,
                        puk = puk
                    )
                )
            }
        }

    }

    private fun pukIsValid(binding: ActivityManualVerificationBinding): Boolean {
        val pukInput = binding.pukInputCv
        // The field must be exactly 8 characters, and isNotBlank also rejects eight spaces.
        return pukInput.fieldValue.isNotBlank() && pukInput.fieldValue.length == 8
    }

    private fun setButtonAction(binding: ActivityManualVerificationBinding) {
        binding.manualSubmitButton.configure(
            text = getString(R.string.regis_card_label).uppercase(),
            size = ButtonSize.DEFAULT
        ) {
            // Taps go through the handler's executeWithDebounce, which runs on lifecycleScope,
            // before validation and submit.
            rapidActionHandler.executeWithDebounce {
                proceedVerification()
            }
        }
    }

    private fun setToolbar(binding: ActivityManualVerificationBinding) {
        // The subtitle falls back to an empty string when prefs is null or no MSISDN is stored.
        // Tapping the toolbar's action finishes the activity.
        binding.toolbarCv.setToolbar(
            getString(R.string.lbl_isi_dokumen),
            prefs?.getRegistrationMsisdn() ?: "",
            ::finish
        )
    }

    private fun setupInfoPuk() {
        val infoSection = binding.infoSectionCv
        infoSection.setIcon(fallbackResId = R.drawable.ic_notification_puk)
        infoSection.setBackground("#F4E1EC")

        val message =
            ColoredText(getString(R.string.puk_info_label), "#440971")
        val onSpanText =
            ColoredText(getString(R.string.puk_info_label_clickable), "#EB008B")
        // The clickable label is passed both as the coloured span and as the text to match.
        // Tapping it opens the PUK info bottom sheet.
        infoSection.setTextInformation(
            message,
            listOf(onSpanText),
            getString(R.string.puk_info_label_clickable)
        )

        infoSection.setOnSpanClickListener {
            showInformationBottomSheet()
        }
    }

    /**
     * A new sheet instance is created on every tap, and the field keeps only the latest one.
     */
    private fun showInformationBottomSheet() {
        generalBottomSheet = ImageGeneralBottomSheet.newInstance(
            imageResId = R.drawable.ic_warning,
            title = getString(R.string.title_pux_dialog_info)
        )

        // The class name is used as the fragment tag.
        generalBottomSheet?.show(
            supportFragmentManager,
            ManualVerificationActivity::class.java.name
        )
    }

    private fun showRegistrationResult(model: GlobalStateModel) {
        startDestination(compass.openGlobalState(model))
    }

    override fun render() = lifecycleScope.launch {
        // The block runs once the activity reaches CREATED. prefs and the status are set before
        // the views use them, and injection comes before initViewModel first reads viewModel.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            prefs = SharedPreferencesHelper(this@ManualVerificationActivity)
            getRegistrationStatus()
            setContentView(binding.root)
            injectActivity()
            initViewModel()
            initViews()
            // Locks the screen to portrait only after the content and views are ready.
            RegistrationHelper.lockToPortraitOrientation(this@ManualVerificationActivity, true)
        }
    }

}
