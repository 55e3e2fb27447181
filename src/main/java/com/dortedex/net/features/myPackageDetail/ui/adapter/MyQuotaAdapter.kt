/*
 * Renders a list of quota packages as cards, each showing a tinted progress bar, name, optional
 * masking name, expiry, remaining amount, icon, warning alert, play/pause controls and an
 * information tag. onCreateViewHolder inflates a card binding, and ViewHolder.bind fills it from
 * one QuotaPackage using the private helpers below. Taps leave the adapter through three optional
 * callbacks that the host sets with the setters; while a callback is unset, its tap only changes
 * views locally. The play/pause button changes the item's status in place before notifying, so the
 * bound model is mutated.
 */
package com.dortedex.net.features.myPackageDetail.ui.adapter

import viewutils.ViewVisibilityHelper
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.enums.LabelType
import com.dortedex.core.enums.Spacing
import com.dortedex.net.R
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.features.myPackageDetail.models.PlayPause
import com.dortedex.net.features.myPackageDetail.models.QuotaPackage
import com.dortedex.net.features.myPackageDetail.models.Warning
import com.bumptech.glide.Glide
import app.util2.parseColorOrDefault
import com.dortedex.net.databinding.QuotaItemBinding

/**
 * The base class gets a new mutable list built by toMutableList, so changes made through it are
 * not reflected in listItem.
 */
class MyQuotaAdapter(context: Context, val listItem: List<QuotaPackage>): BaseListAdapter<QuotaPackage, MyQuotaAdapter.ViewHolder>(context, listItem.toMutableList(), 9) {
    /**
     * Receives the tapped card's layoutPosition, which is read when the tap happens rather than
     * when the card was bound.
     */
    private var onDetailClickListener: ((Int) -> Unit)? = null
    private var onUpdatePlayPauseListener: ((PlayPause, String) -> Unit)? = null
    private var onInformationListener: ((String) -> Unit)? = null

    fun setOnDetailClickListener(action: (Int) -> Unit) {
        onDetailClickListener = action
    }

    fun setOnUpdatePlayPauseListener(action: (PlayPause, String) -> Unit) {
        onUpdatePlayPauseListener = action
    }

    fun setOnInformationListener(action: (String) -> Unit) {
        onInformationListener = action
    }

    override fun loadMore() {

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val mBinding = QuotaItemBinding.inflate(
            LayoutInflater.from(parent.context)
            ,parent
            ,false)
        return ViewHolder(mBinding)
    }

    inner class ViewHolder(private val binding: QuotaItemBinding): BaseListAdapter<QuotaPackage, ViewHolder>.BaseViewHolder(binding.root) {
        /**
         * Passed to the information tag as its close action, so the tag can hide itself.
         */
        fun closeInfoTag() {
            ViewVisibilityHelper.hide(binding.informationTagCV)
        }
        override fun bind(item: QuotaPackage) {
            setProgressBar(binding.quotaPb, item)
            binding.nameTv.text = item.name
            binding.maskingNameTv.apply {
                text = item.maskingName
                isVisible = item.maskingName.isNotBlank()
            }
            binding.expiredTv.text = item.expired
            // For unlimited packages the fixed unlimited string replaces remainingText, whatever
            // it holds.
            binding.remainingTv.text = if(item.isUnlimited) context.getString(R.string.quota_field_unlimited) else item.remainingText
            // Reassigned on every bind because recycled holders keep the listener from their
            // previous item.
            binding.root.setOnClickListener {
                onDetailClickListener?.invoke(layoutPosition)
            }

            Glide
                .with(context)
                .load(item.icon)
                .placeholder(R.drawable.ic_circle_placeholder)
                .error(R.drawable.ic_circle_placeholder)
                .into(binding.iconIv)

            // Each optional section is either filled or hidden explicitly, since a recycled card
            // would otherwise keep the previous item's warning or play/pause state.
            if (item.warning.text.isNotBlank())
                setWarning(binding, item.warning)
            else
                ViewVisibilityHelper.hide(binding.warningAlert)

            if (item.playPause != null)
                setPlayPause(binding, item.playPause, item.name)
            else {
                ViewVisibilityHelper.hide(binding.playStatusLabel)
                ViewVisibilityHelper.hide(binding.playPauseButton)
            }


            // The icon hides when information is blank, but the tag below is still bound with that
            // text.
            binding.informationIcon.apply {
                isVisible = item.information.isNotBlank()
                setOnClickListener {
                    ViewVisibilityHelper.show(binding.informationTagCV)
                    onInformationListener?.invoke(item.name)
                }
            }
            binding.informationTagCV.bindTagInformation(item.information, ::closeInfoTag)
        }
    }

    private fun setProgressBar(binding: ProgressBar, qp: QuotaPackage) {
        try {
            // Unlimited packages always show a full bar, ignoring percent.
            binding.progress = if(qp.isUnlimited) 100 else qp.percent
            binding.isVisible = qp.isBarShowing
            // Tinting applies only when the drawable is a LayerDrawable with progress and
            // background layers; otherwise the safe casts leave its colours unchanged.
            binding.progressDrawable.apply {
                (this as? LayerDrawable)?.findDrawableByLayerId(android.R.id.progress)?.colorFilter =
                    PorterDuffColorFilter(
                        qp.progressColor.parseColorOrDefault(),
                        PorterDuff.Mode.SRC_IN
                    )

                (this as? LayerDrawable)?.findDrawableByLayerId(android.R.id.background)?.colorFilter =
                    PorterDuffColorFilter(
                        qp.backgroundProgressColor.parseColorOrDefault(),
                        PorterDuff.Mode.SRC_IN
                    )
            }
        } catch (e: java.lang.Exception) {
            // Any failure is only logged, so the bar may keep the values set before it.
            e.printStackTrace()
        }

    }
    private fun setWarning(binding: QuotaItemBinding, warning: Warning) {
        binding.warningAlert.apply{
            // Its only caller already checks for non-blank text, so this matters only if it is
            // called from elsewhere.
            isVisible = warning.text.isNotBlank()
            setCustomAlert(
                warning.text,
                warning.backgroundColor,
                warning.textColor,
                paddingVertical = Spacing.x10.value
            )
        }
    }

    /**
     * An active status gives a SUCCESS "active" label and an outlined "deactivate" button; an
     * inactive one gives an ERROR "inactive" label and a primary "activate" button.
     */
    private fun setPlayPause(binding: QuotaItemBinding, playPause: PlayPause, name: String) {
        binding.playStatusLabel.apply {
            ViewVisibilityHelper.show(this)
            setLabel(
                if(playPause.playStatus) context.getString(R.string.my_package_detail_active)
                else context.getString(R.string.my_package_detail_inactive),
                if(playPause.playStatus) LabelType.SUCCESS
                else LabelType.ERROR
            )
        }

        binding.playPauseButton.apply {
            ViewVisibilityHelper.show(this)
            setupButton(
                if(!playPause.playStatus) ButtonType.PRIMARY_ROUNDED
                else ButtonType.SECONDARY_OUTLINE,
                (if(!playPause.playStatus) context.getString(R.string.quota_field_activate)
                else context.getString(R.string.quota_field_deactivate)).uppercase(),
                isEnabled = playPause.isEnable,
                size = ButtonSize.SMALL
            ) {
                // Flip the status locally before handing it to the listener
                playPause.playStatus = !playPause.playStatus
                // The listener gets the already flipped object, so a package that was active
                // arrives with playStatus false, the requested state. The label and button are not
                // redrawn here and change only on the next bind.
                onUpdatePlayPauseListener?.invoke(playPause, name)
            }
        }
    }
}
