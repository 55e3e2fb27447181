/*
 * Shows the PUK entry screen and reacts to the PUK check results published by PukViewModel. render
 * starts a coroutine that sets the content view, injects dependencies, subscribes to pukState and
 * builds the toolbar, the button and the window decoration. Each DataState from pukState goes
 * through handlePukState. Loading shows the loading dialog, and Error shows either the wrong-PUK
 * dialog or a notification popup. Success opens ManualVerificationActivity, passing on the
 * registration status, but only when the view model's pukUIState marks the PUK as valid; those
 * flags are read at the moment each state arrives.
 */
package com.dortedex.net.features.registrations.puk

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dortedex.core.enums.ButtonSize
import com.dortedex.net.R
import com.dortedex.net.config.DataState
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.customViews.ImageGeneralBottomSheet
import com.dortedex.net.databinding.ActivityPukRegistrationBinding
import com.dortedex.net.extensions.viewBinding
import com.dortedex.net.features.registrations.helpers.others.RapidActionHandler
import com.dortedex.net.features.registrations.register.ManualVerificationActivity
import com.dortedex.net.features.registrations.viewModels.PukViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import decoration.WindowDecorationHelper
import network.ApiError
import registernumber.RegisterNumberModel
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

class PUKRegistrationActivity : CoreActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject lateinit var prefs: SharedPreferencesHelper

    /**
     * viewModels resolves the factory on first access, so viewModelFactory must already be
     * injected by then; render calls injectActivity before initViewModels.
     */
    private val viewModel: PukViewModel by viewModels{ viewModelFactory }

    private lateinit var rapidActionHandler: RapidActionHandler

    private var generalBottomSheet: ImageGeneralBottomSheet? = null

    private var pukRegistrationDialog: CustomAlertDialog? = null

    // Read from the intent extras; fails if the extra is missing or not a String
    private val registrationStatus: String by lazy {
        val value = intent.extras?.get(EXTRA_REGISTRATION_STATUS)
        if (value !is String) {
            throw IllegalArgumentException(
                "Couldn't find extra with key \"" + EXTRA_REGISTRATION_STATUS + "\" from type " +
                    String::class.java.canonicalName
            )
        }
        value
    }

    /**
     * The getter reads pukUIState again on every access, so the handlers see its current flags
     * rather than a copy taken earlier.
     */
    private val state get() = viewModel.pukUIState

    private val binding by viewBinding(ActivityPukRegistrationBinding::inflate)

    /**
     * The wrong-PUK dialog appears only when notValidPuk is true and serverError is false. Any
     * other error, such as a server error, shows error.message in a popup, and its close icon is
     * passed by its resource entry name.
     */
    private fun handlePukError(error: ApiError) {
        showDialogLoading(false)
        if (state.notValidPuk && !state.serverError) showPukWrongDialog()
        else Utils.showNotificationPopup(this@PUKRegistrationActivity, binding.root, error.message, resources.getResourceEntryName(R.drawable.ic_close_request_sent))
    }

    /**
     * The else branch covers any other DataState subtype, which is ignored and leaves the loading
     * dialog as it was.
     */
    private fun handlePukState(resource: DataState<RegisterNumberModel>) {
        when(resource) {
            is DataState.Loading -> showDialogLoading(true)
            is DataState.Success -> handlePukSuccess()
            is DataState.Error -> handlePukError(resource.error)
            else -> Unit
        }
    }

    /**
     * A Success with validPuk false only hides the loading dialog and stays on this screen.
     */
    private fun handlePukSuccess() {
        showDialogLoading(false)
        if (state.validPuk) verifyRegistration(registrationStatus)
    }

    private fun initView() {
        setupToolbar()
        setupSubmitButtonPuk()
        loadWindowDecoration()
    }

    private fun initViewModels() {
        // With the activity as owner, states are delivered only while it is at least STARTED, and
        // the observer is removed on destroy.
        viewModel.pukState.observe(this, ::handlePukState)
    }

    private fun injectActivity() {
        viewComponent.inject(this)
    }

    private fun loadWindowDecoration() = WindowDecorationHelper.applyDecoration(this)

    private fun setupSubmitButtonPuk() {
        binding.pukButton.setupButton(
            text = getString(R.string.lanjutkan_lbl).uppercase(Locale.ROOT),
            isEnabled = false,
            size = ButtonSize.DEFAULT
        ) {

        }
    }

    private fun setupToolbar() {
        binding.toolbar.setToolbar(
            title = getString(R.string.puk_header_label).uppercase(Locale.ROOT),
            number = prefs.registrationMsisdn,
            backAction = { finish() }
        )
    }

    private fun showInformationBottomSheet() {
        generalBottomSheet = ImageGeneralBottomSheet.newInstance(
            imageResId = R.drawable.ads_img,
            title = getString(R.string.title_pux_dialog_info)
        )
        generalBottomSheet?.show(supportFragmentManager, PUKRegistrationActivity::class.java.name)
    }

    private fun showPukWrongDialog() {
        pukRegistrationDialog = CustomAlertDialog.newInstance(
            strTitle = getString(R.string.puk_invalid_title),
            strDescription = getString(R.string.text_puk_dialog_desc),
            strBtnPrimary = getString(R.string.generic_btn_try_again)
        )

        pukRegistrationDialog?.apply {
            // dismissAllowingStateLoss lets the dialog close even after the activity's state has
            // been saved.
            setOnPrimaryBtnClickListener { dismissAllowingStateLoss() }
            show(supportFragmentManager, CustomAlertDialog::class.java.name)
        }
    }

    private fun verifyRegistration(from: String) {
        val intent = Intent(this, ManualVerificationActivity::class.java).apply {
            // SINGLE_TOP reuses ManualVerificationActivity if it is already on top of the task and
            // delivers the intent to it through onNewIntent. This activity is not finished, so
            // Back returns here.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra(EXTRA_REGISTRATION_STATUS, from)
        }

        startActivity(intent)
    }

    /**
     * The block runs once the lifecycle reaches CREATED and is cancelled on destroy. After
     * destruction the lifecycle never returns to CREATED, so the setup runs only once per
     * instance.
     */
    override fun render() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            prefs = SharedPreferencesHelper(this@PUKRegistrationActivity)
            // The content view is set before the setup steps below, which work on views from the
            // binding.
            setContentView(binding.root)
            rapidActionHandler = RapidActionHandler(lifecycleScope)
            injectActivity()
            initViewModels()
            initView()
        }
    }

    companion object {
        private const val PUK_MAX_LENGTH = 8
        /**
         * The same key is used to read the status from this activity's intent and to forward it to
         * ManualVerificationActivity.
         */
        private const val EXTRA_REGISTRATION_STATUS = "registration_status"
    }
}
