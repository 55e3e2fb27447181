/*
 * Shows a terms-and-conditions bottom sheet whose content comes entirely from its arguments
 * bundle. `newInstance` writes that bundle. `onViewCreated` reads it back and passes it to
 * `bindContent`, which fills the texts, the checkbox, the clickable link and the icon or image,
 * and then `initListener` wires the buttons. When the checkbox is shown, ticking it enables the
 * confirm button. Confirm and link taps go to callbacks that the caller sets through the setters,
 * and close dismisses the sheet.
 */
package com.dortedex.net.customViews

import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.dortedex.net.R
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TnCBottomSheet : BottomSheetDialogFragment() {

    /**
     * These callbacks live only in fields, not in the arguments bundle, and stay null until the
     * setters are called.
     */
    private var onConfirm: (() -> Unit)? = null
    private var onLinkClick: (() -> Unit)? = null

    /**
     * A load that fails shows the placeholder drawable in place of the illustration.
     */
    private fun loadImage(
        view: ImageView,
        url: String?,
    ) {
        Glide.with(this@TnCBottomSheet.requireContext())
            .load(url)
            .error(R.drawable.webp_loading_placeholder)
            .into(view)
    }

    private fun applyLinkSpan(
        label: String,
        link: String,
    ) {
        view?.let { currentView ->
            val cbxSpan =
                SpannableString(label)
                    .apply {
                        val start = label.indexOf(link)
                        if (start >= 0) {
                            setSpan(LinkSpan(currentView, this@TnCBottomSheet), start, start + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

            currentView.findViewById<TextView>(R.id.tvCheckBox)?.apply {
                text = cbxSpan
                // Without `LinkMovementMethod`, taps on the span would not reach
                // `LinkSpan.onClick`.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private fun initListener() {
        view?.let { rootView ->
            val cbx = rootView.findViewById<CheckBox>(R.id.cbConfirmation)
            // The enabled state is recomputed from the checkbox on every click of the checkbox.
            cbx.setOnClickListener { rootView.findViewById<Button>(R.id.btn_confirm_tnc).isEnabled = cbx.isChecked }
            rootView.findViewById<Button>(R.id.btn_confirm_tnc).setOnClickListener { onConfirm?.invoke() }
            rootView.findViewById<ImageButton>(R.id.btn_close_tnc).setOnClickListener { dismiss() }
        }
    }

    private fun bindContent(
        title: String,
        header: String,
        body: String,
        icon: Int,
        cbx: String,
        shwCbx: Boolean,
        btnLabel: String,
        linkSpan: String,
        urlImg: String,
        isIcon: Boolean,
    ) {
        view?.let { view ->
            view.findViewById<TextView>(R.id.title_box_tnc).text = title
            view.findViewById<TextView>(R.id.text_header_tnc).text = header
            view.findViewById<Button>(R.id.btn_confirm_tnc).text = btnLabel

            view.findViewById<TextView>(R.id.text_body_tnc).apply {
                // `body` arrives already converted by `orEmpty()`, so a missing body text leaves
                // this view hidden rather than failing.
                isVisible = !body.isNullOrBlank()
                text = body
            }

            // The confirm button is only disabled until checked when the checkbox is shown.
            view.findViewById<CheckBox>(R.id.cbConfirmation)
                .also {
                    it.isVisible = shwCbx
                    // This sets only the starting state. Once the view exists, `initListener`
                    // keeps the button in step with later ticks.
                    view.findViewById<Button>(R.id.btn_confirm_tnc).isEnabled = !it.isVisible
                }

            view.findViewById<TextView>(R.id.tvCheckBox).apply {
                isVisible = !cbx.isNullOrBlank()
                text = cbx
            }

            // This runs after the plain `text = cbx` assignment above and replaces it with the
            // spannable version of the same label.
            applyLinkSpan(cbx, linkSpan)

            view.findViewById<ImageView>(R.id.icn_the_image_tnc).also {
                // `isIcon` picks the drawable resource; otherwise the illustration URL is loaded
                // and `icon` is ignored.
                when (isIcon) {
                    true -> loadIcon(it, icon)
                    false -> loadImage(it, urlImg)
                }
            }
        }
    }

    private fun loadIcon(
        imgView: ImageView,
        icon: Int,
    ) {
        // `newInstance` stores a null icon as 0, and an icon of 0 hides the view.
        imgView.isVisible = icon != 0
        Glide
            .with(this@TnCBottomSheet.requireContext())
            .load(icon)
            .into(imgView)
    }

    fun setOnConfirmClick(listener: () -> Unit) {
        onConfirm = listener
    }

    fun setOnLinkClick(listener: () -> Unit) {
        onLinkClick = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.box_tnc_v2, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, nothing is bound and no listeners are attached, so even the close
        // button does nothing. `initListener` runs after `bindContent`, so its click handlers act
        // on the views as `bindContent` configured them.
        arguments?.let { args ->
            bindContent(
                title = args.getString("title_text").orEmpty(),
                header = args.getString("header_text").orEmpty(),
                body = args.getString("body_text").orEmpty(),
                icon = args.getInt("icon", 0),
                cbx = args.getString("cbx_text").orEmpty(),
                shwCbx = args.getBoolean("shw_cbx", false),
                btnLabel = args.getString("btn_text").orEmpty(),
                linkSpan = args.getString("spn_text").orEmpty(),
                urlImg = args.getString("illustration").orEmpty(),
                isIcon = args.getBoolean("is_icon", false),
            )
            initListener()
        }
    }

    /**
     * `onClick` resets the selection to position 0 and redraws the widget, so the tapped text is
     * not left highlighted, and then calls the sheet's link callback. `updateDrawState` does not
     * call super, so the link gets the orange colour and light font but not the default link
     * colour or underline.
     */
    class LinkSpan(private val view: View, private val tncSheet: TnCBottomSheet) : ClickableSpan() {
        override fun onClick(widget: View) {
            Selection.setSelection((widget as? TextView)?.text as? Spannable, 0)
            widget.invalidate()
            tncSheet.onLinkClick?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(view.context, R.color.defaultOrange)
            ds.typeface = ResourcesCompat.getFont(view.context, R.font.font_light)
        }
    }

    /**
     * `onViewCreated` reads these keys as string literals, so renaming a key here requires
     * changing the matching literal there.
     */
    companion object Factory {
        private const val TITLE_TEXT = "title_text"
        private const val HEADER_TEXT = "header_text"
        private const val BODY_TEXT = "body_text"
        private const val ICON = "icon"
        private const val CBX_TEXT = "cbx_text"
        private const val SHW_CBX = "shw_cbx"
        private const val BTN_TEXT = "btn_text"
        private const val SPN_TEXT = "spn_text"
        private const val IS_ICON = "is_icon"
        private const val ILLUSTRATION = "illustration"

        /**
         * Null `bodyText`, `cbxText` and `urlImg` are stored as null and read back as empty
         * strings. A null `icon` is stored as 0.
         */
        fun newInstance(
            titleText: String,
            headerText: String,
            bodyText: String?,
            icon: Int? = null,
            cbxText: String?,
            shwCbx: Boolean,
            btnText: String,
            spanText: String,
            urlImg: String? = null,
            isIcon: Boolean = false,
        ): TnCBottomSheet =
            TnCBottomSheet().apply {
                arguments =
                    Bundle().apply {
                        putString(TITLE_TEXT, titleText)
                        putString(HEADER_TEXT, headerText)
                        putString(BODY_TEXT, bodyText)
                        putInt(ICON, icon ?: 0)
                        putString(CBX_TEXT, cbxText)
                        putString(BTN_TEXT, btnText)
                        putString(SPN_TEXT, spanText)
                        putBoolean(SHW_CBX, shwCbx)
                        putString(ILLUSTRATION, urlImg)
                        putBoolean(IS_ICON, isIcon)
                    }
            }
    }
}
