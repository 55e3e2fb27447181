/*
 * A FrameLayout with loading, error and success children, where the success child holds an
 * activation toggle and a button. Only setState changes visibility; the set* methods fill content
 * but do not show it. The canActivate flag is shared between setActivateQuota and the toggle
 * listener. It lets code set the toggle without the change reaching onToggled.
 */
package com.dortedex.net.features.entertainment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.databinding.FreeGameQuotaBinding

class FreeGameQuotaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = FreeGameQuotaBinding.inflate(LayoutInflater.from(context), this)
    /**
     * While false, the next checked-change event skips onToggled and sets the flag back to true.
     */
    private var canActivate = true

    fun onDestroy() {
        binding.loadingCv.stopAnimation()
    }

    /**
     * Example: setActivateQuota(true, false) on an unchecked toggle. The flag becomes false, and
     * setting isChecked fires the listener at once. The listener skips onToggled and resets the
     * flag.
     */
    fun setActivateQuota(isChecked: Boolean, canActivate: Boolean = true) {
        this.canActivate = canActivate
        binding.activateToggle.isChecked = isChecked
        // Reset unconditionally because no change event fires when the toggle already has that
        // value. Without this, the next user tap would be swallowed.
        this.canActivate = true
    }

    fun setErrorView(
        title: String? = null,
        message: String? = null,
        buttonText: String? = null,
        onButtonClick: (() -> Unit)? = null
    ) {
        // Unlike setErrorView in ControlVariantZenvaVikView, this does not switch the state, so
        // the caller must also call setState(UIState.ERROR).
        binding.errorCv.apply {
            setErrorTitle(title.orEmpty())
            setErrorMessage(message.orEmpty())
            setButton(buttonText.orEmpty()) {
                onButtonClick?.invoke()
            }
        }
    }

    fun setLoadingView() {
        // This starts the animation only; setState(UIState.LOADING) is still needed to show it.
        binding.loadingCv.startAnimation()
    }

    fun setState(state: UIState) {
        binding.loadingCv.visibility = if (state == UIState.LOADING) VISIBLE else GONE
        binding.errorCv.visibility = if (state == UIState.ERROR) VISIBLE else GONE
        binding.successCv.visibility = if (state == UIState.SUCCESS) VISIBLE else GONE
    }

    fun setSuccessListener(
        onToggled: ((Boolean) -> Unit)? = null,
        onButtonClick: (() -> Unit)? = null
    ) {
        binding.activateToggle.setOnCheckedChangeListener { _, isChecked ->
            // A change made while activation is disabled is swallowed once, then listening resumes
            if (canActivate) {
                onToggled?.invoke(isChecked)
            } else {
                canActivate = true
            }
        }
        binding.successButton.setOnClickListener {
            onButtonClick?.invoke()
        }
    }

    /**
     * Null or blank texts fall back to string resources. For example, a title of "  " shows
     * active_free_quota.
     */
    fun setSuccessView(title: String? = null, message: String? = null, buttonText: String? = null, isChecked: Boolean = false) {
        binding.successTitle.text = if (title.isNullOrBlank()) context.getString(R.string.active_free_quota) else title
        binding.successMessage.text = if (message.isNullOrBlank()) context.getString(R.string.auto_active) else message
        binding.successButton.text = if (buttonText.isNullOrBlank()) context.getString(R.string.term_and_condition) else buttonText
        // Passing false lets the toggle match isChecked without reporting the change to onToggled.
        setActivateQuota(isChecked, false)
    }
}
