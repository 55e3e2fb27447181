/*
 * Shows a bottom-sheet confirmation dialog whose title, headline, body, checkbox, button label,
 * link phrase and image are packed into an arguments Bundle by newInstance and read back in
 * onViewCreated. onViewCreated first fills the views through bindContent, which also builds the
 * clickable link and loads the image, and only then attaches the click listeners. When the
 * checkbox is shown, the confirm button starts disabled and follows the checkbox's checked state.
 * The confirm and link callbacks are kept only in fields set by the two setters, not in the
 * arguments. A show listener makes the Material sheet container transparent.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ConfirmationSheet : BottomSheetDialogFragment() {

    /**
     * Called by the confirm button; while null, a click does nothing, and the sheet never
     * dismisses itself after confirming.
     */
    private var onConfirmClick: (() -> Unit)? = null
    /**
     * Called by LinkSpan when the highlighted phrase inside tvSubscriptionInfo is tapped.
     */
    private var onLinkClick: (() -> Unit)? = null

    fun setOnConfirmClick(function: () -> Unit) {
        onConfirmClick = function
    }

    fun setOnLinkClick(function: () -> Unit) {
        onLinkClick = function
    }

    companion object {
        /**
         * Bundle keys shared by newInstance (writer) and onViewCreated (reader); both sides must
         * use the same constant for a value to round-trip.
         */
        private const val TITLE_TEXT = "title_text"
        private const val HEADER_TEXT = "header_text"
        private const val CHECK_BOX_TEXT = "cbx_text"
        private const val BUTTON_TEXT = "btn_text"
        private const val SPAN_TEXT = "spn_text"
        private const val BODY_TEXT = "body_text"
        private const val SHOW_CHECK_BOX = "shw_cbx"
        private const val ILLUSTRATION = "illustration"
        private const val ICON = "icon"
        private const val IS_ICON = "is_icon"

        /**
         * isIcon picks the image source: true loads the drawable id in icon, false loads the
         * illustration string through Glide. A null icon is stored as 0, which later hides the
         * image view in icon mode.
         */
        fun newInstance(
            titleText: String,
            headerText: String,
            bodyText: String?,
            @DrawableRes icon: Int? = null,
            checkBoxText: String?,
            showCheckBox: Boolean,
            btnText: String,
            spanText: String,
            illustration: String? = null,
            isIcon: Boolean = false
        ): ConfirmationSheet {
            val args = Bundle().apply {
                putString(TITLE_TEXT, titleText)
                putString(HEADER_TEXT, headerText)
                putString(BODY_TEXT, bodyText)
                // putInt cannot take a nullable Int, so a missing icon becomes 0, the value
                // loadIcon treats as no icon.
                putInt(ICON, icon ?: 0)
                putString(CHECK_BOX_TEXT, checkBoxText)
                putString(BUTTON_TEXT, btnText)
                putString(SPAN_TEXT, spanText)
                putBoolean(SHOW_CHECK_BOX, showCheckBox)
                putString(ILLUSTRATION, illustration)
                putBoolean(IS_ICON, isIcon)
            }

            return ConfirmationSheet().apply {
                arguments = args
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, for the
        // transparent theme to apply.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The design_bottom_sheet container is looked up inside the show listener, once the dialog
        // is being shown, rather than right after the dialog is built.
        dialog.setOnShowListener { dialogInterface ->
            setTransparentBackground(dialog, dialogInterface)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_confirmation_sheet_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, nothing is bound and no listeners are attached, so the layout keeps
        // its inflated defaults.
        arguments?.apply {
            val titleText = getString(TITLE_TEXT) ?: ""
            val headerText = getString(HEADER_TEXT) ?: ""
            // Null strings become empty here, so later checks only need to handle blank text. For
            // example, a null bodyText hides tvBody.
            val bodyText = getString(BODY_TEXT) ?: ""
            val icon = getInt(ICON, 0)
            val checkBoxText = getString(CHECK_BOX_TEXT) ?: ""
            val showCheckBox = getBoolean(SHOW_CHECK_BOX, false)
            val buttonText = getString(BUTTON_TEXT) ?: ""
            val spanText = getString(SPAN_TEXT) ?: ""
            val illustration = getString(ILLUSTRATION) ?: ""
            val isIcon = getBoolean(IS_ICON, false)

            bindContent(
                titleText = titleText,
                headerText = headerText,
                bodyText = bodyText,
                icon = icon,
                checkBoxText = checkBoxText,
                showCheckBox = showCheckBox,
                btnText = buttonText,
                spanText = spanText,
                illustration = illustration,
                isIcon = isIcon
            )

            // Listeners are attached after bindContent because bindContent sets the button's
            // initial enabled state; the checkbox listener only changes it on later clicks.
            initListener()
        }
    }

    private fun initListener() {
        view?.apply {
            val checkBox = findViewById<CheckBox>(R.id.checkbox)
            // By the time this runs, the click has already toggled the box, so isChecked is the
            // new state: checked enables the confirm button, unchecked disables it.
            checkBox.setOnClickListener {
                syncButtonState(this, checkBox, it)
            }

            findViewById<Button>(R.id.btnPremium).setOnClickListener {
                onConfirmClicked(this@ConfirmationSheet, it)
            }

            findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
                onCancelClicked(this@ConfirmationSheet, it)
            }
        }
    }

    private fun syncButtonState(view: View, box: CheckBox, v: View) {
        view.findViewById<Button>(R.id.btnPremium).isEnabled = box.isChecked
    }

    /**
     * Only forwards to the registered callback; closing the sheet is left to the caller.
     */
    private fun onConfirmClicked(bottomSheetFragment: ConfirmationSheet, view: View) {
        bottomSheetFragment.onConfirmClick?.invoke()
    }

    private fun onCancelClicked(bottomSheetFragment: ConfirmationSheet, view: View) {
        bottomSheetFragment.dismiss()
    }

    private fun bindContent(
        titleText: String, headerText: String, bodyText: String?, icon: Int,
        checkBoxText: String, showCheckBox: Boolean, btnText: String, spanText: String,
        illustration: String, isIcon: Boolean
    ) {
        view?.let { root ->
            root.findViewById<TextView>(R.id.textViewTitle).text = titleText
            root.findViewById<TextView>(R.id.tvHeadline).text = headerText
            root.findViewById<Button>(R.id.btnPremium).text = btnText
            root.findViewById<TextView>(R.id.tvBody).apply {
                // Blank or null body text removes the view from the layout instead of leaving an
                // empty gap.
                visibility = if (bodyText.isNullOrBlank()) View.GONE else View.VISIBLE
                text = bodyText
            }
            root.findViewById<View>(R.id.checkbox).visibility =
                if (showCheckBox) View.VISIBLE else View.GONE
            // The button is enabled exactly when the checkbox is hidden. With showCheckBox = true,
            // the checkbox is visible and the button stays disabled until the box is checked; with
            // false, the button is enabled right away.
            root.findViewById<Button>(R.id.btnPremium).isEnabled =
                !(root.findViewById<View>(R.id.checkbox).visibility == View.VISIBLE)
            root.findViewById<TextView>(R.id.tvSubscriptionInfo).apply {
                // The plain text set here is replaced by applyLinkSpan below with a spannable
                // version of the same string.
                visibility = if (checkBoxText.isNotBlank()) View.VISIBLE else View.GONE
                text = checkBoxText
            }
            applyLinkSpan(checkBoxText, spanText)

            val iconTarget = root.findViewById<ImageView>(R.id.ivPremiumIcon)
            // Only one of the two loaders runs, and both draw into the same ImageView.
            if (isIcon)
                loadIcon(iconTarget, icon)
            else
                loadIllustration(iconTarget, illustration)
        }
    }

    private fun loadIcon(iv: ImageView, @DrawableRes icon: Int) {
        // A 0 id (no icon given) hides the view; Glide is still asked to load into it.
        iv.visibility =
            if (icon == 0) View.GONE
            else View.VISIBLE
        Glide.with(requireContext())
            .load(icon)
            .into(iv)
    }

    private fun loadIllustration(iv: ImageView, illustration: String) {
        Glide.with(requireContext())
            .load(illustration)
            .error(R.drawable.img_confirm)
            .into(iv)
    }

    private fun setTransparentBackground(
        dialog: Dialog,
        dialogInterface: DialogInterface
    ) {
        // design_bottom_sheet is the Material library's container view for the sheet content; its
        // default background is replaced so the layout's own shape shows through.
        val bottomSheet = dialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        ) as FrameLayout
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }

    private fun applyLinkSpan(text: String, spanText: String) {
        view?.let {
            val string = SpannableString(text).apply {
                // Only the first occurrence is linked. Example: text "Read the terms", spanText
                // "terms" gives start 9 and a span over 9 to 14.
                val start = text.indexOf(spanText)
                // Only mark the link when the span text actually occurs in the text
                if (start >= 0) {
                    setSpan(
                        LinkSpan(it, this@ConfirmationSheet),
                        start,
                        start + spanText.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            it.findViewById<TextView>(R.id.tvSubscriptionInfo)?.apply {
                this.text = string
                // Without LinkMovementMethod the TextView would not send taps to the
                // ClickableSpan, so onLinkClick would never fire.
                this.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private class LinkSpan(private val view: View, private val sheet: ConfirmationSheet) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Moves the selection that LinkMovementMethod leaves on the tapped link back to
            // position 0, so the link does not stay highlighted; invalidate redraws the view.
            Selection.setSelection((widget as? TextView)?.text as? Spannable, 0)
            widget.invalidate()
            sheet.onLinkClick?.invoke()
        }

        /**
         * super is not called, so the default link color and underline from ClickableSpan are not
         * applied; the phrase uses only this color and font.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.apply {
                color = ContextCompat.getColor(view.context, R.color.purple_secondary)
                typeface = ResourcesCompat.getFont(view.context, R.font.roboto_medium)
            }
        }
    }
}
