package com.dortedex.net.features.axistalk.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.features.axistalk.enum_.AxisTalkEnum
import com.dortedex.net.features.axistalk.models.AxisTalkStoryModel
import com.dortedex.net.features.axistalk.views.AxisTalkItemCardCV

/**
 * The ranked stories. A tap on the card opens it; below each card a like toggle reports the
 * reaction (liked / unliked) and a share action hands the story over.
 */
class AxisTalkLeaderboardAdapter(
    private val context: Context,
    private val items: List<AxisTalkStoryModel>
) : RecyclerView.Adapter<AxisTalkLeaderboardAdapter.ViewHolder>() {

    private var onDetail: ((AxisTalkStoryModel) -> Unit)? = null
    private var onReact: ((String, String, String, String, String) -> Unit)? = null
    private var onShare: ((AxisTalkStoryModel) -> Unit)? = null

    fun setOnDetailListener(listener: (AxisTalkStoryModel) -> Unit) {
        onDetail = listener
    }

    fun setOnReactListener(listener: (id: String, desc: String, tagTheme: String, tagInterest: String, react: String) -> Unit) {
        onReact = listener
    }

    fun setOnShareListener(listener: (AxisTalkStoryModel) -> Unit) {
        onShare = listener
    }

    class ViewHolder(val card: AxisTalkItemCardCV, val like: TextView, val share: TextView, root: LinearLayout) :
        RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        val card = AxisTalkItemCardCV(context)
        val like = TextView(context).apply { setPadding(padding, padding, padding, padding) }
        val share = TextView(context).apply {
            setPadding(padding, padding, padding, padding)
            text = context.getString(R.string.axistalk_share)
        }
        val actions = LinearLayout(context).apply {
            addView(like)
            addView(share)
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, padding, 0, padding)
            addView(card)
            addView(actions)
        }
        return ViewHolder(card, like, share, root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val story = items[position]
        holder.card.bind(story.background, story.name, story.formatted.likes, story.content)
        holder.card.setOnClickListener { onDetail?.invoke(story) }
        holder.like.text = if (story.isLiked) "\u2665 ${story.formatted.likes}" else "\u2661 ${story.formatted.likes}"
        holder.like.setOnClickListener {
            val react = if (story.isLiked) AxisTalkEnum.STATE_UNLIKE else AxisTalkEnum.STATE_LIKE
            story.isLiked = !story.isLiked
            notifyItemChanged(holder.bindingAdapterPosition)
            onReact?.invoke(
                story.id, story.content, story.tagsTheming?.joinToString().orEmpty(),
                story.tagsInterest?.joinToString().orEmpty(), react.state
            )
        }
        holder.share.setOnClickListener { onShare?.invoke(story) }
    }

    override fun getItemCount(): Int = items.size
}
