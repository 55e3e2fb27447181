/*
 * Shows a full-screen dialog with a title, subtitle and description on a black background, closed
 * by tapping a close image. The texts live in fields: newInstance sets them on an existing
 * instance, onSaveInstanceState and onCreate carry them across recreation, and onViewCreated
 * copies them into the views. newInstance must run before the dialog is shown for the texts to
 * appear the first time. show adds the dialog through its own transaction.
 */
package com.dortedex.net.features.myPackageDetail.ui.views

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
import androidx.fragment.app.FragmentTransaction
import com.dortedex.net.R

class InformationFaqDialog : DialogFragment() {
    /**
     * All three texts start as empty strings and stay empty unless newInstance runs first
     * or they are restored from saved state.
     */
    private var title = ""
    private var subtitle = ""
    private var description = ""

    private fun setupUI() {
        view?.let {
            it.findViewById<AppCompatTextView>(R.id.txtInformationTitle)?.text = title
            it.findViewById<AppCompatTextView>(R.id.txtInformationSubtitle)?.text = subtitle
            it.findViewById<AppCompatTextView>(R.id.txtInformationDescription)?.text = description
        }
    }

    private fun setupListener() {
        view?.let {
            val imageButton = it.findViewById<AppCompatImageView>(R.id.imgClose)
            imageButton?.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Only sets the fields on this instance; views that already exist are not updated, because
     * setupUI runs only from onViewCreated.
     */
    fun newInstance(title: String, subtitle: String, description: String) {
        this.title = title
        this.subtitle = subtitle
        this.description = description
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the current field as the default keeps its value when a key is absent from the
        // saved bundle.
        savedInstanceState?.let {
            title = it.getString("title", title)
            subtitle = it.getString("subtitle", subtitle)
            description = it.getString("description", description)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("subtitle", subtitle)
        outState.putString("description", description)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_information_faq, container)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // This runs after super.onStart has shown the dialog, so the full-screen size and
            // black background replace the window's defaults.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.colorBlack)))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListener()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state, though the add is then lost on restore; an IllegalStateException is printed
            // instead of crashing.
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
