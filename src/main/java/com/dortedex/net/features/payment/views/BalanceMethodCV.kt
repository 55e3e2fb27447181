/*
 * Renders one balance-style payment method row from a PaymentMethodModel. Callers pick one of two
 * binders: bind shows an interactive state whose balance line, top-up button, IOU card and
 * insufficient-balance panel follow the model, while bindRO shows a read-only state that hides
 * those controls and shows the model's description in the deprecated colour. Both set the title,
 * load an icon through Glide and make the whole row report clicks with the bound model.
 */
package com.dortedex.net.features.payment.views

import viewutils.ViewVisibilityHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dortedex.core.enums.ButtonSize
import com.dortedex.net.R
import com.dortedex.net.features.payment.models.PaymentMethodModel
import com.dortedex.net.helper.Utils
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.BalanceMethodBinding

class BalanceMethodCV @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : ConstraintLayout(context, attr) {
    private val binding =
        BalanceMethodBinding.inflate(LayoutInflater.from(context), this)

    fun bind(
        data: PaymentMethodModel,
        onTopUpClick: ((PaymentMethodModel) -> Unit)? = null,
        onClick: ((PaymentMethodModel) -> Unit)? = null,
    ) {
        with(binding) {
            tvTitle.text = data.name
            try {
                // Any exception raised while starting the load is printed and swallowed, so the
                // rest of the row is still bound.
                Glide.with(context).load(data.icon).placeholder(R.drawable.ic_balance)
                    .into(binding.imgMethod)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            with(binding.balanceTv) {
                text = context.getString(
                    R.string.balance_desc,
                    Utils.formatCurrency(data.balance.toDouble(), "id")
                )
                // Only a positive balance is shown; a balance of 0 or below hides the line.
                visibility = if (data.balance > 0) VISIBLE else GONE
            }

            // The button is set up on every bind; with a null onTopUpClick a tap does nothing.
            topUpBtn.setup(text = context.getString(R.string.topup).uppercase(),
                size = ButtonSize.SMALL,
                onClick = { onTopUpClick?.invoke(data) })

            with(binding.iouCv) {
                visibility = if (data.isIOUEligible) VISIBLE else GONE
            }

            with(binding.insufficientBalanceCv) {
                // The panel is visible exactly when the model reports the balance as not
                // sufficient.
                visibility = if (data.isSufficientBalance) GONE else VISIBLE
            }

            setOnClickListener { v ->
                onClick?.invoke(data)
            }
        }

    }

    fun bindRO(
        data: PaymentMethodModel,
        onClick: ((PaymentMethodModel) -> Unit)? = null,
    ) {
        with(binding) {
            tvTitle.text = data.name
            with(ViewVisibilityHelper) {
                balanceTv.gone()
                iouCv.gone()
                topUpBtn.gone()
                // Read-only rows always show this panel and use tvDeprecated for the model's
                // description.
                insufficientBalanceCv.show()
                tvDeprecated.text = data.desc
                tvDeprecated.setTextColor(ContextCompat.getColor(tvDeprecated.context, R.color.deprecatedColor))
            }
            try {
                Glide
                    .with(context)
                    .load(data.iconDrawable)
                    .placeholder(R.drawable.ic_balance)
                    .into(imgMethod)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            setOnClickListener { onClick?.invoke(data) }
        }
    }
}
