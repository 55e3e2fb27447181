/*
 * Binds one row per section. The title and description come from the first matching config entry
 * when its wording is non-empty, and from the section itself otherwise. The section type then
 * picks the row's decoration: a red dot for LIVE, a music label and background images for MUSIC,
 * and for unlisted types an icon plus a click handler that calls onClick. Each row also hosts a
 * horizontal list of the section's items, and their clicks reach the callback given to setAction
 * together with the section.
 */
package com.dortedex.net.ui.homePage.axisSantai.adapters

import content.adapter.ContentAdapter as AxisSantaiDataAdapter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.ui.homePage.axisSantai.models.Data
import com.dortedex.net.ui.homePage.axisSantai.models.ResponseAxisSantai
import com.bumptech.glide.Glide
import app.config.response.ResponseConfigView as SectionConfig
import com.dortedex.net.databinding.AxisSantaiBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import viewutils.ViewVisibilityHelper

class AxisSantaiSectionAdapter(
    val userId: String,
    private val listSection: List<ResponseAxisSantai>,
    private val dataConfig: SectionConfig,
    private val onClick: (ResponseAxisSantai) -> Unit
) : RecyclerView.Adapter<AxisSantaiSectionAdapter.AxisSantaiViewHolder>() {

    /**
     * Read only when an item is clicked, so setting it after rows are bound still takes effect;
     * until then, item clicks are dropped.
     */
    private var action: ((Data?, ResponseAxisSantai, String) -> Unit)? = null

    override fun onBindViewHolder(
        holder: AxisSantaiViewHolder,
        position: Int
    ) {
        holder.bind(listSection[position])
    }

    override fun getItemCount(): Int {
        return listSection.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AxisSantaiViewHolder {
        val binding: AxisSantaiBinding =
            AxisSantaiBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return AxisSantaiViewHolder(binding)
    }

    fun setAction(action: (Data?, ResponseAxisSantai, String) -> Unit) {
        this.action = action
    }

    inner class AxisSantaiViewHolder(private val binding: AxisSantaiBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(dataSection: ResponseAxisSantai) {
            binding.apply {
                // Only the first config entry whose sectionKey equals the type counts; for
                // example, a LIVE entry with titleWording "Live Now" and an empty descWording
                // gives the title "Live Now" and the section's own desc.
                val matchedSection = dataConfig.sectionPosition
                    .filter { it.sectionKey == dataSection.type }
                if (matchedSection.isNotEmpty()) {
                    if (!matchedSection.firstOrNull()?.titleWording.isNullOrEmpty()) {
                        tvTitle.text = matchedSection.first().titleWording
                    } else {
                        tvTitle.text = dataSection.title
                    }

                    if (!matchedSection.firstOrNull()?.descWording.isNullOrEmpty()) {
                        tvDesc.text = matchedSection.first().descWording
                    } else {
                        tvDesc.text = dataSection.desc
                    }
                } else {
                    tvTitle.text = dataSection.title
                    tvDesc.text = dataSection.desc
                }

                // Reset first because holders are recycled: otherwise a row last bound as LIVE
                // would keep its red dot, and a row from the default branch would keep its click
                // handler.
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                container.setOnClickListener(null)

                when (dataSection.type) {
                    "LIVE" -> {
                         tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ic_red_dot, 0);
                         tvTitle.compoundDrawablePadding =
                             tvTitle.resources.getDimensionPixelSize(R.dimen.item_margin_mini);
                         // Overrides any config descWording, so LIVE rows always show the
                         // section's own desc.
                         tvDesc.text = dataSection.desc

                    }
                    "BLOG" -> {}
                    "PODCAST" -> {}
                    "MUSIC" -> {
                        // Stores the section title in shared state each time a MUSIC row is bound.
                        Consta.setMusicTitle(dataSection.title)

                        ViewVisibilityHelper.fadeIn(tvMusicLabel)
                        ViewVisibilityHelper.fadeIn(logoMusicLabelIv)

                        Glide.with(root)
                            .load(dataSection.icon)
                            .error(2131231876)
                            .into(logoMusicLabelIv)


                        // bgCollor is loaded as an image at 500×300 and set as the view
                        // background; clearing the request leaves that background in place.
                        Glide.with(root)
                            .load(dataSection.bgCollor)
                            .override(500, 300)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    ivBackground.background = resource
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                    }
                    "CASCISCUS" -> {

                    }
                    else -> {
                        ivIcon.isInvisible = false
                        // The placeholder shows while the icon loads; for example, type VIU shows
                        // premium_item_6, and unlisted types show img_picture_default.
                        Glide.with(itemView.context)
                            .load(dataSection.icon)
                            .placeholder(
                                when (dataSection.type) {
                                    "VIU" -> R.drawable.premium_item_6
                                    "VIDIO" -> R.drawable.premium_item_8
                                    "Sushiroll" -> R.drawable.premium_item_9
                                    else -> R.drawable.img_picture_default
                                }
                            )
                            .into(ivIcon)

                        container.setOnClickListener {
                            onClick.invoke(dataSection)

                            // Stored only after onClick returns, as the row's sequence number in
                            // text form.
                            Consta.setNoUrut(dataSection.noUrut.toString())
                        }
                    }
                }

                rvSection.layoutManager =
                    LinearLayoutManager(rvSection.context, RecyclerView.HORIZONTAL, false)
                // Null data sets no adapter, which also clears any list left over from a recycled
                // row.
                rvSection.adapter = dataSection?.data?.let {
                    AxisSantaiDataAdapter(userId, it, dataSection.type) { data, banner ->
                        action?.invoke(data, dataSection, banner)
                    }
                }
            }
        }
    }
}
