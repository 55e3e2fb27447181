/*
 * Shows a configurable alert dialog whose image, title, description, info text, two buttons and
 * optional checkbox are all driven by a Bundle built in newInstance. The arguments are read back
 * in onViewCreated, which hands each group to a setter that finds views in the inflated layout and
 * hides the parts whose text is blank. Callbacks are registered afterwards through the setOn...
 * methods and held only in fields. The click handlers read those fields at click time, so
 * listeners can be set before or after show. Back press, outside touch and the close control lead
 * to cancelAction, and every dismissal leads to dismissAction.
 */
package com.dortedex.net.customViews

import viewutils.ViewVisibilityHelper
import buttonstyle.toButtonType
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.R
import com.dortedex.net.extensions.PriceFormatter
import com.bumptech.glide.Glide
import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan

class CustomAlertDialog : DialogFragment() {

    /**
     * Listener slots filled by the setOn... methods; they live only in this instance, not in the
     * arguments, and an unset one turns the matching event into a no-op.
     */
    private var primaryBtnAction: (() -> Unit)? = null
    private var secondaryBtnAction: (() -> Unit)? = null
    private var spanClickAction: (() -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null
    private var dismissAction: (() -> Unit)? = null
    private var checkBoxAction: ((Boolean) -> Unit)? = null

    companion object {
        /**
         * Only non-null parameters are written to the bundle, so an omitted value reads back later
         * as the Bundle default: 0 for the image id, null for strings and false for flags. Styles
         * are stored as their type string and turned back into ButtonType when the buttons are
         * configured.
         */
        fun newInstance(
            src: Int? = null,
            srcUrl: String? = null,
            strTitle: String? = null,
            strDescription: String? = null,
            strBtnPrimary: String? = null,
            strBtnText: String? = null,
            strBtnPrimaryStyle: ButtonType? = null,
            strBtnSecondaryStyle: ButtonType? = null,
            strCheckBox: String? = null,
            strSpanText: String? = null,
            strInfo: String? = null,
            isHeaderSmall: Boolean? = null,
            isMandatoryCheckBox: Boolean? = null,
            isLoading: Boolean? = null,
        ): CustomAlertDialog {
            val extras = Bundle().apply {
                src?.let { putInt(EXTRAS_IMAGE, src) }
                srcUrl?.let { putString(EXTRAS_IMAGE_URL, srcUrl) }
                strTitle?.let { putString(EXTRAS_TITLE, strTitle) }
                strDescription?.let { putString(EXTRAS_DESCRIPTION, strDescription) }
                strInfo?.let { putString(EXTRAS_INFO, strInfo) }
                strBtnPrimary?.let { putString(EXTRAS_BTN_PRIMARY, strBtnPrimary) }
                strBtnPrimaryStyle?.let { putString(EXTRAS_BTN_PRIMARY_STYLE, strBtnPrimaryStyle.type) }
                strBtnSecondaryStyle?.let { putString(EXTRAS_BTN_SECONDARY_STYLE, strBtnSecondaryStyle.type) }
                strBtnText?.let { putString(EXTRAS_BTN_TEXT, strBtnText) }
                strCheckBox?.let { putString(EXTRAS_CHECK_BOX, strCheckBox) }
                strSpanText?.let { putString(EXTRAS_SPAN_TEXT, strSpanText) }
                isHeaderSmall?.let { putBoolean(EXTRAS_IS_HEADER_SMALL, isHeaderSmall) }
                isMandatoryCheckBox?.let { putBoolean(EXTRAS_IS_MANDATORY_CHECK_BOX, isMandatoryCheckBox) }
                isLoading?.let { putBoolean(EXTRAS_IS_LOADING, isLoading) }
            }
            return CustomAlertDialog().apply {
                arguments = extras
                // A loading dialog waits for its caller to dismiss it.
                if (isLoading == true) isCancelable = false
            }
        }

        /**
         * Optional checkbox path: forwards the new state to the registered listener, if any, and
         * leaves the primary button alone.
         */
        private fun onCheckBoxChanged(dialog: CustomAlertDialog, button: CompoundButton?, isChecked: Boolean) {
            dialog.checkBoxAction?.invoke(isChecked)
        }

        /**
         * Mandatory variant: the primary button is enabled exactly while the box is checked, so
         * ticking enables it and unticking disables it again, and the listener still receives the
         * new state.
         */
        private fun onMandatoryCheckChanged(view: View, dialog: CustomAlertDialog, button: CompoundButton?, isChecked: Boolean) {
            view.findViewById<ButtonCV>(R.id.primaryBtn)?.apply {
                setEnable(isChecked)
            }
            dialog.checkBoxAction?.invoke(isChecked)
        }

        /**
         * Keys for the arguments bundle; newInstance writes them and configurationArgs reads them
         * back.
         */
        private const val EXTRAS_IMAGE = "extras_image"
        private const val EXTRAS_IMAGE_URL = "extras_image_url"
        private const val EXTRAS_TITLE = "extras_title"
        private const val EXTRAS_DESCRIPTION = "extras_description"
        private const val EXTRAS_INFO = "extras_info"
        private const val EXTRAS_BTN_PRIMARY = "extras_btn_primary"
        private const val EXTRAS_BTN_PRIMARY_STYLE = "extras_btn_primary_style"
        private const val EXTRAS_BTN_SECONDARY_STYLE = "extras_btn_secondary_style"
        private const val EXTRAS_BTN_TEXT = "extras_btn_text"
        private const val EXTRAS_CHECK_BOX = "extras_check_box"
        private const val EXTRAS_SPAN_TEXT = "extras_span_text"
        private const val EXTRAS_IS_HEADER_SMALL = "extras_is_header_small"
        private const val EXTRAS_IS_MANDATORY_CHECK_BOX = "extras_is_mandatory_check_box"
        private const val EXTRAS_IS_LOADING = "extras_is_loading"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.custom_alert_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are applied before the close listener is attached; every setter works through
        // view, which is already set when onViewCreated runs.
        arguments?.let { configurationArgs(it) }
        initListener(view)
    }

    override fun onStart() {
        super.onStart()
        // The window is stretched to full width and given a transparent ColorDrawable, so only the
        // layout's own background shows.
        dialog?.window?.let { window ->
            window.setLayout(MATCH_PARENT, WRAP_CONTENT)
            window.setBackgroundDrawable(0.toDrawable())
        }
        // Unless loading, back press and outside touch can cancel, which goes through onCancel to
        // cancelAction.
        isCancelable = arguments?.getBoolean(EXTRAS_IS_LOADING) != true
    }

    /**
     * A missing image id reads as 0, which loadImage treats as no resource. setCheckBox runs after
     * setDialogButtons, so a mandatory checkbox disables the primary button after that button has
     * been configured.
     */
    private fun configurationArgs(it: Bundle) {
        loadImage(it.getInt(EXTRAS_IMAGE, 0), it.getString(EXTRAS_IMAGE_URL))
        setDialogButtons(
            it.getString(EXTRAS_BTN_PRIMARY),
            it.getString(EXTRAS_BTN_TEXT),
            it.getString(EXTRAS_BTN_PRIMARY_STYLE),
            it.getString(EXTRAS_BTN_SECONDARY_STYLE),
        )
        setCheckBox(
            it.getString(EXTRAS_CHECK_BOX),
            it.getString(EXTRAS_SPAN_TEXT),
            PriceFormatter.orFalse(it.getBoolean(EXTRAS_IS_MANDATORY_CHECK_BOX)),
        )
        setTitleAndInfo(
            it.getString(EXTRAS_TITLE),
            it.getString(EXTRAS_DESCRIPTION),
            it.getString(EXTRAS_INFO),
            it.getBoolean(EXTRAS_IS_HEADER_SMALL)
        )
        setTitleAndInfo(
            it.getString(EXTRAS_TITLE),
            it.getString(EXTRAS_DESCRIPTION),
            it.getString(EXTRAS_INFO),
            it.getBoolean(EXTRAS_IS_HEADER_SMALL)
        )
    }


    /**
     * The button's onClick lambda reads this field only when tapped, so the action can be
     * registered after the view is built.
     */
    fun setOnPrimaryBtnClickListener(action: () -> Unit) {
        this.primaryBtnAction = action
    }

    fun setOnSecondaryBtnClickListener(action: () -> Unit) {
        this.secondaryBtnAction = action
    }

    fun setOnSpanClickListener(action: () -> Unit) {
        this.spanClickAction = action
    }

    /**
     * Invoked from onCancel and from the close control.
     */
    fun setOnCancelListener(action: () -> Unit) {
        this.cancelAction = action
    }

    /**
     * Invoked from onDismiss, which also runs after a tap on the close control.
     */
    fun setOnDismissListener(action: () -> Unit) {
        this.dismissAction = action
    }

    fun setOnCheckBoxListener(action: (Boolean) -> Unit) {
        this.checkBoxAction = action
    }


    /**
     * The close control is looked up with a safe call; when the layout has it, a tap goes to
     * onCloseClick.
     */
    private fun initListener(view: View) {
        view.findViewById<FrameLayout>(R.id.btnCustomAlertClose)?.run {
            setOnClickListener { onCloseClick(it) }
        }
    }

    private fun bindCheckBox() {
        view?.apply {
            findViewById<AppCompatCheckBox>(R.id.checkBox)
            .setOnCheckedChangeListener { compoundButton, checked ->
                onCheckBoxChanged(this@CustomAlertDialog, compoundButton, checked)
            }
        }
    }

    /**
     * Starts with the primary button disabled, so the user must tick the box before that button
     * can be pressed.
     */
    private fun bindMandatoryCheckBox() {
        view?.apply {
            findViewById<ButtonCV>(R.id.primaryBtn)?.setEnable(false)
            findViewById<AppCompatCheckBox>(R.id.checkBox)
                .setOnCheckedChangeListener { compoundButton, checked ->
                    onMandatoryCheckChanged(this, this@CustomAlertDialog, compoundButton, checked)
                }
        }
    }

    /**
     * Runs on back press or outside touch while cancelable; dismissal then follows separately
     * through onDismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelAction?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }

    /**
     * A null or blank label hides that button; for example, passing only strBtnPrimary shows one
     * button and hides the secondary. A missing style becomes an empty string before toButtonType.
     */
    private fun setDialogButtons(primary: String?, text: String?, primaryStyle: String?, secondaryStyle: String?) {
        view?.let {
            it.findViewById<ButtonCV?>(R.id.primaryBtn)?.run {
                if (primary.isNullOrBlank()) ViewVisibilityHelper.visibilityGone(this) else {
                    ViewVisibilityHelper.visibilityVisible(this)
                    configure(
                        type = primaryStyle.orEmpty().toButtonType(),
                        text = primary,
                        onClick = { primaryBtnAction?.invoke() }
                    )
                }
            }
            it.findViewById<ButtonCV?>(R.id.secondaryBtn)?.run {
                if (text.isNullOrBlank()) ViewVisibilityHelper.visibilityGone(this) else {
                    ViewVisibilityHelper.visibilityVisible(this)
                    configure(
                        type = secondaryStyle.orEmpty().toButtonType(),
                        text = text,
                        onClick = { secondaryBtnAction?.invoke() }
                    )
                }
            }
        }
    }

    /**
     * isHeaderSmall only shrinks the title; getDimension returns pixels, hence COMPLEX_UNIT_PX.
     * The info text is parsed as HTML, and its container is hidden when the info is null or blank.
     */
    private fun setTitleAndInfo(title: String?, description: String?, info: String?, isHeaderSmall: Boolean?) {
        view?.let { view ->
            if (isHeaderSmall == true) {
                view.findViewById<AppCompatTextView>(R.id.tvTitle)
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(R.dimen.text_size_normal))
            }
            view.findViewById<TextView?>(R.id.tvTitle)?.run { text = title.orEmpty() }
            view.findViewById<TextView?>(R.id.tvDescription)?.run { text = description.orEmpty() }
            view.findViewById<TextView?>(R.id.tvInfo)?.run {
                text = HtmlCompat.fromHtml(info.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            view.findViewById<LinearLayoutCompat?>(R.id.infoLayout)?.run {
                visibility = if (info.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * A non-zero resource id wins over the URL, and srcUrl is used only when src is 0. For
     * example, (0, url) loads the URL, while (R.drawable.x, url) ignores the URL. The placeholder
     * shows while loading.
     */
    private fun loadImage(src: Int, srcUrl: String?) {
        view?.let { view ->
            val image = if (src == 0) srcUrl else src
            view.findViewById<AppCompatImageView?>(R.id.dialogIv)?.let { imageView ->
                Glide.with(requireContext())
                    .load(image)
                    .placeholder(R.drawable.bg_placeholder)
                    .into(imageView)
            }
        }
    }

    /**
     * The checkbox row is revealed only for non-blank text; otherwise it keeps its layout default
     * and no listener is bound. The link span needs both texts to be non-blank.
     */
    private fun setCheckBox(checkboxText: String?, spanText: String?, isMandatory: Boolean) {
        view?.let { view ->
            if (!checkboxText.isNullOrBlank()) {
                view.findViewById<LinearLayoutCompat?>(R.id.layoutCheckBox)?.run { visibility = View.VISIBLE }
                view.findViewById<TextView?>(R.id.checkBoxTv)?.run { text = checkboxText }
                if (isMandatory) bindMandatoryCheckBox() else bindCheckBox()
            }
            if (!checkboxText.isNullOrBlank() && !spanText.isNullOrBlank()) {
                setLinkText(checkboxText, spanText)
            }
        }
    }

    /**
     * Styles the first occurrence of spanText; for example, "Accept terms" with "terms" spans
     * indices 7 to 12. LinkMovementMethod is what lets the ClickableSpan receive taps.
     */
    private fun setLinkText(checkboxText: String, spanText: String) {
        view?.let { view ->
            val ss = SpannableString(checkboxText)
            ss.setSpan(
                LinkSpan(view, this),
                checkboxText.indexOf(spanText),
                checkboxText.indexOf(spanText) + spanText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.findViewById<TextView?>(R.id.checkBoxTv)?.run {
                text = ss
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Dismissing does not pass through onCancel, so cancelAction is invoked here explicitly, and
     * onDismiss still fires dismissAction. The state-loss variant lets the close work even after
     * the host has saved its state.
     */
    private fun onCloseClick(view: View?) {
        dismissAllowingStateLoss()
        cancelAction?.invoke()
    }

    /**
     * Link part of the checkbox label: a tap moves the text selection to position 0, redraws the
     * widget and calls the dialog's span listener.
     */
    private class LinkSpan(private val view: View, private val dialog: CustomAlertDialog) : ClickableSpan() {
        override fun onClick(widget: View) {
            val tv = if (widget is TextView) widget else null
            val s = tv?.text
            Selection.setSelection(if (s is Spannable) s else null, 0)
            widget.invalidate()
            dialog.spanClickAction?.invoke()
        }

        /**
         * Replaces the default link look without calling super, so the span draws in the primary
         * color with the bold font and without the default underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(view.context, R.color.colorPrimary)
            ds.typeface = ResourcesCompat.getFont(view.context, R.font.axis_bold)
        }
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing after the host has saved its
     * state does not throw; any IllegalStateException from the transaction is only printed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
