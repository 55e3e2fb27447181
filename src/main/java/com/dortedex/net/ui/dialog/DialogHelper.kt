/*
 * Builds alert dialogs from a title, a message, an icon and one or two button labels. There are
 * two parallel sets: MessageDialog for AndroidX fragment managers and SupportMessageDialog for the
 * support library. Each show overload sets fields on a new dialog fragment and shows it under the
 * tag "dialog_helper". The dialog reads those fields when it creates its AlertDialog. Clicks go to
 * DialogCallback.
 */
package com.dortedex.net.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortedex.net.R

/** Dialogs of a title, a message and an icon with one or two buttons, shown through a fragment manager. */
object DialogHelper {
    enum class Orientation { VERTICAL, HORIZONTAL }
    enum class DialogType { SINGLE, DOUBLE }

    /** The button clicks; a screen overrides the ones it needs (positive is confirm, negative is cancel). */
    interface DialogCallback {
        /**
         * Empty defaults let a screen override only the clicks it handles.
         */
        fun onConfirm() {}
        fun onCancel() {}
        /**
         * Overriding onPositive replaces the onConfirm call; with onPositive left alone,
         * overriding onConfirm is enough.
         */
        fun onPositive() = onConfirm()
        fun onNegative() = onCancel()
    }

    val builder = Builder

    object Builder {
        /**
         * The description becomes the message, with the warning icon and a single OK button.
         */
        fun show(fm: FragmentManager, title: String, description: String, dialogCallback: DialogCallback? = null) =
            DialogHelper.show(fm, title = title, message = description, positiveLabel = "OK", callback = dialogCallback)

        /**
         * Resolves to the four-argument support show, which sets no labels. SupportMessageDialog's
         * own "OK" is therefore used, with no negative button.
         */
        fun show(fm: android.support.v4.app.FragmentManager, title: String, description: String, dialogCallback: DialogCallback? = null) =
            DialogHelper.show(fm, title = title, message = description, callback = dialogCallback)
    }

    /** A two-button dialog when [negativeLabel] is given, else a one-button one. */
    fun show(fm: FragmentManager, orientation: Orientation = Orientation.VERTICAL, title: String, message: String,
             icon: Int = R.drawable.graphic_warning, positiveLabel: String = "OK", negativeLabel: String = "", callback: DialogCallback? = null) =
        MessageDialog().also {
            it.title = title; it.message = message; it.icon = icon
            it.positiveLabel = positiveLabel; it.negativeLabel = negativeLabel; it.callback = callback
        }.show(fm, "dialog_helper")

    /**
     * Forwards with vertical orientation and no negative label, so the dialog has one button.
     */
    fun show(fm: FragmentManager, type: DialogType, title: String, message: String, icon: Int, positiveLabel: String) =
        show(fm, Orientation.VERTICAL, title, message, icon, positiveLabel)

    /** The same one-button dialog for the older screens' support-library fragment manager. */
    fun show(fm: android.support.v4.app.FragmentManager, title: String, message: String, icon: Int = R.drawable.graphic_warning,
             callback: DialogCallback? = null) =
        SupportMessageDialog().also { it.title = title; it.message = message; it.icon = icon; it.callback = callback }.show(fm, "dialog_helper")

    class SupportMessageDialog : android.support.v4.app.DialogFragment() {
        // Defaults give a single "OK" button. This dialog builds a framework AlertDialog rather
        // than the AppCompat one.
        var title = ""; var message = ""; var icon = 0; var positiveLabel = "OK"; var negativeLabel = ""
        var callback: DialogCallback? = null

        // The negative button is added only for a non-empty negativeLabel. With a null callback,
        // either button just closes the dialog.
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            android.app.AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message).setIcon(icon)
                .setPositiveButton(positiveLabel) { _, _ -> callback?.onPositive() }
                .apply { if (negativeLabel.isNotEmpty()) setNegativeButton(negativeLabel) { _, _ -> callback?.onNegative() } }
                .create()
    }

    class MessageDialog : DialogFragment() {
        /**
         * positiveLabel starts empty here, but the AndroidX show always sets it ("OK" by default).
         */
        var title = ""; var message = ""; var icon = 0; var positiveLabel = ""; var negativeLabel = ""
        var callback: DialogCallback? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message).setIcon(icon)
                .setPositiveButton(positiveLabel) { _, _ -> callback?.onPositive() }
                .apply { if (negativeLabel.isNotEmpty()) setNegativeButton(negativeLabel) { _, _ -> callback?.onNegative() } }
                .create()
    }

    /**
     * Orientation must be passed to reach this overload. Calls without it go to the four-argument
     * support show and get one button.
     */
    fun show(fm: android.support.v4.app.FragmentManager, orientation: Orientation, title: String, message: String,
             icon: Int = R.drawable.graphic_warning, positiveLabel: String = "OK", negativeLabel: String = "", callback: DialogCallback? = null) =
        SupportMessageDialog().also {
            it.title = title; it.message = message; it.icon = icon
            it.positiveLabel = positiveLabel; it.negativeLabel = negativeLabel; it.callback = callback
        }.show(fm, "dialog_helper")

    /**
     * Support counterpart of the DialogType overload: vertical, one button.
     */
    fun show(fm: android.support.v4.app.FragmentManager, type: DialogType, title: String, message: String, icon: Int, positiveLabel: String) =
        show(fm, Orientation.VERTICAL, title, message, icon, positiveLabel)
}
