/*
 * Hosts the story card and switches it among loading, error, empty, question and reacted states by
 * showing and hiding child views from the inflated binding. Callers register callbacks through the
 * setOn… methods. The child cards and header buttons forward clicks to these fields, reading them
 * at click time, so registering before or after setSuccessView both work. setLoadingView hides the
 * content views and starts the loader, and setSuccessView, setErrorView and setEmptyView each stop
 * it again.
 */
package com.dortedex.net.features.axistalk.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.core.enums.ImageButtonSize
import com.dortedex.core.enums.ImageButtonType
import com.dortedex.net.R
import com.dortedex.net.features.axistalk.enum_.AxisTalkEnum
import com.dortedex.net.features.axistalk.models.AxisTalkStoryModel
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.AxisTalkHomeBinding
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show
import app.util2.parseColorOrDefault

class AxisTalkHomeCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = AxisTalkHomeBinding.inflate(LayoutInflater.from(context), this)
    /**
     * These hold the caller's callbacks. Each is null until registered, and while it is null the
     * matching click does nothing.
     */
    private var onLikeClickListener: (() -> Unit)? = null
    private var onDislikeClickListener: (() -> Unit)? = null
    private var onOthersClickListener: (() -> Unit)? = null
    private var onShareClickListener: (() -> Unit)? = null
    private var onCloseClickListener: (() -> Unit)? = null

    private fun setHeaderView(icon: String) {
        // A blank icon URL skips loading, so the image view keeps whatever it showed before. A
        // non-blank URL shows the placeholder until Glide finishes.
        icon.takeIf { it.isNotBlank() }?.let {
            binding.iconIv.let { icon ->
                Glide.with(binding.root)
                    .load(it)
                    .placeholder(R.drawable.axistalk_illus_default)
                    .into(icon)
            }

        }

        binding.closeIb.apply {
            configure(
                R.drawable.axistalk_ic_close,
                size = ImageButtonSize.Large,
                backgroundType = ImageButtonType.CIRCULAR_TRANSPARENT
            )
            // The lambda reads the field when clicked, so a close callback registered later still
            // takes effect.
            setOnClickListener {
                onCloseClickListener?.invoke()
            }
        }

        binding.shareIb.apply {
            configure(
                R.drawable.axistalk_ic_share,
                size = ImageButtonSize.Large,
                backgroundType = ImageButtonType.CIRCULAR_TRANSPARENT
            )
            setOnClickListener {
                onShareClickListener?.invoke()
            }
        }
    }

    /**
     * This bridges the child cards' callbacks to this view's fields. Reassigning on every
     * setSuccessView is harmless because each lambda only forwards to the current field.
     */
    private fun setListener() {
        binding.axisTalkHomeDefaultCv.onLikeClickListener = {
            onLikeClickListener?.invoke()
        }
        binding.axisTalkHomeDefaultCv.onDislikeClickListener = {
            onDislikeClickListener?.invoke()
        }
        binding.axisTalkHomeReactedCv.onOthersClickListener = {
            onOthersClickListener?.invoke()
        }
    }

    private fun setBackgroundCard(color: String?) {
        // A null color becomes an empty string before parsing, so the parser never receives null.
        binding.cardView.setCardBackgroundColor(color.orEmpty().parseColorOrDefault())
    }

    /**
     * Default state shows the question card and share button and hides the reacted card.
     */
    private fun setDefaultView(data: AxisTalkStoryModel) {
        binding.axisTalkHomeDefaultCv.let {
            it.setSuccessView(data)
            it.show()
        }
        binding.shareIb.show()
        binding.axisTalkHomeReactedCv.hide()
    }

    /**
     * Shows the reacted card with the default content and the button's default text, with null
     * becoming empty. Share visibility is left unchanged, so after setLoadingView it stays hidden.
     */
    private fun setToReactedView(defaultContent: String?, text: String?) {
        binding.axisTalkHomeReactedCv.apply {
            show()
            setSuccessView(defaultContent.orEmpty(), text.orEmpty())
        }
        binding.axisTalkHomeDefaultCv.hide()
    }

    private fun setView(data: AxisTalkStoryModel) {
        // interaction is compared with the enum states' values. For example, a like or dislike
        // value goes to the reacted view, and any unmatched value goes to the question view.
        when (data.interaction) {
            AxisTalkEnum.STATE_CLOSE.state -> {
                // Close hides the whole card, but setSuccessView still runs its remaining steps on
                // the hidden children.
                binding.root.hide()
            }

            AxisTalkEnum.STATE_LIKE.state, AxisTalkEnum.STATE_DISLIKE.state -> {
                setToReactedView(data.defaultContent, data.button.default)
            }

            else -> {
                setDefaultView(data)
            }
        }
    }

    /**
     * Footer clicks use the same others callback as the reacted card.
     */
    private fun showSuccessView() {
        binding.axistalkHomeFooterCv.let {
            it.show()
            it.setOnClickListener {
                onOthersClickListener?.invoke()
            }
        }
    }

    /**
     * Only the error view is hidden here; the content views keep their current visibility.
     */
    fun setEmptyView() {
        binding.errorCv.hide()
        binding.axisTalkHomeEmptyCv.show()
        stopLoading()
    }

    /**
     * All arguments are optional. Null texts become empty strings, and image is passed through
     * unchanged.
     */
    fun setErrorView(
        title: String? = null,
        message: String? = null,
        textButton: String? = null,
        image: Int? = null,
        actionClick: (() -> Unit)? = null
    ) {
        binding.errorCv.show()
        binding.errorCv.run {
            setErrorTitle(title.orEmpty())
            setErrorMessage(message.orEmpty())
            setErrorImage(image)
            setButton(textButton.orEmpty()) {
                // Hiding first means the retry action runs with the error view already gone, so it
                // can go straight to setLoadingView.
                binding.errorCv.hide()
                actionClick?.invoke()
            }
        }
        stopLoading()
    }

    fun setLoadingView() {
        // Resets the card to the resource color, since setBackgroundCard may have changed it
        // during an earlier success.
        binding.cardView.setCardBackgroundColor(
            androidx.core.content.ContextCompat.getColor(
                context, R.color.axisTalkBackgroundCard
            )
        )
        binding.axisTalkHomeLoading.run {
            startLoading()
            show()
        }
        // Every content child except the empty view is hidden while loading.
        binding.axisTalkHomeDefaultCv.hide()
        binding.axisTalkHomeReactedCv.hide()
        binding.axistalkHomeFooterCv.hide()
        binding.errorCv.hide()
        binding.shareIb.hide()
    }

    fun setOnCloseListener(action: () -> Unit) {
        onCloseClickListener = action
    }

    fun setOnDislikeListener(action: () -> Unit) {
        onDislikeClickListener = action
    }

    fun setOnLikeClickListener(action: () -> Unit) {
        onLikeClickListener = action
    }

    fun setOnOthersListener(action: () -> Unit) {
        onOthersClickListener = action
    }

    fun setOnShareListener(action: () -> Unit) {
        onShareClickListener = action
    }

    /**
     * The order is: stop the loader, wire the child callbacks, pick the content state, then set
     * the header, card color and footer.
     */
    fun setSuccessView(data: AxisTalkStoryModel) {
        stopLoading()
        setListener()
        setView(data)
        setHeaderView(data.icon)
        setBackgroundCard(data.background)
        showSuccessView()
    }

    /**
     * This is public so callers can end loading without choosing a state.
     */
    fun stopLoading() {
        binding.axisTalkHomeLoading.run {
            stopLoadingView()
            hide()
        }
    }

}
