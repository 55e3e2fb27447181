/*
 * Displays a bonus card with a title, an icon, optional subtitle, description, coin and next-claim
 * rows, an optional product list, a claim button and an expiry countdown. bind cancels any running
 * timer, applies the visibility rules and passes work to small setters. When a countdown is given,
 * bind ends by calling startCountDown. countDownTimer and countDownEndAt hold the countdown state:
 * the deadline is kept against elapsedRealtime so the timer can be cancelled on detach and resumed
 * with the remaining time on reattach. When time runs out, showExpired shows the disable overlay
 * and hides the timer row.
 */
package com.dortedex.net.customViews

import adapters.BonusListProductAdapter
import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.lordenix.models.BonusModel
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.BonusCvBinding
import androidx.core.content.ContextCompat as DrawableLoader
import viewutils.ViewVisibilityHelper

class BonusCV(
    context: Context,
    attrs: AttributeSet?
): FrameLayout(context, attrs) {

    companion object

    private val binding = BonusCvBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only one timer runs at a time; it is cancelled before a new one is created and when the view
     * leaves the window.
     */
    private var countDownTimer : CountDownTimer? = null

    /**
     * Absolute deadline in elapsedRealtime milliseconds, or null when the current binding has no
     * countdown.
     */
    private var countDownEndAt : Long? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes with the time left; if the deadline passed while detached, the negative
        // remainder makes startCountDown show the expired state at once.
        countDownEndAt?.let { startCountDown(it - SystemClock.elapsedRealtime()) }
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    fun bind(
        @DrawableRes fallbackImage : Int,
        isAvailable : Boolean,
        showBonusRibbon : Boolean,
        showClaim : Boolean,
        showProductList: Boolean,
        icon : String,
        title : String,
        claimButton : String,
        subtitle: String? = null,
        description: String? = null,
        countdownTimeInMs : Long? = null,
        nextClaimText: String? = null,
        coinText: String? = null,
        isLocked: Boolean,
        bonusModel: BonusModel? = null,
        bonusContainerClickListener: (() -> Unit)? = null
    ) {
        // Clearing the old timer and deadline first stops a countdown from an earlier binding from
        // firing on, or resuming into, this one.
        countDownTimer?.cancel()
        countDownEndAt = null
        val numberOfProducts = PriceFormatter.orZero(bonusModel?.products?.size)
        val canShowProduct = numberOfProducts > 0 && showProductList
        bindProducts(binding, bonusModel, canShowProduct)

        binding.apply {
            titleTv.text = title
            nextClaimTv.text = nextClaimText.orEmpty()
            claimButtonTv.text = claimButton

            // set visibility
            disableCv.visibility = if (isAvailable && isLocked.not()) View.GONE else View.VISIBLE
            icLockIv.visibility = if (isLocked) View.VISIBLE else View.GONE
            bonusRibbonIv.visibility = if (showBonusRibbon) View.VISIBLE else View.GONE
            expLayout.visibility = if (countdownTimeInMs != null) View.VISIBLE else View.GONE
            // The button stays visible when the bonus is available or when showClaim is false, and
            // it is removed only when the bonus is unavailable and showClaim is true. This must
            // run before setClaimButton, which acts only on a visible button.
            claimBtn.visibility = if (isAvailable || showClaim.not()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The isEnabled check lets a disabled claim button take taps without calling the
            // listener.
            binding.claimBtn.setOnClickListener {
                if (binding.claimBtn.isEnabled) {
                    bonusContainerClickListener?.invoke()
                }
            }

            setSubtitle(subtitle)
            setDescription(description)
            loadIcon(icon, fallbackImage)
            setNextClaim(nextClaimText)
            setCoin(coinText)
            setClaimButton(isAvailable)

            // Runs after setClaimButton(isAvailable), so startCountDown then makes the button
            // active, or marks the card expired if the time is not positive.
            if (countdownTimeInMs != null) {
                startCountDown(countdownTimeInMs)
            }
        }
    }

    private fun bindProducts(
        bonusBinding: BonusCvBinding,
        bonusModel: BonusModel?,
        canShowProductList: Boolean
    ) {
        // itemCount is the full product count, while only the first four products are passed on;
        // for example, six products give a list of four and a second adapter argument of 3.
        val itemCount = PriceFormatter.orZero(bonusModel?.products?.size)
        val products = bonusModel?.products?.take(4) ?: ArrayList()
        // When the list is not to be shown, this method changes no views.
        if (itemCount > 0 && canShowProductList) {
            ViewVisibilityHelper.show(bonusBinding.productList)
            bonusBinding.productList.adapter = BonusListProductAdapter(products, itemCount - 3)
            // A single product hides the choose-one text with INVISIBLE, which keeps its space in
            // the layout.
            bonusBinding.chooseOneBonusTv.visibility = if (itemCount < 2) View.INVISIBLE else View.VISIBLE
        }
    }

    //region -------------------------------- Functions for Count Down Timer -----------------------------------

    inner class CountDown(millisInFuture: Long) : CountDownTimer(millisInFuture, 1_000L) {
        override fun onFinish() {
            showExpired()
        }

        /**
         * Ticks arrive about once a second. Over 86,400,000 ms left switches to a days label, so
         * 90,000,000 ms shows 1 day, while exactly 86,400,000 ms shows 24 hours, 0 minutes and 0
         * seconds.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (millisUntilFinished <= 0L) {
                showExpired()
            } else {
                if (millisUntilFinished > 86400000L) {
                    updateDaysLabel(millisUntilFinished)
                } else {
                    updateTimeLabel(millisUntilFinished)
                }
            }
        }
    }

    private fun updateDaysLabel(millisUntilFinished: Long) {
        // Integer division rounds down, so 172,000,000 ms gives 1 day, not 2.
        val days = millisUntilFinished / 86400000L
        if (days < 1) updateTimeLabel(millisUntilFinished)
        else {
            val countDownText = binding.root.resources.getString(2132018448, days)
            binding.countDownTv.text = countDownText
        }
    }

    private fun updateTimeLabel(millisUntilFinished: Long) {
        // Hours are not wrapped at 24; for example, 3,723,000 ms gives 1 hour, 2 minutes and 3
        // seconds.
        val hours: Long = millisUntilFinished / 3600000L
        val minutes: Long = millisUntilFinished / 60000L % 60
        val seconds: Long = (millisUntilFinished / 1000L % 60)
        // R.string.count_down_format
        val countDownFormat = context.getString(2132017610)
        binding.countDownTv.text = String.format(countDownFormat, hours, minutes, seconds)
    }

    /**
     * Reached from the timer's finish, from a tick at zero and from startCountDown when the time
     * is not positive.
     */
    private fun showExpired() {
        setClaimButton(false)
        ViewVisibilityHelper.hide(binding.expLayout)
        ViewVisibilityHelper.show(binding.disableCv)
    }

    private fun setCountDownTimer(countdownTimeInMs: Long) {
        countDownTimer?.cancel()
        // The deadline is recorded before the timer starts, so a detach at any point can resume
        // from it.
        countDownEndAt = SystemClock.elapsedRealtime() + countdownTimeInMs
        countDownTimer = CountDown(countdownTimeInMs)
        countDownTimer?.start()
    }

    private fun startCountDown(countdownTimeInMs: Long) {
        // Zero or negative time expires the card at once without creating a timer.
        if (countdownTimeInMs <= 0L) {
            showExpired()
        } else {
            setClaimButton(true)
            setCountDownTimer(countdownTimeInMs)
        }
    }

    //endregion --------------------------- Functions for Count Down Timer -----------------------------------

    //region --------------------------------------- Functions ----------------------------------------------

    private fun loadIcon(image: String?, fallbackImage: Int) {
        // A null or empty image falls back to loading the fallbackImage resource, which also
        // serves as the placeholder and the error image.
        context.apply {
            Glide.with(this)
                .load(image.orEmpty().ifEmpty { fallbackImage })
                .placeholder(fallbackImage)
                .error(fallbackImage)
                .into(binding.iconIv)
        }
    }

    private fun setNextClaim(nextClaimText: String?) {
        with(binding) {
            nextClaimTv.text = nextClaimText.orEmpty()
            // Blank text, including text of only spaces, hides the whole redeem row and not just
            // the text view.
            redeemLayout.visibility = if (nextClaimText.orEmpty().isNotBlank()) View.VISIBLE else View.GONE
        }
    }

    private fun setDescription(description: String?) {
        with(binding) {
            descTv.text = description.orEmpty()
            descTv.visibility = if (description.orEmpty().isNotBlank()) View.VISIBLE else View.GONE
        }
    }

    private fun setSubtitle(subtitle: String?) {
        with(binding) {
            subtitleTv.text = subtitle.orEmpty()
            subtitleTv.visibility = if (subtitle.orEmpty().isNotBlank()) View.VISIBLE else View.GONE
        }
    }

    private fun setCoin(coinText: String?) {
        with(binding) {
            // coinText is set as given, even when null, while the row's visibility follows whether
            // it is blank.
            coinTv.text = coinText
            coinLayout.visibility = if (coinText.orEmpty().isNotBlank()) View.VISIBLE else View.GONE
        }
    }

    private fun setClaimButton(isActive: Boolean) {
        binding.claimBtn.run {
            // Acts only on a button that is VISIBLE at the time of the call; once set INVISIBLE,
            // later calls leave it unchanged until bind sets its visibility again. The background
            // switches between two drawables for the active and inactive states.
            if (this.visibility == View.VISIBLE) {
                val colorText = if (isActive) {
                    2131099745
                } else {
                    2131099895
                }

                val claimButton = binding.claimBtn
                claimButton.visibility = if (isActive) View.VISIBLE else View.INVISIBLE
                claimButton.background = DrawableLoader.getDrawable(context, colorText)
            }
        }
    }

    //endregion ------------------------------------ Functions ------------------------------------------------

}
