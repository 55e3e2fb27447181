/*
 * Shows a full-width info dialog with a transparent window background; its image, texts, buttons
 * and cancelability all come from an arguments Bundle filled by build. Callers create it with
 * build, attach click actions through the two setters, then call show, which adds it with a commit
 * that tolerates state loss. onViewCreated reads the Bundle and binds image, buttons and texts.
 * onStart applies the window size and the cancelable flag. Button callbacks read the action fields
 * at click time, so setters called after binding still take effect.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.R
import com.dortedex.net.customViews.LottieImageCV
import com.dortedex.net.extensions.ValueConverter
import viewutils.ViewVisibilityHelper as ViewUtils
import buttonstyle.toButtonType

class InfoDialogFragment: DialogFragment() {

    /**
     * Actions live only in these fields, not in the arguments, so a fragment recreated by the
     * system starts with them null; each is invoked with ?. so an unset one is skipped.
     */
    private var primaryClickAction: (() -> Unit)? = null
    private var secondaryClickAction: (() -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null
    private var dismissAction: (() -> Unit)? = null

    fun setOnPrimaryBtnClickListener(action: () -> Unit){
        primaryClickAction = action
    }

    fun setOnSecondaryBtnClickListener(action: () -> Unit){
        secondaryClickAction = action
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_info, container)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Runs on every start. The Bundle default is true, so a dialog built without cancelable
        // stays cancelable; ValueConverter.toBoolean turns the nullable read into the flag.
        isCancelable = ValueConverter.toBoolean(arguments?.getBoolean(EXTRAS_CANCELABLE, true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a Bundle nothing is bound and the views keep whatever the layout gives them; the
        // container listener is attached either way.
        arguments?.let {
            bindArguments(bundle = it)
        }
        initListener(view)
    }

    private fun initListener(view: View){
        // Tapping the outer container dismisses first and then runs the cancel action, the same
        // action onCancel runs.
        view.findViewById<FrameLayout>(R.id.cv_container_info)?.setOnClickListener {
            dismissAllowingStateLoss()
            cancelAction?.invoke()
        }
    }

    private fun bindArguments(bundle: Bundle){
        // Missing int extras read as 0 and missing strings as null, which the bind methods below
        // treat as absent values.
        val image       = bundle.getInt(EXTRAS_IMAGE, 0)
        val lottieImage = bundle.getInt(EXTRAS_LOTTIE_IMAGE, 0)
        val title       = bundle.getString(EXTRAS_TITLE)
        val description = bundle.getString(EXTRAS_DESCRIPTION)
        val btnPrimaryText = bundle.getString(EXTRAS_BTN_PRIMARY)
        val btnSecondaryText = bundle.getString(EXTRAS_BTN_TEXT)
        val btnPrimaryStyle = bundle.getString(EXTRAS_BTN_PRIMARY_STYLE)
        val btnSecondaryStyle = bundle.getString(EXTRAS_BTN_SECONDARY_STYLE)

        bindImage(image, lottieImage)
        bindButtons(btnPrimaryText, btnSecondaryText, btnPrimaryStyle, btnSecondaryStyle)
        bindTexts(title, description)
    }

    private fun bindImage(image: Int, lottieImage: Int){
        val root = view ?: return
        val imgIcon = root.findViewById<LottieImageCV>(R.id.iv_img) ?: return
        // Both ids are passed and LottieImageCV decides what to show; isLoadingState is true only
        // when a non-zero lottie id was stored, so a dialog built with only imageDialog passes
        // false.
        imgIcon.bind(lottieImage, image, isLoadingState = lottieImage != 0)
    }

    private fun bindTexts(titleText: String?, descriptionText: String?) {
        val root = view ?: return
        val tvTitle = root.findViewById<AppCompatTextView>(R.id.tv_title)
        // Null texts become empty strings, so the layout's own text is always replaced.
        tvTitle?.text = titleText ?: ""
        val tvMessage = root.findViewById<AppCompatTextView>(R.id.tv_desc)
        tvMessage?.text = descriptionText ?: ""
    }

    private fun bindButtons(btnPrimaryText: String?, btnSecondaryText: String?, btnPrimaryType: String?, btnSecondaryType: String?){
        val root = view ?: return

        // A null, empty or whitespace-only label hides the button, so a dialog built without
        // button texts shows none; a missing style becomes an empty string before toButtonType.
        root.findViewById<ButtonCV>(R.id.btn_primary)?.let { button ->
            if (btnPrimaryText.isNullOrBlank()) {
                ViewUtils.hide(button) // Sembunyikan fisik tombol
            } else {
                ViewUtils.show(button) // Munculkan fisik tombol
                button.configure(
                    type = btnPrimaryType.orEmpty().toButtonType(),
                    text = btnPrimaryText
                ) {
                    primaryClickAction?.invoke()
                }
            }
        }

        root.findViewById<ButtonCV>(R.id.btn_secondary)?.let { button ->
            if (btnSecondaryText.isNullOrBlank()) {
                ViewUtils.hide(button)
            } else {
                ViewUtils.show(button)
                button.configure(
                    type = btnSecondaryType.orEmpty().toButtonType(),
                    text = btnSecondaryText
                ) {
                    secondaryClickAction?.invoke()
                }
            }
        }
    }

    /**
     * Typically called automatically by the system when the user hits the back button or taps outside the dialog.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelAction?.invoke()
    }

    /**
     * Called when the dialog is dismissed for any reason (e.g., dismissAllowingStateLoss() is invoked).
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }

    companion object {
        const val EXTRAS_IMAGE = "extras_image"
        const val EXTRAS_LOTTIE_IMAGE = "extras_lottie_image"
        const val EXTRAS_TITLE = "extras_title"
        const val EXTRAS_DESCRIPTION = "extras_description"
        const val EXTRAS_BTN_PRIMARY = "extras_btn_primary"
        const val EXTRAS_BTN_PRIMARY_STYLE = "extras_btn_primary_style"
        const val EXTRAS_BTN_SECONDARY_STYLE = "extras_btn_secondary_style"
        const val EXTRAS_BTN_TEXT = "extras_btn_text"
        const val EXTRAS_CANCELABLE = "extras_cancelable"

        /**
         * Only non-null arguments are written, so omitted ones fall back to the read-side
         * defaults: 0 for images, null for texts and styles, true for cancelable. Styles are
         * stored as their type string and turned back by toButtonType during binding. The
         * secondary label is stored under EXTRAS_BTN_TEXT.
         */
        fun build(
            imageDialog: Int? = null,
            lottieImage: Int? = null,
            titleDialog: String? = null,
            descriptionDialog: String? = null,
            btnPrimaryText: String? = null,
            btnSecondaryText: String? = null,
            btnPrimaryStyle: ButtonType? = null,
            btnSecondaryStyle: ButtonType? = null,
            cancelable: Boolean? = null,
        ): InfoDialogFragment {
            val bundle = Bundle()
            imageDialog?.let { bundle.putInt(EXTRAS_IMAGE, it) }
            lottieImage?.let { bundle.putInt(EXTRAS_LOTTIE_IMAGE, it) }
            titleDialog?.let { bundle.putString(EXTRAS_TITLE, it) }
            descriptionDialog?.let { bundle.putString(EXTRAS_DESCRIPTION, it) }
            btnPrimaryText?.let { bundle.putString(EXTRAS_BTN_PRIMARY, it) }
            btnPrimaryStyle?.let { bundle.putString(EXTRAS_BTN_PRIMARY_STYLE, it.type) }
            btnSecondaryStyle?.let { bundle.putString(EXTRAS_BTN_SECONDARY_STYLE, it.type) }
            btnSecondaryText?.let { bundle.putString(EXTRAS_BTN_TEXT, it) }
            cancelable?.let { bundle.putBoolean(EXTRAS_CANCELABLE, it) }

            return InfoDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Commits with commitAllowingStateLoss, so showing after the host has saved its state does not
     * throw for that reason; an IllegalStateException from the transaction is caught and only
     * printed.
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

}
