/*
 * Shows a rounded bottom sheet with a header, body text, one image and up to two buttons plus a
 * close button. create packs the content into the fragment arguments; onViewCreated reads them
 * back, binds the views through bindContent, then wires the clicks in initListener. An is_icon
 * flag picks whether the image comes from a drawable resource id or from an illustration string,
 * both loaded by Glide. The two button callbacks are set through setters and live only in fields,
 * not in the arguments.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.dortedex.net.R
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class IllustrationBottomSheet : BottomSheetDialogFragment() {

    /**
     * Runs when btn_save is clicked; null makes that click do nothing.
     */
    private var primaryAction: (() -> Unit)? = null
    private var secondaryAction: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for the rounded style to reach it.
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_illustration_button_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments nothing is bound and no click listeners are set, not even the one on
        // the close button.
        arguments?.let { args ->
            val headerText = args.getString(ARG_HEADER_TEXT) ?: ""
            val bodyText = args.getString(ARG_BODY_TEXT) ?: ""
            val illustration = args.getString(ARG_ILLUSTRATION) ?: ""
            // Button texts stay nullable because null, unlike an empty string, hides the button in
            // bindContent.
            val btnRedText = args.getString(ARG_BTN_RED_TEXT)
            val btnGreenText = args.getString(ARG_BTN_GREEN_TEXT)
            // 0 is the missing-value default and makes applyIcon hide the image.
            val icon = args.getInt(ARG_ICON, 0)
            val isIcon = args.getBoolean(ARG_IS_ICON, false)

            bindContent(
                headerText = headerText,
                bodyText = bodyText,
                illustration = illustration,


                icon = icon,
                btnRedText = btnRedText,
                btnGreenText = btnGreenText,
                isIcon = isIcon
            )

            // Listeners are set after binding; onCreateView has returned by now, so view is
            // non-null in both helpers.
            initListener()
        }


    }

    fun setPrimaryAction(action: (() -> Unit)?) {
        primaryAction = action
    }

    fun setSecondaryAction(action: (() -> Unit)?) {
        secondaryAction = action
    }

    private fun initListener() {
        view?.apply {
            // Neither button dismisses the sheet; only btn_close does, so an action that should
            // close it must call dismiss itself.
            findViewById<Button>(R.id.btn_save).setOnClickListener {
                primaryAction?.invoke()
            }

            findViewById<Button>(R.id.btn_skip).setOnClickListener {
                secondaryAction?.invoke()
            }

            findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
                dismiss()
            }

        }
    }

    private fun bindContent(
        headerText: String,
        bodyText: String,
        illustration: String,
        icon: Int,
        btnRedText: String?,
        btnGreenText: String?,

        isIcon: Boolean
    ) {
        view?.apply {
            findViewById<TextView>(R.id.tv_header).text = headerText
            findViewById<TextView>(R.id.tv_body).text = bodyText

            val btnRed = findViewById<Button>(R.id.btn_save)
            btnRed.text = btnRedText
            // Only null hides the button; an empty string leaves an empty, visible button.
            btnRed.visibility = if (btnRedText == null) View.GONE else View.VISIBLE

            val btnGreen = findViewById<Button>(R.id.btn_skip)
            btnGreen.text = btnGreenText
            btnGreen.visibility = if (btnGreenText == null) View.GONE else View.VISIBLE

            val image = findViewById<ImageView>(R.id.iv_illustration)
            // Only one source is used: with isIcon true the illustration string is ignored, so
            // isIcon=true with icon=0 hides the image even when a URL was given.
            if (isIcon)
                applyIcon(
                    imageView = image,
                    icon = icon
                )
            else
                applyIllustration(
                    imageView = image,
                    illustration = illustration
                )

        }
    }

    private fun applyIllustration(imageView: ImageView, illustration: String) {
        imageView.apply {
            // A blank string hides the view, but the Glide request is still made with it.
            visibility = if (illustration.isBlank().not()) View.VISIBLE else View.GONE
            Glide.with(requireContext())
                .load(illustration)
                .placeholder(R.drawable.shimmer_placeholder)
                .into(imageView)
        }
    }

    private fun applyIcon(imageView: ImageView, icon: Int) {
        imageView.apply {
            visibility = if (icon != 0) View.VISIBLE else View.GONE
            Glide.with(requireContext())
                .load(icon)
                .placeholder(R.drawable.shimmer_placeholder)
                .into(imageView)
        }
    }

    companion object {
        private const val ARG_HEADER_TEXT = "header_text"
        private const val ARG_BODY_TEXT = "body_text"
        private const val ARG_ILLUSTRATION = "illustration"
        private const val ARG_ICON = "icon"
        private const val ARG_BTN_RED_TEXT = "btn_red_text"
        private const val ARG_BTN_GREEN_TEXT = "btn_green_text"
        private const val ARG_IS_ICON = "is_icon"

        fun create(
            headerText: String,
            bodyText: String,
            icon: Int?,
            illustration: String?,
            btnRedText: String?,
            btnGreenText: String?,
            isIcon: Boolean
        ): IllustrationBottomSheet {
            val args = Bundle().apply {
                putString(ARG_HEADER_TEXT, headerText)
                putString(ARG_BODY_TEXT, bodyText)
                putString(ARG_ILLUSTRATION, illustration)
                // A null icon is stored as 0, the value applyIcon reads as no icon.
                putInt(ARG_ICON, icon ?: 0)
                putString(ARG_BTN_RED_TEXT, btnRedText)
                putString(ARG_BTN_GREEN_TEXT, btnGreenText)
                putBoolean(ARG_IS_ICON, isIcon)
            }
            // Arguments are attached before the fragment is shown, so onViewCreated finds them.
            return IllustrationBottomSheet().apply { arguments = args }
        }

    }
}
