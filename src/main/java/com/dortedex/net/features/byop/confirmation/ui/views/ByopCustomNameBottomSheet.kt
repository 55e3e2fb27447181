/*
 * Bottom sheet where the user types a custom name, which is then validated through the
 * activity-scoped CustomNameViewModel. The starting name comes from the arguments bundle filled by
 * newInstance. init copies it into the name field, and each edit updates that field. The save
 * button sends the current name for validation, and the observer registered in onViewCreated
 * handles the outcome. A Success stores the generated custom-name model, resets the shared state,
 * calls the listener and closes the sheet. An Error shows the message and switches the input to
 * its error background.
 */
package com.dortedex.net.features.byop.confirmation.ui.views

import utils.ByopRequestGenerator
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.dortedex.net.R
import com.dortedex.net.core.NameEmojiFilter
import com.dortedex.net.core.NameSpecialCharFilter
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.byop.confirmation.viewmodels.CustomNameViewModel
import app.byop.tracking.ByopTracker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortedex.net.databinding.ByopCustomNameSheetBinding
import com.dortedex.net.core.Resource

class ByopCustomNameBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView, and every use goes through binding?, so calls made while there is no
     * view do nothing.
     */
    private var binding: ByopCustomNameSheetBinding? = null

    /**
     * Shared with the host activity, so the validation state outlives this sheet.
     */
    private val viewModel: CustomNameViewModel by activityViewModels()

    /**
     * Public and mutable; holds the text last seen in the input, and the empty default is replaced
     * by the argument in init.
     */
    var name: String? = ""

    private var customNameListener: (() -> Unit)? = null

    private fun handleError(errorMessage: String?) {
        ByopTracker.trackSubmitNamingByop(false)
        isTextViolating(violation = true, message = errorMessage)
    }

    /**
     * Stores the model built from the name and the returned message. It then resets the shared
     * state before invoking the listener and dismissing, so an activity-scoped Success is not left
     * in place for the next observer.
     */
    private fun handleSuccess(message: String) {
        ByopTracker.trackSubmitNamingByop(true)
        viewModel.setCustomName(
            ByopRequestGenerator.generateCustomNameModel(
                name.orEmpty(),
                message
            )
        )
        viewModel.resetCustomNameState()
        customNameListener?.invoke()
        dismissAllowingStateLoss()
    }

    private fun init() {
        name = arguments?.getString(EXTRAS_BYOP_NAME)
        setView()
        setListener()
    }

    /**
     * Called with no arguments it clears the error: hides the alert, empties its text, shows the
     * counter and restores the normal background. With violation true and a null message, the
     * alert is shown empty.
     */
    private fun isTextViolating(violation: Boolean = false, message: String? = null) {
        binding?.apply {
            textAlertTv.isVisible = violation
            textAlertTv.text = message.orEmpty()
            textCounterTv.isVisible = !violation
            nameEditText.setBackgroundResource(
                if (violation) R.drawable.byop_input_name_error else R.drawable.byop_input_name
            )
        }
    }

    private fun observeNameValidation() {
        // Any Resource state other than Success or Error is ignored.
        viewModel.getByopCustomNameState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.Success -> handleSuccess(state.data.orEmpty())
                is Resource.Error -> handleError(state.error.message)
                else -> {}
            }
        }
    }

    private fun setListener() {
        binding?.apply {
            // If there is no context, the button is not configured at all. It starts disabled, and
            // a click validates whatever name holds at that moment.
            context?.getString(R.string.finish_configuration)?.let { buttonText ->
                saveNameBtnCv.configure(
                    text = buttonText,
                    isEnable = false,
                ) {
                    viewModel.byopValidationName(
                        ByopRequestGenerator.generateByopValidationRequest(
                            name.orEmpty()
                        )
                    )
                }
            }
            closeButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun setView() {
        binding?.apply {
            updateCounterText(PriceFormatter.lengthOf(name?.length))
            nameEditText.apply {
                setText(name)
                // LengthFilter rejects input past 35 characters; the other two filters come from
                // core.
                filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(MAX_LENGTH),
                    NameEmojiFilter(),
                    NameSpecialCharFilter()
                )
                doAfterTextChanged { userName ->
                    // Typing clears a previous validation error
                    if (textAlertTv.isVisible) {
                        isTextViolating()
                    }

                    name = userName.toString()
                    updateCounterText(PriceFormatter.lengthOf(name?.length))
                    // Enabled only when the count is above INIT_LENGTH (0). For example, "" gives
                    // 0 and disables the button, while "a" gives 1 and enables it.
                    saveNameBtnCv.setEnable(PriceFormatter.lengthOf(name?.length) > INIT_LENGTH)
                }
            }
        }
    }

    private fun updateCounterText(value: Int) {
        // Formats the counter from the current value and the 35-character maximum, for example
        // with "3" and "35".
        binding?.textCounterTv?.text =
            getString(R.string.counter_name, value.toString(), MAX_LENGTH.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ByopCustomNameSheetBinding.inflate(LayoutInflater.from(context), container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is attached before init sets up the view and click listeners.
        observeNameValidation()
        init()
    }

    fun setCustomNameListener(action: () -> Unit) {
        this.customNameListener = action
    }

    /**
     * Adds the sheet only when it is not already added, so repeated calls do not add it twice. An
     * IllegalStateException from the transaction is printed rather than thrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (!this.isAdded) {
                val ft: FragmentTransaction = manager.beginTransaction()
                ft.add(this, tag)
                ft.commit()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    companion object {
        const val TAG = "byop_custom_name_bottom_sheet"
        private const val MAX_LENGTH = 35
        private const val INIT_LENGTH = 0
        private const val EXTRAS_BYOP_NAME = "extras_byop_name"

        /**
         * With no argument, an empty string is stored, so init reads "" rather than null.
         */
        fun newInstance(name: String = "") =
            ByopCustomNameBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(EXTRAS_BYOP_NAME, name)
                }
            }
    }
}
