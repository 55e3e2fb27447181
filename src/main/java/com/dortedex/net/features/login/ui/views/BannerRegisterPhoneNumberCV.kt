/*
 * A tappable banner view whose whole inflated root sends clicks to one callback set by the caller.
 */
package com.dortedex.net.features.login.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.databinding.BannerRegisterPhoneNumberBinding

class BannerRegisterPhoneNumberCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = BannerRegisterPhoneNumberBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null onClick still installs a listener, so the root stays clickable but a tap does
     * nothing.
     */
    fun setOnItemListener(onClick: (() -> Unit)? = null) {
        binding.root.setOnClickListener {
            onClick?.invoke()
        }
    }

}
