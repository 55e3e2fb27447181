/*
 * Builds a configurable dialog whose content is carried entirely in its arguments bundle: the
 * Factory's create stores only the non-null options, and onViewCreated reads them back to fill the
 * image, buttons, checkbox label, texts and list of an ExpandableFormBinding layout. Click and
 * state callbacks are kept in fields rather than in the bundle, and each is invoked with a
 * null-safe call, so an unset callback does nothing. The binding and every callback are cleared in
 * onDestroyView. Cancelability is applied in onStart from the same bundle.
 */
package app.dialog

import android.graphics.drawable.ColorDrawable
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.helper.DialogListModel
import com.bumptech.glide.Glide
import androidx.core.text.HtmlCompat as HtmlFormatter
import viewutils.ViewVisibilityHelper as ViewUtils
import buttonstyle.toButtonType
import app.ui.binding.ExpandableFormBinding

class ActionDialogFragment: DialogFragment() {

    /**
     * Held only in memory, not in the arguments, so a listener must be set through its setter
     * after create; each is read at click time, so one set after the view is bound still takes
     * effect.
     */
    private var primaryAction: (() -> Unit)? = null
    private var secondaryAction: (() -> Unit)? = null
    private var spanAction: (() -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null
    private var dismissAction: (() -> Unit)? = null
    private var checkChangeAction: ((Boolean) -> Unit)? = null
    /**
     * Non-null only between onCreateView and onDestroyView; each private binder returns early
     * while it is null.
     */
    private var binding: ExpandableFormBinding? = null

    companion object Factory {
        private const val EXTRAS_IMAGE = "extras_image"
        private const val EXTRAS_IMAGE_URL = "extras_image_url"
        private const val EXTRAS_TITLE = "extras_title"
        private const val EXTRAS_DESC = "extras_description"
        private const val EXTRAS_INFO = "extras_info"
        private const val EXTRAS_BTN_PRIMARY = "extras_btn_primary"
        private const val EXTRAS_BTN_TEXT = "extras_btn_text"
        private const val EXTRAS_BTN_PRIMARY_STYLE = "extras_btn_primary_style"
        private const val EXTRAS_BTN_SECONDARY_STYLE = "extras_btn_secondary_style"
        private const val EXTRAS_CHECK_BOX = "extras_check_box"
        private const val EXTRAS_SPAN_TEXT = "extras_span_text"
        private const val EXTRAS_IS_HEADER_SMALL = "extras_is_header_small"
        private const val EXTRAS_IS_MANDATORY_CHECK_BOX = "extras_is_mandatory_check_box"
        private const val EXTRAS_CANCELABLE = "extras_cancelable"
        private const val EXTRAS_LIST_DIALOG = "extras_list_dialog"
        private const val VISIBILITY_GONE = View.GONE

        /**
         * Each null parameter leaves its key out of the bundle, so later reads fall back to the
         * getter defaults: 0 for the image, null for strings, false for the header and mandatory
         * flags, and true for cancelable.
         */
        fun create(imageDialog: Int? = null,
            imageUrlDialog: String? = null,
            titleDialog: String? = null,
            descriptionDialog: String? = null,
            btnPrimaryText: String? = null,
            btnSecondaryText: String? = null,
            btnPrimaryStyle: ButtonType? = null,
            btnSecondaryStyle: ButtonType? = null,
            checkBoxText: String? = null,
            spanText: String? = null,
            infoDialog: String? = null,
            headerSmall: Boolean? = null,
            isMandatoryCheckBox: Boolean? = null,
            cancelable: Boolean? = null,
            listDialog: List<DialogListModel>? = null
        ) = ActionDialogFragment().apply {
            val args = Bundle()
            imageDialog?.let { args.putInt(EXTRAS_IMAGE, it) }
            imageUrlDialog?.let { args.putString(EXTRAS_IMAGE_URL, imageUrlDialog) }
            titleDialog?.let { args.putString(EXTRAS_TITLE, titleDialog) }
            descriptionDialog?.let { args.putString(EXTRAS_DESC, descriptionDialog) }
            infoDialog?.let { args.putString(EXTRAS_INFO, infoDialog) }
            btnPrimaryText?.let { args.putString(EXTRAS_BTN_PRIMARY, btnPrimaryText) }
            // Button styles travel as their type string and are turned back into a ButtonType by
            // toButtonType in bindButtons.
            btnPrimaryStyle?.let { args.putString(EXTRAS_BTN_PRIMARY_STYLE, it.type) }
            btnSecondaryStyle?.let { args.putString(EXTRAS_BTN_SECONDARY_STYLE, it.type) }
            btnSecondaryText?.let { args.putString(EXTRAS_BTN_TEXT, btnSecondaryText) }
            checkBoxText?.let { args.putString(EXTRAS_CHECK_BOX, checkBoxText) }
            spanText?.let { args.putString(EXTRAS_SPAN_TEXT, spanText) }
            headerSmall?.let { args.putBoolean(EXTRAS_IS_HEADER_SMALL, headerSmall) }
            isMandatoryCheckBox?.let { args.putBoolean(EXTRAS_IS_MANDATORY_CHECK_BOX, isMandatoryCheckBox) }
            cancelable?.let { args.putBoolean(EXTRAS_CANCELABLE, cancelable) }
            // putParcelableArrayList accepts only an ArrayList, so the list is copied into one.
            listDialog?.let { args.putParcelableArrayList(EXTRAS_LIST_DIALOG, ArrayList(it)) }
            arguments = args
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated with attachToRoot set to false because the DialogFragment
        // attaches the returned root view itself.
        binding = ExpandableFormBinding.inflate(inflater, container, false)
        return binding?.rootLayout
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set the binding; with no arguments nothing is bound, but the
        // content-layout listener is still installed.
        arguments?.let { bindArguments(it) }
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied here because the dialog window exists by this point; full
        // width plus a transparent background lets the layout's own background show.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
        // Defaults to true when the key is absent, which happens when create received a null
        // cancelable.
        val hasCancelable = arguments?.getBoolean(EXTRAS_CANCELABLE, true)
        isCancelable = ValueConverter.unwrap(hasCancelable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter and the callers' lambdas so the fragment stops referencing them once
        // its view is gone.
        binding?.listView?.adapter = null
        checkChangeAction = null
        cancelAction = null
        dismissAction = null
        primaryAction = null
        secondaryAction = null
        spanAction = null
        binding = null
    }

    fun setOnPrimaryBtnClickListener(listener: () -> Unit) {
        primaryAction = listener
    }

    fun setOnSecondaryBtnClickListener(listener: () -> Unit) {
        secondaryAction = listener
    }

    /**
     * Adds the fragment with commitAllowingStateLoss so that showing it after state is saved does
     * not throw; any IllegalStateException is only printed, and the caller is not told that
     * showing failed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelAction?.invoke()
    }

    /**
     * Runs on every dismissal, including one that follows a cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }

    private fun initListener() {
        val binding = binding ?: return
        // Treats a tap on the content layout like a cancel: it is ignored when the dialog is not
        // cancelable. Otherwise it dismisses and calls cancelAction directly, because dismissing
        // does not go through onCancel.
        binding.contentLayout.setOnClickListener {
            if (!isCancelable) return@setOnClickListener
            dismissAllowingStateLoss()
            cancelAction?.invoke()
        }
    }

    private fun bindArguments(bundle: Bundle) {
        // A resource id of 0 means none was given, which lets loadImage fall back to the URL.
        loadImage(bundle.getInt(EXTRAS_IMAGE, 0), bundle.getString(EXTRAS_IMAGE_URL))
        // The secondary button's text is stored under EXTRAS_BTN_TEXT, and its style under
        // EXTRAS_BTN_SECONDARY_STYLE.
        bindButtons(
            bundle.getString(EXTRAS_BTN_PRIMARY),
            bundle.getString(EXTRAS_BTN_TEXT),
            bundle.getString(EXTRAS_BTN_PRIMARY_STYLE),
            bundle.getString(EXTRAS_BTN_SECONDARY_STYLE)
        )
        // Runs after bindButtons, so disabling the button for a mandatory checkbox applies to a
        // primary button that is already configured.
        bindCheckBox(
            bundle.getString(EXTRAS_CHECK_BOX),
            bundle.getString(EXTRAS_SPAN_TEXT),
            ValueConverter.convert(bundle.getBoolean(EXTRAS_IS_MANDATORY_CHECK_BOX, false))
        )
        bindTexts(
            bundle.getString(EXTRAS_TITLE),
            bundle.getString(EXTRAS_DESC),
            bundle.getString(EXTRAS_INFO),
            bundle.getBoolean(EXTRAS_IS_HEADER_SMALL, false)
        )
        bindTexts(
            bundle.getString(EXTRAS_TITLE),
            bundle.getString(EXTRAS_DESC),
            bundle.getString(EXTRAS_INFO),
            bundle.getBoolean(EXTRAS_IS_HEADER_SMALL, false)
        )
        bindListDialog(bundle)
    }

    private fun bindListDialog(bundle: Bundle) {
        // On API 33 and above the typed getter is used, and older versions use the deprecated
        // untyped one; a missing key gives an empty list, which hides the list view.
        val items = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelableArrayList(
                EXTRAS_LIST_DIALOG,
                DialogListModel::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelableArrayList(EXTRAS_LIST_DIALOG)
        } ?: arrayListOf()
        bindListItems(items)
    }

    private fun bindListItems(listItem: List<DialogListModel>) {
        val isListItemEmpty = listItem.isEmpty()
        // The list view is hidden when empty, but a layout manager and adapter are still attached.
        binding?.listView?.visibility = if (isListItemEmpty) VISIBILITY_GONE else View.VISIBLE

        binding?.listView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = DialogListAdapter(context, listItem)
        }
    }

    private fun bindButtons(
        btnPrimary: String?,
        btnSecondary: String?,
        btnPrimaryType: String?,
        btnSecondaryType: String?
    ) {
        val binding = binding ?: return

        // A null or blank label hides the button; a null style string becomes an empty string
        // before conversion to a ButtonType.
        if (!btnPrimary.isNullOrBlank()) {
            ViewUtils.show(binding.primaryButton)
            binding.primaryButton.configure(
                type = btnPrimaryType.orEmpty().toButtonType(),
                text = btnPrimary
            ) { primaryAction?.invoke() }
        } else {
            ViewUtils.hide(binding.primaryButton)
        }

        if (!btnSecondary.isNullOrBlank()) {
            ViewUtils.show(binding.secondaryButton)
            binding.secondaryButton.configure(
                type = btnSecondaryType.orEmpty().toButtonType(),
                text = btnSecondary
            ) { secondaryAction?.invoke() }
        } else {
            ViewUtils.hide(binding.secondaryButton)
        }
    }

    private fun bindCheckBox(checkBoxMessage: String?, spanMessage: String?, isMandatoryCheckBox: Boolean) {
        val binding = binding ?: return
        // The header is shown only for a non-blank checkbox message; otherwise its visibility is
        // left as the layout sets it, and no check listener is attached.
        if (!checkBoxMessage.isNullOrBlank()) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.titleText.text = checkBoxMessage

            if (isMandatoryCheckBox) {
                bindMandatoryCheckBox()
            } else {
                bindOptionalCheckBox()
            }
        }

        // A span is applied only when both the label and the text to highlight are non-blank.
        if (!checkBoxMessage.isNullOrBlank() && !spanMessage.isNullOrBlank()) {
            applyClickableSpan(checkBoxMessage, spanMessage)
        }
    }

    private fun bindMandatoryCheckBox() {
        val binding = binding ?: return
        // The primary button starts disabled and then follows the checkbox: checking it enables
        // the button, and unchecking disables it again.
        binding.primaryButton.setEnable(false)
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.primaryButton.setEnable(isChecked)
            checkChangeAction?.invoke(isChecked)
        }
    }

    private fun bindOptionalCheckBox() {
        val binding = binding ?: return
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            checkChangeAction?.invoke(isChecked)
        }
    }

    // Makes the part of the checkbox label that matches spanMessage clickable.
    private fun applyClickableSpan(checkBoxMessage: String, spanMessage: String) {
        val binding = binding ?: return
        val checkBoxMessageSpannable = SpannableString(checkBoxMessage)
        val spanClickableText = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Moves the selection to position 0 so that the highlight left by
                // LinkMovementMethod after a tap does not stay on the label.
                Selection.setSelection((widget as? TextView)?.text as? Spannable, 0)
                widget.invalidate()
                spanAction?.invoke()
            }

            // Overriding without calling super skips ClickableSpan's default link colour and
            // underline, so the span is drawn only in red with the bold font.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(requireContext(), R.color.colorRed)
                ds.typeface = ResourcesCompat.getFont(requireContext(), R.font.manrope_bold)
            }
        }
        val spanStart = checkBoxMessage.indexOf(spanMessage)
        if (spanStart >= 0) {
            checkBoxMessageSpannable.setSpan(
                spanClickableText,
                spanStart,
                spanStart + spanMessage.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.titleText.apply {
            text = checkBoxMessageSpannable
            // LinkMovementMethod is what routes touches on the label to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun bindTexts(title: String?, description: String?, info: String?, isHeaderSmall: Boolean?) {
        val binding = binding ?: return
        // The text size is changed only when the flag is true, and nothing resets it otherwise.
        if (isHeaderSmall == true) {
            binding.statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_detail))
        }
        binding.statusText.text = title ?: ""
        binding.subtitleText.text = description ?: ""

        // The info text is parsed as legacy-mode HTML, while the footer's visibility depends only
        // on whether the raw string is null or blank.
        binding.footerText.text = HtmlFormatter.fromHtml(info ?: "", HtmlFormatter.FROM_HTML_MODE_LEGACY)

        val isFooterEmpty = info.isNullOrBlank()
        binding.footerLayout.visibility = if (isFooterEmpty) VISIBILITY_GONE else View.VISIBLE
    }

    private fun loadImage(image: Int, imageUrl: String?) {
        val binding = binding ?: return
        // A non-zero resource id takes priority over the URL; the placeholder is shown while Glide
        // loads the image.
        val img = if (image != 0) image else imageUrl
        Glide.with(requireContext())
            .load(img)
            .placeholder(R.drawable.img_exclamation_mark_orange)
            .into(binding.iconView)
    }
}
