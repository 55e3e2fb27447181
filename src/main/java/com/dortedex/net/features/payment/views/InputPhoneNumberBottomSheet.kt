/*
 * Builds the phone-number bottom sheet in code rather than from a layout: a title read from the
 * fragment arguments, a phone-type input, a hidden error line and a continue button, stacked
 * vertically. newInstance stores the payment method label in the arguments. setOnBtnClickListener
 * has to be called before the sheet is used, because a null listener makes the button do nothing
 * with a valid number.
 */
package com.dortedex.net.features.payment.views

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dortedex.net.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks for the phone number registered with an e-wallet before paying with it. The number is
 * handed back through the listener only when one was typed.
 */
class InputPhoneNumberBottomSheet : BottomSheetDialogFragment() {
    private var onBtnClick: ((String) -> Unit)? = null

    fun setOnBtnClickListener(listener: (String) -> Unit) {
        onBtnClick = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Converts 16dp to pixels; at a density of 2.0 this gives 32 pixels of padding on each
        // side.
        val pad = (16 * resources.displayMetrics.density).toInt()
        // If the sheet is made with its plain constructor rather than newInstance, there are no
        // arguments and the title is empty.
        val title = TextView(context).apply { text = arguments?.getString(EXTRA_PAYMENT_METHOD).orEmpty() }
        val phone = EditText(context).apply {
            hint = getString(R.string.masukkan_nomor_hp)
            inputType = InputType.TYPE_CLASS_PHONE
        }
        val error = TextView(context).apply { visibility = View.GONE }
        val button = Button(context).apply {
            text = getString(R.string.lanjut)
            setOnClickListener {
                // Trimming means input made only of spaces counts as empty and shows the error
                // instead.
                val number = phone.text?.toString()?.trim().orEmpty()
                if (number.isEmpty()) {
                    error.text = getString(R.string.text_nomor_hp_not_empty)
                    error.visibility = View.VISIBLE
                } else {
                    // Nothing here dismisses the sheet or hides an error shown by an earlier empty
                    // tap.
                    onBtnClick?.invoke(number)
                }
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(title)
            addView(phone)
            addView(error)
            addView(button)
        }
    }

    companion object {
        private const val EXTRA_PAYMENT_METHOD = "extra_payment_method"

        fun newInstance(paymentMethod: String): InputPhoneNumberBottomSheet =
            InputPhoneNumberBottomSheet().apply { arguments = bundleOf(EXTRA_PAYMENT_METHOD to paymentMethod) }
    }
}
