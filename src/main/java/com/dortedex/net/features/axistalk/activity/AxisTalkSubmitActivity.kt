/*
 * Collects a username, message text and background color for an AxisTalk submission. It checks the
 * username locally, asks for confirmation in a dialog, then posts through the view model and
 * reacts to the view model's UI state. render injects dependencies before initView runs. initView
 * reads intent extras before building the color picker and content field, because both use values
 * those extras set. On success the result code becomes RESULT_OK and a dispatched back press
 * finishes with it; a 401 error opens login, and other errors show a popup.
 */
package com.dortedex.net.features.axistalk.activity

import colorpicker.ColorPickerItem
import analytics.AxisTalkAnalytics
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.enums.ImageButtonSize
import com.dortedex.core.enums.ImageButtonType
import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.ConfirmationDialog
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.axistalk.adapter.AxisTalkColorAdapter
import com.dortedex.net.features.axistalk.models.AxisTalkSubmitModel
import com.dortedex.net.features.axistalk.viewmodels.AxisTalkViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.databinding.ActivityAxisTalkSubmitBinding
import app.util2.parseColorOrDefault
import network.ApiError
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AxisTalkSubmitActivity : CoreActivity() {

    companion object {
        private const val PREFIX_USERNAME = "@"
        private const val DEFAULT_BACKGROUND_COLOR = "#CDFF50"
        /**
         * Analytics values sent by trackPopUpView: Submit for the primary dialog button, Dismiss
         * for the other two.
         */
        private const val VALUE_SUBMIT = "Submit"
        private const val VALUE_DISMISS = "Dismiss"
    }

    /**
     * RESULT_CANCELED is what the caller gets from any back press unless a submit succeeds.
     */
    private var resultCode = RESULT_CANCELED
    private var confirmDialog: ConfirmationDialog? = null
    /**
     * Hex color string that is posted with the submission; getListColor overwrites it with the
     * first color, and picker clicks overwrite it after that.
     */
    private var selectedBackground = DEFAULT_BACKGROUND_COLOR
    /**
     * Starts at 150 and is replaced only by a positive intent extra; setContentUI uses it for both
     * the length filter and the hint.
     */
    private var contentMaxCharacter = 150

    /**
     * Colors passed in through the intent; when empty, the picker and initial background fall back
     * to the resource array.
     */
    private var listColor: ArrayList<String> = arrayListOf()

    private val binding by lazy { ActivityAxisTalkSubmitBinding.inflate(layoutInflater) }

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily from the injected factory, so first access must come after the inject call in
     * render.
     */
    private val axisTalkViewModel: AxisTalkViewModel by viewModels { viewModelFactory }

    /**
     * Takes the intent colors if any, otherwise the resource array, and marks the first item as
     * selected. It then applies that same first color as the stored selection and the background,
     * so the picker, selectedBackground and the screen agree at start. The chosen source must hold
     * at least one color because first() is called on it.
     */
    private fun getListColor() = arrayListOf<ColorPickerItem>().apply {
        if (listColor.isEmpty()) {
            resources.getStringArray(R.array.item_axistalk_color_picker).forEach {
                this.add(ColorPickerItem(it))
            }
        } else {
            listColor.forEach {
                this.add(ColorPickerItem(it))
            }
        }
        this.first().setSelected(true)
        // Mirrors the source choice above: firstOrNull is null only when listColor is empty, which
        // sends the lookup to the resource array's first entry.
        selectedBackground = listColor.firstOrNull()
            ?: resources.getStringArray(R.array.item_axistalk_color_picker).first()
        binding.root.setBackgroundColor(selectedBackground.parseColorOrDefault(DEFAULT_BACKGROUND_COLOR))
    }

    private fun handleErrorSubmit(error: ApiError?) {
        AxisTalkAnalytics.setErrorTracker(error)
        showDialogLoading(false)
        // The server message is used when present; a null error or null message falls back to this
        // fixed connection text.
        val message = error?.message ?: "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
        showErrorMessage(message)
    }

    private fun handleSubmitAxisTalk() {
        binding.run {
            val length = PriceFormatter.orZero(etUsername.text?.length)
            // Only the first character is kept, so the startsWith check below amounts to that
            // character being "@".
            val startsWith = etUsername.text?.firstOrNull()?.toString().orEmpty()
            if(length < 3) {
                val message = getString(R.string.message_error_submit_username)
                showErrorMessage(message)
            } else if (!startsWith.startsWith(PREFIX_USERNAME)) {
                val message = getString(R.string.message_error_submit_username_prefix)
                showErrorMessage(message)
            } else {
                showConfirmationDialog()
            }
        }
    }

    private fun initOnBackPressedHandler() {
        // Reports whatever resultCode holds when back is pressed; navigateToSuccessPage relies on
        // this to return RESULT_OK.
        this@AxisTalkSubmitActivity.addBackPressedAction {
            setResult(resultCode)
            finish()
        }
    }

    private fun initView() {
        setContentView(binding.root)
        setWindowDecoration()

        // Must run before setColorPickerUI and setContentUI, which read listColor and
        // contentMaxCharacter.
        setExtras()
        setObserver()

        setColorPickerUI()

        setButtonUI()

        setContentUI()
    }

    private fun navigateToSuccessPage(model: AxisTalkSubmitModel) {
        showDialogLoading(false)
        // Set before dispatchBackPressed below, so the back handler finishes with RESULT_OK rather
        // than RESULT_CANCELED.
        resultCode = RESULT_OK

        val intent = Intent(this, AxisTalkSubmitSuccessActivity::class.java)
            .putExtra("axistalk_submit", model)

        startActivity(intent)
        this.dispatchBackPressed()
    }

    /**
     * Posts the current field texts and selectedBackground without re-validating; the checks
     * happen earlier, in handleSubmitAxisTalk.
     */
    private fun postSubmittedSubmission() = binding.run {
        axisTalkViewModel.postSubmitAxisTalk(
            etUsername.text.toString(),
            contentEt.text.toString(),
            selectedBackground,
        )
    }

    private fun setButtonUI() = binding.run {
        btnBack.run {
            configure(
                R.drawable.ic_arrow_back,
                R.color.neutral_color_1,
                ImageButtonSize.Large,
                ImageButtonType.CIRCULAR_TRANSPARENT
            )
            setOnClickListener {
                this@AxisTalkSubmitActivity.dispatchBackPressed()
            }
        }

        // Clicking runs validation first. Whether the button is enabled is toggled separately by
        // the content watcher in setContentUI.
        btnSubmit.configure(
            type = ButtonType.PRIMARY_ROUNDED,
            text = btnSubmit.context.getString(R.string.lbl_kirim).uppercase(),
            isLoading = false,
            size = ButtonSize.DEFAULT,
            onClick = {
                handleSubmitAxisTalk()
            }
        )
    }

    private fun setColorPickerUI() = binding.run {
        rvColorPicker.adapter = AxisTalkColorAdapter(this@AxisTalkSubmitActivity, getListColor()).apply {
            setOnItemClickListener {
                selectedBackground = it
                // Each click updates both the stored color and the background, so the posted color
                // matches what is shown.
                root.setBackgroundColor(it.parseColorOrDefault(DEFAULT_BACKGROUND_COLOR))
            }
        }
    }

    private fun setContentUI() = binding.run {
        contentEt.filters = arrayOf(InputFilter.LengthFilter(contentMaxCharacter))
        // The placeholder in the hint is filled with the current limit, for example "[maxLength]"
        // becomes "150" by default.
        val defaultTextHint = getString(R.string.label_hint_max_line)
            .replace("[maxLength]", "$contentMaxCharacter")
        tvHint.text = defaultTextHint
        contentEt.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Shows the current length and enables submit only for non-empty content.
            override fun afterTextChanged(s: Editable?) {
                tvCharCount.text = PriceFormatter.orZero(s?.length).toString()
                btnSubmit.setEnable(PriceFormatter.orZero(s?.length) > 0)
            }
        })
    }

    private fun setExtras() {
        // A missing extra yields 0; zero or negative values keep 150, while 200 would raise the
        // limit to 200.
        intent?.getIntExtra("axistalk_submit_max", 0)?.let {
            if (it > 0) {
                contentMaxCharacter = it
            }
        }

        intent?.getStringArrayListExtra("axistalk_list_color")?.let {
            // Replaces the list outright; an empty list still triggers the resource fallback in
            // getListColor.
            this.listColor = it
        }
    }

    private fun setObserver() {
        axisTalkViewModel.run {
            axisTalkSubmitUIState.observe(this@AxisTalkSubmitActivity) {
                when (it) {
                    UIState.SUCCESS -> navigateToSuccessPage(axisTalkSubmitData)

                    UIState.LOADING -> showDialogLoading(true)

                    else -> {
                        // The 401 check comes first, so an unauthorized error goes to login and
                        // skips handleErrorSubmit; any state other than success, loading or error
                        // just hides the loading dialog.
                        if (it == UIState.ERROR &&
                            axisTalkSubmitErrorResponse?.code == HttpURLConnection.HTTP_UNAUTHORIZED
                        ) {
                            Utils.moveToLogin(this@AxisTalkSubmitActivity)
                        } else if (it == UIState.ERROR) {
                            handleErrorSubmit(this.axisTalkSubmitErrorResponse)
                        } else {
                            showDialogLoading(false)
                        }
                    }
                }
            }
        }
    }

    private fun setWindowDecoration() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun showConfirmationDialog() {
        // Creates a new dialog on each valid submit attempt. Only the primary button posts the
        // submission; every button records analytics and dismisses the dialog.
        confirmDialog = ConfirmationDialog.create(
            R.drawable.il_submit_otw,
            getString(R.string.title_confirmation_dialog_axistalk_submit),
            getString(R.string.txt_confirm_submit),
            getString(R.string.common_text_dismiss),
            getString(R.string.common_text_submit),
        ).apply {
            setOnPrimaryBtnClickListener {
                trackPopUpView(isSubmit = true)
                postSubmittedSubmission()
                this.dismissDialog()
            }
            setOnSecondaryBtnClickListener {
                trackPopUpView()
                this.dismissDialog()
            }
            setOnTertiaryBtnClickListener {
                trackPopUpView()
                this.dismissDialog()
            }
            show(supportFragmentManager, ConfirmationDialog::class.java.simpleName)
        }
    }

    /**
     * Shows a notification popup over the root view, with the close icon passed by its resource
     * entry name.
     */
    private fun showErrorMessage(message: String) = binding.run {
        Utils.showNotificationPopup(
            this@AxisTalkSubmitActivity,
            root,
            message,
            resources.getResourceEntryName(R.drawable.ic_close_round_24od),
            Consta.titleErrorStatusCampaignKey
        )
    }

    private fun trackPopUpView(isSubmit: Boolean = false) {
        val title = getString(R.string.title_confirmation_dialog_axistalk_submit)
        val value = if (isSubmit) VALUE_SUBMIT else VALUE_DISMISS

        // The same title and value go both to the view model and to AxisTalkAnalytics.
        axisTalkViewModel.sendAnalytics(AxisTalkAnalytics.getPopUpView(title, value))

        AxisTalkAnalytics.trackPopUpViewAxisTalk(title, value)
    }

    override fun render(): Job = launch(Dispatchers.Main) {
        // Injection must come first because prefs and viewModelFactory are lateinit and the view
        // model depends on the factory; the back handler is registered after the view is set up.
        viewComponent.inject(this@AxisTalkSubmitActivity)
        initView()
        initOnBackPressedHandler()
    }
}
