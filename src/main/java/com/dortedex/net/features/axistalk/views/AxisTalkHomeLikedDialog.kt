/*
 * Shows a full-width dialog with a message, a colored background and a logo, plus two buttons that
 * each run a caller callback and then close it. Callers pass the strings through populateData and
 * the callbacks through the setters. onViewCreated copies the strings into the views only once, so
 * they must be set before the view is created.
 */
package com.dortedex.net.features.axistalk.views

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.R
import com.bumptech.glide.Glide
import app.util2.parseColorOrDefault

class AxisTalkHomeLikedDialog : DialogFragment() {
    private var contentText: String = ""
    private var backgroundUrl: String = ""
    private var logoUrl: String = ""

    private fun setLogo(
        view: AppCompatImageView,
        url: String,
    ) {
        // The context comes from the fragment root, not from the image view parameter, so nothing
        // loads once the root is gone. A blank URL leaves the image untouched, with no placeholder
        // shown.
        this.view?.let { root ->
            if (!url.isBlank()) {
                Glide.with(root.context)
                    .load(url).placeholder(R.drawable.ic_loading_axis).into(view)
            }
        }
    }

    private fun setupBackground(
        view: AppCompatImageView,
        hexColor: String,
    ) {
        // Coloring is skipped when the fragment has no view; the string is passed through
        // parseColorOrDefault as a color value.
        if (this.view != null) {
            view.setBackgroundColor(hexColor.parseColorOrDefault())
        }
    }

    private fun setupButton() {
        view?.let { root ->
            root.findViewById<ButtonCV>(R.id.b_others).apply {
                setup(
                    ButtonType.PRIMARY_ROUNDED,
                    context.getString(
                        R.string.text_see_another,
                    ).uppercase(),
                ) {
                    // The callback runs first and then the dialog closes, for either button; a
                    // null callback just closes it.
                    onOthersClickListener?.invoke()
                    dismiss()
                }
            }

            root.findViewById<ButtonCV>(R.id.b_share).apply {
                setup(
                    ButtonType.WHITE_ROUNDED,
                    context.getString(
                        R.string.text_share,
                    ).uppercase(),
                ) {
                    onShareClickListener?.invoke()
                    dismiss()
                }
            }
        }
    }

    /**
     * These are read when a button is clicked, not when it is set up, so the setters may run any
     * time before the click.
     */
    private var onOthersClickListener: (() -> Unit)? = null
    private var onShareClickListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.axistalk_home_liked_dialog, container)
    }

    override fun onStart() {
        super.onStart()

        // The window is sized here because the dialog's window exists by onStart. Width fills the
        // screen, height wraps the layout, and the default window background is replaced by the
        // transparent color.
        dialog?.window?.let {
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            it.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(it.context, R.color.transparent),
                ),
            )
        }
        isCancelable = true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatTextView>(R.id.tv_content).text = contentText
        setupBackground(view.findViewById(R.id.backgroundIv), backgroundUrl)
        setLogo(view.findViewById(R.id.logoIv), logoUrl)
        setupButton()
    }

    fun populateData(
        contentText: String,
        backgroundUrl: String,
        logoUrl: String,
    ) {
        this.contentText = contentText
        this.backgroundUrl = backgroundUrl
        this.logoUrl = logoUrl
    }

    fun setOnOthersClickListener(action: () -> Unit) {
        this.onOthersClickListener = action
    }

    fun setOnShareClickListener(action: () -> Unit) {
        this.onShareClickListener = action
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Committing after the manager has saved its state throws IllegalStateException. It is
        // caught and printed, so the dialog simply does not appear.
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
