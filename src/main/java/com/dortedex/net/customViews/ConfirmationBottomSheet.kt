/*
 * Shows a confirmation bottom sheet with a header, a body, an optional image and up to two
 * buttons. newInstance packs every display value into the fragment arguments. onViewCreated reads
 * them back, binds the text, button visibility and image, and then attaches the click listeners.
 * Button callbacks live only in plain fields set through the two setters, not in the arguments, so
 * a recreated instance has none until they are set again. The close button dismisses the sheet.
 */
package com.dortedex.net.customViews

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

class ConfirmationBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null until a setter is called. Taps before that are ignored because initListener invokes the
     * callback null-safely.
     */
    private var redButtonAction: (() -> Unit)? = null
    private var greenButtonAction: (() -> Unit)? = null

    companion object Factory {
        fun newInstance(
            headerText: String,
            bodyText: String,
            icon: Int?,
            illustration: String?,
            redText: String?,
            greenText: String?,
            isIcon: Boolean
        ): ConfirmationBottomSheet {
            val bundle = Bundle().apply {
                putString(ARG_HEADER, headerText)
                putString(ARG_BODY, bodyText)
                putString(ARG_ILLUSTRATION, illustration)
                // A null icon is stored as 0, which loadIconRes reads as no icon and hides the
                // image view.
                putInt(ARG_ICON, icon ?: 0)
                putString(ARG_RED, redText)
                putString(ARG_GREEN, greenText)
                putBoolean(ARG_IS_ICON, isIcon)
            }
            return ConfirmationBottomSheet().apply {
                arguments = bundle
            }
        }

        private const val ARG_HEADER = "header_text"
        private const val ARG_BODY = "body_text"
        private const val ARG_ILLUSTRATION = "illustration"
        private const val ARG_ICON = "icon"
        private const val ARG_RED = "btn_red_text"
        private const val ARG_GREEN = "btn_green_text"
        private const val ARG_IS_ICON = "is_icon"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the theme is set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, nothing is bound and no listeners are attached, so even the close
        // button does nothing.
        arguments?.let {
            val headerText = it.getString(ARG_HEADER).orEmpty()
            val bodyText = it.getString(ARG_BODY).orEmpty()
            val illustrationUrl = it.getString(ARG_ILLUSTRATION).orEmpty()
            // A missing key reads as 0, the same as passing a null icon to newInstance.
            val iconRes = it.getInt(ARG_ICON)
            val redText = it.getString(ARG_RED)
            val greenText = it.getString(ARG_GREEN)
            val isIcon = it.getBoolean(ARG_IS_ICON)

            bindContent(
                headerText = headerText,
                bodyText = bodyText,
                illustrationUrl = illustrationUrl,
                iconRes = iconRes,
                redText = redText,
                greenText = greenText,
                isIcon = isIcon
            )

            // Listeners are attached after binding. Both reach the widgets through view, which
            // exists only once onCreateView has returned, so they must run here or later.
            initListener()
        }

    }

    /**
     * Can be set before or after the sheet is shown. The listener reads the field on each click,
     * so the latest action is the one that runs.
     */
    fun setGreenButtonAction(action: (() -> Unit)?) {
        greenButtonAction = action
    }

    fun setRedButtonAction(action: (() -> Unit)?) {
        redButtonAction = action
    }

    private fun bindContent(
        headerText: String,
        bodyText: String,
        illustrationUrl: String,
        iconRes: Int,
        redText: String?,
        greenText: String?,
        isIcon: Boolean
    ) {
        view?.apply {
            findViewById<TextView>(R.id.tvHeader).text = headerText
            findViewById<TextView>(R.id.tvBody).text = bodyText

            val btnRed = findViewById<Button>(R.id.btnRed)
            btnRed.text = redText
            // Only null text hides a button. An empty string still shows an empty button.
            btnRed.visibility = if (redText != null) View.VISIBLE else View.GONE

            val btnGreen = findViewById<Button>(R.id.btnGreen)
            btnGreen.text = greenText
            btnGreen.visibility = if (greenText != null) View.VISIBLE else View.GONE

            val image = findViewById<ImageView>(R.id.imgView)

            // isIcon picks the image source. For example, isIcon = true with icon 0 hides the
            // image even when an illustration URL was passed, because the URL is never read.
            if (isIcon) {
                loadIconRes(
                    view = image,
                    iconRes = iconRes,
                )
            } else {
                loadIllustrationUrl(
                    view = image,
                    url = illustrationUrl,
                )
            }
        }
    }

    private fun initListener() {
        view?.apply {
            findViewById<Button>(R.id.btnRed).setOnClickListener {
                redButtonAction?.invoke()
            }
            findViewById<Button>(R.id.btnGreen).setOnClickListener {
                greenButtonAction?.invoke()
            }
            findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
                dismiss()
            }
        }
    }

    private fun loadIconRes(
        view: ImageView,
        iconRes: Int,
    ) {
        // Visibility is set before loading starts. If the load fails, the error drawable appears
        // in the view, which stays visible.
        view.visibility = if (iconRes == 0) View.GONE else View.VISIBLE
        Glide.with(requireContext())
            .load(iconRes)
            .error(R.drawable.shimmer_placeholder)
            .into(view)
    }

    private fun loadIllustrationUrl(
        view: ImageView,
        url: String,
    ) {
        // A blank URL, including one made only of spaces, hides the view. Any other URL is shown
        // and falls back to the error drawable if loading fails.
        view.visibility = if (url.isBlank()) View.GONE else View.VISIBLE
        Glide.with(requireContext())
            .load(url)
            .error(R.drawable.shimmer_placeholder)
            .into(view)
    }
}
