/*
 * Shows each ResponseAxisSantai as one RecyclerView row. onCreateViewHolder inflates an
 * ItemSectionBinding, and onBindViewHolder passes the section to SectionViewHolder.bind. bind
 * takes the title and description wording from the first SectionPosition in the ResponseConfigView
 * that matches the section type. It then styles the row by type, loads images with Glide and fills
 * a nested horizontal ContentAdapter. Row clicks go to the constructor's onClick, and item clicks
 * in the nested list go to the callback set through setAction.
 */
package content.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.response.ResponseConfigView
import app.config.response.SectionPosition
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.ui.homePage.axisSantai.models.Data
import com.dortedex.net.ui.homePage.axisSantai.models.ResponseAxisSantai
import com.bumptech.glide.Glide
import viewutils.ViewVisibilityHelper as ViewUtils
import com.dortedex.net.databinding.ItemSectionBinding
import com.bumptech.glide.request.target.CustomTarget as ResourceTarget
import com.bumptech.glide.request.transition.Transition as ResourceTransition

class SectionAdapter(
    val userId:String,
    private val sections: List<ResponseAxisSantai>,
    private val dataConfig: ResponseConfigView,
    private val onClick: (ResponseAxisSantai) -> Unit,
) : RecyclerView.Adapter<SectionAdapter.SectionViewHolder>() {
    /**
     * Stays null until setAction is called. The nested list's callback reads it only when a click
     * happens, so setting it after rows are bound still takes effect; while it is null, item
     * clicks are dropped.
     */
    private var onAction: ((Data, ResponseAxisSantai, String) -> Unit)? = null

    override fun getItemCount() = sections.size

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        holder.bind(sections[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val binding = ItemSectionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SectionViewHolder(binding)
    }

    fun setAction(action: (Data, ResponseAxisSantai, String) -> Unit) {
        onAction = action
    }

    inner class SectionViewHolder(private val binding: ItemSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(dataSection: ResponseAxisSantai) {
            // Keeps every config entry whose sectionKey equals this section's type, but only the
            // first of them is used below.
            val configWording = dataConfig.sectionPosition
            val listWording = mutableListOf<SectionPosition>()
            configWording.forEach {
                if (it.sectionKey==dataSection.type) {listWording.add(it)}
            }


            if (listWording.isNotEmpty()){
                // Title and description fall back to the section's own text independently. For
                // example, a first match with titleWording "A" and a null descWording gives the
                // title "A" and the description dataSection.desc.
                if (listWording.firstOrNull()?.titleWording.isNullOrEmpty()){
                    binding.tvTitle.text = dataSection.title
                }else{
                    binding.tvTitle.text = listWording.first().titleWording
                }

                if (listWording.firstOrNull()?.descWording.isNullOrEmpty()){
                    binding.tvDesc.text = dataSection.desc
                }else{
                    binding.tvDesc.text = listWording.first().descWording
                }
            } else{
                binding.tvTitle.text = dataSection.title
                binding.tvDesc.text = dataSection.desc
            }

            // View holders are recycled, so the LIVE arrow and the click listener from an earlier
            // bind are cleared before each type applies its own. The three empty branches below
            // are therefore left with no drawable and no click handler.
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.clickArea.setOnClickListener(null)
            when(dataSection.type){
                "CASCISCUS" -> {

                }
                "BLOG" -> {

                }
                "PODCAST" -> {

                }
                "LIVE" -> {
                    binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_right,
                        0
                    )
                    binding.tvTitle.compoundDrawablePadding = binding.tvTitle.resources
                        .getDimensionPixelSize(R.dimen._8sdp)
                    // Puts the section's own description back, replacing any descWording chosen
                    // from the config above.
                    binding.tvDesc.text = dataSection.desc
                }
                "MUSIC" ->{
                    Consta.setTitleSelnoVelMusic(dataSection.title)
                    ViewUtils.hide(binding.tvMusicLabel)
                    ViewUtils.hide(binding.logoMusicLabelIv)
                    Glide.with(binding.root)
                        .load(dataSection.icon)
                        .error(R.drawable.ic_default_music)
                        .into(binding.logoMusicLabelIv)

                    // bgCollor is loaded as an image, sized 500x300, and set as the row
                    // background. Clearing the request leaves that background in place.
                    Glide.with(binding.root)
                        .load(dataSection.bgCollor)
                        .override(500, 300)
                        .into(object : ResourceTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: ResourceTransition<in Drawable>?) {
                                binding.layoutBackground.background = resource
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }

                        })
                }

                else->{
                    // The placeholder depends on the type. For example, "VIU" gives
                    // ic_rekre_axis_santai_viu, and any type not listed gives
                    // img_placeholder_rekre.
                    binding.ivIcon.visibility = View.VISIBLE
                    Glide.with(itemView.context)
                        .load(dataSection.icon)
                        .placeholder(
                            when (dataSection.type) {
                                "VIDIO" -> R.drawable.ic_rekre_axis_santai_vidio
                                "VIU" -> R.drawable.ic_rekre_axis_santai_viu
                                "Sushiroll" -> R.drawable.ic_rekre_axis_santai_sushiroll
                                else -> R.drawable.img_placeholder_rekre
                            }
                        )
                        .into(binding.ivIcon)

                    // Only sections that reach this branch get a row click. It calls onClick first
                    // and then records the section's noUrut.
                    binding.clickArea.setOnClickListener { view ->
                        onClick(dataSection)
                        Consta.setNontonPosition(dataSection.noUrut)
                    }
                }
            }

            binding.rvContent.apply {
                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                // When dataSection.data is null the adapter is set to null, so the nested list
                // shows nothing instead of a recycled row's items. Each nested click is sent on to
                // onAction together with this section.
                adapter = dataSection.data?.let { data ->
                    ContentAdapter(userId,data, dataSection.type) { data, banner ->
                        onAction?.invoke(data,dataSection,banner)
                    }
                }
            }
        }
    }
}
