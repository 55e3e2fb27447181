/*
 * Builds app dialogs from inflated layouts. createAlertDialog is the shared builder: it inflates
 * view_custom_dialog, hides each button whose label is blank, wires the clicks to the callbacks
 * and returns the dialog without showing it, leaving show() to the caller. createConfirmDialog and
 * createRepurchaseDialog only map their arguments onto it. showDialogLordenixLevelUp instead fills
 * a plain Dialog from a NextLevelModel and shows it at once as non-cancelable.
 */
package com.dortedex.net.helper

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.R
import com.bumptech.glide.Glide
import lordenix.response.NextLevelModel

object CustomDialog {

    fun createAlertDialog(
        activity: Activity,
        cancelable: Boolean,
        title: String,
        message: String,
        labelPositiveButton: String,
        labelNegativeButton: String,
        onPositive: ((Activity) -> Unit)?,
        onNegative: (() -> Unit)?,
    ): AlertDialog {

        // The content root is passed only so the inflated layout gets matching layout params. With
        // attachToRoot set to false, the view is not added to the activity's view tree.
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
        val customAlertDialogView = LayoutInflater.from(activity)
            .inflate(R.layout.view_custom_dialog, rootView, false)

        val titleTextView =
            customAlertDialogView.findViewById<AppCompatTextView>(R.id.txt_title)
        val messageTextView =
            customAlertDialogView.findViewById<AppCompatTextView>(R.id.txt_text)
        val positiveButton =
            customAlertDialogView.findViewById<AppCompatButton>(R.id.btn_positive)
        val negativeButton =
            customAlertDialogView.findViewById<AppCompatButton>(R.id.btn_negative)

        val alertDialogBuilder = AlertDialog.Builder(activity)
            .setView(customAlertDialogView)

        alertDialogBuilder.setCancelable(cancelable)
        val alertDialog = alertDialogBuilder.create()
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Set title and message
        titleTextView.text = title
        messageTextView.text = message

        // Handle Positive Button
        if (labelPositiveButton.isBlank()) {
            positiveButton.visibility = View.GONE
        } else {
            positiveButton.visibility = View.VISIBLE
            positiveButton.text = labelPositiveButton
            // Dismissal happens only inside the let, so with a null onPositive, tapping the button
            // runs nothing and leaves the dialog open.
            positiveButton.setOnClickListener {
                onPositive?.let {
                    it(activity)
                    alertDialog.dismiss()
                }
            }
        }

        // Handle Negative Button
        if (labelNegativeButton.isBlank()) {
            negativeButton.visibility = View.GONE
        } else {
            negativeButton.visibility = View.VISIBLE
            negativeButton.text = labelNegativeButton
            negativeButton.setOnClickListener {

                onNegative?.let {
                    it()
                }
                // The negative button always dismisses, after running onNegative when one is
                // given.
                alertDialog.dismiss()
            }
        }

        return alertDialog
    }

    fun showDialogLordenixLevelUp(
        data: NextLevelModel,
        context: Context,
        actionButton: (() -> Unit)?,
        actionLaterButton: (() -> Unit)?
    ) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.view_lordenix_level_up_dialog)

        val txtTitleLevelUp = dialog.findViewById<AppCompatTextView>(R.id.txt_title_level_up)
        // The title and description fill their string placeholders from data.name and
        // data.formatted.point. The description is parsed as HTML in legacy mode, so markup in the
        // string resource renders.
        txtTitleLevelUp.text = context.getString(R.string.desc_title_level_up, data.name)

        val txtDescLevelUp = dialog.findViewById<AppCompatTextView>(R.id.txt_desc_level_up)
        txtDescLevelUp.text = HtmlCompat.fromHtml(
            context.getString(
                R.string.desc_level_up,
                data.formatted.point,
                data.name
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        val imgBadge = dialog.findViewById<ImageView>(R.id.img_badge)
        // Glide shows the placeholder drawable while data.ringImage loads into the badge.
        Glide.with(context).load(data.ringImage).placeholder(R.drawable.ic_brand_icon_pregnancy_green)
            .into(imgBadge)

        val btnClaimSekarang = dialog.findViewById<ButtonCV>(R.id.claimBonusBtn)
        // Both buttons run their optional callback first and then dismiss the dialog.
        btnClaimSekarang.configure(
            ButtonType.PRIMARY_ROUNDED,
            context.getString(R.string.lable_button_level_up_to),
            onClick = {
                actionButton?.invoke()
                dialog.dismiss()
            }
        )

        val btnLater = dialog.findViewById<AppCompatTextView>(R.id.btn_later)
        btnLater.setOnClickListener {
            actionLaterButton?.invoke()
            dialog.dismiss()
        }

        dialog.window?.apply {
            // The layout size is set on the window after setContentView so the dialog spans the
            // full width and only as much height as its content needs.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
        }
        // Because the dialog cannot be cancelled, back presses and outside touches do nothing, so
        // it closes only through its two buttons.
        dialog.setCancelable(false)
        dialog.show()
    }

    /** A yes/no dialog: [text1] is the message, [text2] the confirm label and [text3] the cancel label. */
    fun createConfirmDialog(
        activity: Activity, isCancelable: Boolean, title: String, text1: String, text2: String, text3: String,
        cancelAction: () -> Unit, confirmAction: () -> Unit
    ): AlertDialog = createAlertDialog(activity, isCancelable, title, text1, text2, text3, { confirmAction() }, cancelAction)

    /** Asks to switch a package's automatic repurchase off (or on, when [is_repurchase] is false), naming the package. */
    fun createRepurchaseDialog(
        activity: Activity, isCancelable: Boolean, title: String, text1: String, text2: String, text3: String,
        package_name: String, is_repurchase: Boolean, confirmAction: () -> Unit
    ): AlertDialog = createAlertDialog(activity, isCancelable, title, "$text1 $package_name".trim(), text2, text3,
        { if (is_repurchase) confirmAction() }, {})
}
