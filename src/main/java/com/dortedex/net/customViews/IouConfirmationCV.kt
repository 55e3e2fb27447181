/*
 * Shows an IOU payment confirmation row with a nominal title, an icon, an info alert, a toggle
 * switch and an info button. setView fills the views and attaches the click handlers, so clicks
 * reach the listener properties only after it has been called. Listeners may be assigned before or
 * after setView, because the handlers read the properties at click time.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dortedex.core.enums.AlertType
import com.dortedex.net.R
import com.dortedex.net.features.iou.models.IouPaymentMethodModel
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.IouConfirmationBinding

class IouConfirmationCV(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Called when the info button is clicked.
     */
    var iouInfoListener: (() -> Unit)? = null

    /**
     * Called when the toggle is clicked.
     */
    var iouToggleListener: (() -> Unit)? = null

    /**
     * Receives the switch's checked state as it is after the user's click.
     */
    var iouCheckedListener: ((Boolean) -> Unit)? = null

    private val binding = IouConfirmationBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Current toggle state.
     * Reading returns the switch checked state.
     * Writing programmatically updates the switch WITHOUT triggering listeners.
     */
    var toggle: Boolean
        get() = binding.toggleSwitch.isChecked
        set(value) {
            binding.toggleSwitch.isChecked = value
        }

    fun setView(model: IouPaymentMethodModel?) {
        with(binding) {
            // A null model is tolerated throughout; the nominal and the icon are then read as
            // null.
            name.text = context.getString(R.string.iou_payment_title, model?.formatted?.nominal)
            Glide.with(context)
                .load(model?.icon)
                .placeholder(R.drawable.img_loading_shape)
                .into(icon)
            infoCv.showIconAlert(
                icon = R.drawable.ic_information_v2,
                text = context.getString(R.string.lbl_iou_info_confirmation),
                type = AlertType.INFO
            )

            // The click fires after the switch has toggled, so isChecked is the new state; the
            // checked listener runs before the toggle listener.
            toggleSwitch.setOnClickListener {
                iouCheckedListener?.invoke(toggleSwitch.isChecked)
                iouToggleListener?.invoke()
            }
            infoButton.setOnClickListener {
                iouInfoListener?.invoke()
            }
        }
    }
}
