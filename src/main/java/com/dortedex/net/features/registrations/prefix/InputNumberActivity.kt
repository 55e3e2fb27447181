/*
 * Lets the user enter a phone number, checks its prefix through PrefixNumberViewModel, and routes
 * them onward based on the result. The register button's debounced click reads the field,
 * normalizes a zero-prefixed number, and sends a ValidatePrefix intent. The view model answers
 * through prefixNumberState, and its DataState drives a loading dialog. On success the number's
 * registration status either offers login via an alert dialog or opens a preparation sheet leading
 * to manual verification. Error text and the validation response are read from the view model's
 * state object rather than from the emitted DataState.
 */
package com.dortedex.net.features.registrations.prefix

import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.R
import com.dortedex.net.config.DataState
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.BasicToolbarCV
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.databinding.InputNumberActivityBinding
import com.dortedex.net.extensions.activityViewBinding
import com.dortedex.net.features.registrations.helpers.config.RegistrationHelper
import com.dortedex.net.features.registrations.helpers.others.OnNextActionListener
import com.dortedex.net.features.registrations.helpers.others.RapidActionHandler
import com.dortedex.net.features.registrations.helpers.others.RegisterPreparationSheet
import com.dortedex.net.features.registrations.helpers.others.RegistrationStatus
import com.dortedex.net.features.registrations.views.NumberFieldCv
import com.dortedex.net.features.registrations.viewModels.PrefixIntent
import com.dortedex.net.features.registrations.viewModels.PrefixNumberViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import decoration.WindowDecorationHelper.applyWindowDecoration
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.startDestination
import numberprefix.NumberPrefixModel
import prefixstate.PrefixNumberState
import app.analytics.registration.RegistrationAnalytics
import validation.LoginValidator
import java.util.Locale

class InputNumberActivity : CoreActivity() {

    /**
     * View binding for the layout; render passes its root to setContentView before any view setup
     * runs.
     */
    private val binding by activityViewBinding(InputNumberActivityBinding::inflate)

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Built with the injected factory, so it must not be touched before injectView has run.
     */
    private val viewModel: PrefixNumberViewModel by viewModels { viewModelFactory }
    private val state: PrefixNumberState get() = viewModel.state

    private var numberSubscriptionDialog: CustomAlertDialog? = null

    private var rapidActionHandler: RapidActionHandler? = null

    /**
     * Order matters: the debounce handler is created before the button's click uses it, and
     * injection precedes initViewModels because reading viewModel needs the lateinit factory.
     * Accessing it earlier throws UninitializedPropertyAccessException.
     */
    override fun render(): Job {
        return lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                setContentView(binding.root)
                rapidActionHandler = RapidActionHandler(lifecycleScope)
                injectView()
                initViewModels()
                initView(binding)
                RegistrationHelper.lockToPortraitOrientation(this@InputNumberActivity, true)
            }
        }
    }

    private fun injectView() {
        viewComponent.inject(this)
    }

    private fun initViewModels() {
        // Bound to this activity's lifecycle, so states are delivered only while the activity is
        // at least started.
        viewModel.prefixNumberState.observe(this, Observer {
            handlePrefixNumberState(it)
        })
    }

    private fun initView(binding: InputNumberActivityBinding) {
        loadWindowDecoration()
        initToolbar(binding.basicToolbarCV)
        setupInputNumber(binding.inputNumberEt)
        setupButtonInput(binding.registerBtn)
    }

    private fun setupButtonInput(cv: ButtonCV) {
        cv.setupButton(
            text = getString(R.string.cek_nomor_kamu_lbl).uppercase(Locale.ROOT),
            onClick = {
                rapidActionHandler?.executeWithDebounce {
                    binding.inputNumberEt.clearFocus()
                    // Focus is cleared before validating so the field is no longer being edited
                    // when its text is read.
                    validateNumberInputted()
                }
            }
        )
        // The button's enabled state is then kept in sync with the field's text.
        isEligible(cv)
    }

    private fun setupInputNumber(cv: NumberFieldCv) {
        // Caps input at the same maximum length that LoginValidator defines.
        cv.setMaxLength(LoginValidator.maxPhoneNumberChars)
        requestFocusAndShowKeyboard(cv)
    }

    private fun initToolbar(cv: BasicToolbarCV) {
        val title = getString(R.string.regis_card_label)
        cv.setToolbarTitle(title)
        // The back icon simply finishes this activity.
        cv.setLeftIcon(onClick = ::finish)
    }

    private fun loadWindowDecoration() {
        applyWindowDecoration(this)
    }

    private fun validateNumberInputted() {
        val inputNumber = binding.inputNumberEt.getText()
        // Only a zero-prefixed number is normalized before sending; any other input goes to the
        // view model exactly as typed.
        if(RegistrationHelper.isPrefixZero(inputNumber)) {
            val normalizeToIdNumber = Utils.normalizeToInternational(inputNumber)
            viewModel.handleIntent(PrefixIntent.ValidatePrefix(normalizeToIdNumber))
        } else {
            viewModel.handleIntent(PrefixIntent.ValidatePrefix(inputNumber))
        }
    }

    private fun requestFocusAndShowKeyboard(cv: NumberFieldCv){
        cv.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is a request only; the system may decline to show the keyboard.
        imm.showSoftInput(cv, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun handlePrefixNumberState(res: DataState<NumberPrefixModel>){
        // Error and Success both hide the loading dialog that Loading showed; any other DataState
        // subtype is ignored.
        when(res){
            is DataState.Error -> handleErrorCheck()
            is DataState.Loading -> showDialogLoading(true)
            is DataState.Success -> handleValidNumber()
            else -> Unit
        }
    }

    private fun handleErrorCheck(){
        showDialogLoading(false)
        // The message comes from the view model's state, not from the DataState.Error value.
        val errorMsg = state.notValidAxisPrefixError.message
        Utils.showNotificationPopup(application, binding.root, errorMsg)
    }

    private fun handleValidNumber(){
        showDialogLoading(false)
        val validNumber = state.validAxisPrefixResponse
        // A successful call can still report an invalid number; that case shows an inline error on
        // the field and goes no further.
        if(!validNumber.isValidAxisNumber){
            val msg = getString(R.string.error_prefix_invalid)
            binding.inputNumberEt.setError(msg)
        } else {
            checkNumberRegistrationStatus(
                validNumber.registeredStatus
            )
            // Analytics records the status even when it matches none of the cases handled in
            // checkNumberRegistrationStatus.
            RegistrationAnalytics.trackMoeCheckNumber(validNumber.registeredStatus)
        }
    }

    private fun checkNumberRegistrationStatus(status: String) {
        // A status matching none of these three values does nothing, so the user stays on this
        // screen.
        when(status){
            // REG leads to the login offer; UNREG and INACTIVE both open the same registration
            // sheet, each passing its own status along.
            RegistrationStatus.REG.status -> showNumberSubscriptionDialog()
            RegistrationStatus.UNREG.status -> showRegistrationInfo(status)
            RegistrationStatus.INACTIVE.status -> showRegistrationInfo(status)
        }
    }

    private fun showNumberSubscriptionDialog(){
        val dialog = CustomAlertDialog.newInstance(
            src = R.drawable.ic_alert_white,
            strDescription = getString(R.string.unreg_error_subcriber),
            strBtnPrimary = getString(R.string.txt_title_login),
            strBtnText = getString(R.string.change_number)
        )
        // Only the primary button is wired here; the secondary "change number" button has no
        // listener set in this method.
        dialog.setOnPrimaryBtnClickListener {
            goToLogin()
        }
        dialog.show(supportFragmentManager, CustomAlertDialog::class.java.name)
        // Kept as a field so the activity holds a reference to the dialog it last showed.
        this.numberSubscriptionDialog = dialog
    }

    private fun goToLogin(){
        val i = compass.openLoginAuth()
        // Start login in a fresh task, clearing this registration flow
        startDestination(i, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    private fun showRegistrationInfo(status: String) {
        val title = getString(R.string.register_sheet_title)
        RegisterPreparationSheet.create(
            imageHeader = R.drawable.ic_dialog_registration_white,
            title = title,
            buttonText = getString(R.string.action_continue)
        ).apply {
            onNextAction = object : OnNextActionListener{
                override fun onNext() {
                    // The status captured here is forwarded to manual verification, so that screen
                    // receives whichever of UNREG or INACTIVE triggered the sheet.
                    navigateToRegistration(status)
                }
            }
            // Not cancelable, so back and outside taps do not dismiss it; the continue button is
            // the way forward.
            this.isCancelable = false
            show(supportFragmentManager, RegisterPreparationSheet::class.java.name)
        }
    }

    private fun navigateToRegistration(status: String) {
        val i = compass.openManualVerification(status)
        // SINGLE_TOP reuses the target if it is already at the top of the stack instead of
        // creating another instance.
        startDestination(i, Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    private fun isEligible(cv: ButtonCV) {
        // Runs on every text change, enabling the button only while LoginValidator accepts the
        // current text.
        binding.inputNumberEt.doAfterTextChange { text ->
            if(LoginValidator.isLoginButtonEnable(text.toString())) {
                cv.setEnable(true)
            } else {
                cv.setEnable(false)
            }
        }
    }

}
